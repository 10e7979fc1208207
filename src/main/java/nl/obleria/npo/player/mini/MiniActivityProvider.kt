/*
 * Gives the AppCompatActivity behind a MiniPlayerView by casting the view's context.
 */
package nl.obleria.npo.player.mini

import androidx.appcompat.app.AppCompatActivity

internal class MiniActivityProvider (private val view: MiniPlayerView)
    : () -> AppCompatActivity {

    override fun invoke() = view.context as AppCompatActivity
}

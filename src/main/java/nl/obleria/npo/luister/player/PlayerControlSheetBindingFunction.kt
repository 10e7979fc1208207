/*
 * Turns an inflated view into its player layout binding, and holds no state, so the one shared
 * instance can serve every caller.
 */
package nl.obleria.npo.luister.player

import android.view.View
import app.ui.binding.PlayerLayoutBinding as PlayerControlSheetFragmentBinding

internal class PlayerControlSheetBindingFunction : (View) -> PlayerControlSheetFragmentBinding {

    override fun invoke(view: View): PlayerControlSheetFragmentBinding {
        return PlayerControlSheetFragmentBinding.bind(view)
    }

    companion object {

        @JvmField
        val instance = PlayerControlSheetBindingFunction()
    }
}

/*
 * Click callback that forwards to the view model's downloadOrDeleteItem with the captured context.
 */
package nl.obleria.npo.luister.player

import android.content.Context

internal class PlayerViewModelDownloadOrDeleteItemClick(
    private val model: PlayerViewModel,
    private val context: Context) : Function0<Unit> {
  public override fun invoke() {
    model.downloadOrDeleteItem(context = context)
  }
}

/*
 * Shows a bottom-sheet confirmation asking whether to stop casting. Only the confirm action is
 * passed, and it calls disconnect on this CastManager.
 */
package nl.obleria.npo.luister.util.extensions

import android.content.Context
import app.player.setup.CastManager
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.util.BottomSheetConfirmDialog

internal fun CastManager.showStopCastingDialog(context: Context) {
    val title = context.getString(R.string.casting_stop)
    val description = context.getString(R.string.casting_stop_message)
    val positiveButton = context.getString(R.string.casting_stop_confirm)
    val negativeButton = context.getString(R.string.cancel)
    BottomSheetConfirmDialog(context, title, description, positiveButton, { disconnect() }, negativeButton).show()
}

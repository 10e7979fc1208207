/*
 * Shows a single-choice dialog of track titles, or a short toast when there are none. show2 builds
 * a themed AlertDialog with the current track checked and cancels any dialog it opened earlier. It
 * then recolors the background and title from the optional config. Picking an item passes its
 * position to the callback and dismisses the dialog.
 */
package nl.prinerio.player

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.LightingColorFilter
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import nl.prinerio.player.model.NpoPlayerConfig

/**
 * Presents a dialog allowing selection from a list of tracks.
 */
internal class TrackSelectionDialog {
    private var show: Dialog? = null

    fun show2(
        context: Context, trackData: List<TrackData>,
        onSelectListener: (idx: Int) -> Unit, config: NpoPlayerConfig?
    ) {
        if (trackData.isEmpty()) {
            Toast.makeText(context, PlayerStrings.noTracks, Toast.LENGTH_SHORT).show()
        } else {
            val dialogList: ArrayList<CharSequence> = ArrayList()
            // indexOfFirst gives -1 when no track is marked selected; coercing to 0 checks the
            // first title instead.
            val selectedIndex: Int =
                trackData.indexOfFirst { it.selected }.coerceAtLeast(0)

            for (data in trackData)
                dialogList.add(data.title)
            val theme: Int = PlayerPrefsResourceIds.prefsResourceId
            val builder: AlertDialog.Builder = AlertDialog.Builder(context, theme)
            builder.setTitle(PlayerStrings.selectTrackTitle)
            builder.setSingleChoiceItems(
                dialogList.toTypedArray(),
                selectedIndex,
                TrackChoiceListener(trackData, selectedIndex, onSelectListener))
            builder.setCancelable(true)
            // Canceling is OK.
            builder.setNegativeButton(PlayerStrings.cancel, CancelClickListener)
            val dialog = builder.create()
            // Only one dialog from this instance stays open: an earlier one is cancelled before
            // the new one takes its place.
            if (this.show != null) this.show!!.cancel()
            this.show = dialog
            // Colors are applied after show(), once the window and title view exist; the filter
            // multiplies RGB by zero and adds color, so the background takes exactly that color.
            dialog.show()
            // Patch the background color if needed.
            config?.dialogBackgroundColor?.let { color ->
                dialog.window?.decorView?.background?.colorFilter = LightingColorFilter(
                    0xFF000000.toInt(),
                    color
                )
            }
            config?.dialogTitleColor?.let { color ->
                dialog.findViewById<TextView>(ViewIds.title)
                    ?.setTextColor(color)
            }
        }
    }

    private object CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }
    }

    private class TrackChoiceListener(
        private val trackData: List<TrackData>,
        private val checkedIndex: Int,
        private val onSelectListener: (idx: Int) -> Unit
    ) : DialogInterface.OnClickListener {
        /**
         * which is the tapped row's position, equal to its index in trackData because titles were
         * added in list order.
         */
        override fun onClick(dialog: DialogInterface, which: Int) {
            // Report the chosen position and close the dialog.
            onSelectListener(which)
            dialog.dismiss()
        }
    }
}

/*
 * Helpers that log a bottom sheet state by name and switch the player controls' root visibility
 * and clickability together.
 */
package nl.obleria.npo.luister

import android.view.View
import app.ui.binding.PlayerControlsBinding
import timber.log.Timber

// State values follow BottomSheetBehavior's STATE_* constants
internal fun logBottomSheetState(state: Int?) {
    // Any value other than 1 to 4, null included, is logged as HIDDEN.
    val name = when (state) {
        1 -> "DRAGGING"
        2 -> "SETTLING"
        3 -> "EXPANDED"
        4 -> "COLLAPSED"
        else -> "HIDDEN"
    }
    Timber.tag("~!").d("BottomSheetBehavior: $name")
}

internal fun updatePlayerControlsVisibility(binding: PlayerControlsBinding, visible: Boolean) {
    binding.root.visibility = if (visible) View.VISIBLE else View.GONE
    binding.root.isClickable = visible
}

/*
 * Bottom-sheet callback that sets the same shape drawable as the sheet's background after every
 * state change, whatever the new state, and ignores slide offsets.
 */
package nl.obleria.npo.luister.player

import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.material.shape.MaterialShapeDrawable as SheetBackground
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateCallback(
    private val listener: SheetBackground,
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        ViewCompat.setBackground(bottomSheet, listener)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}

/*
 * Reapplies the given shape drawable as the sheet's background each time the bottom sheet changes
 * state, and ignores slide offsets.
 */
package nl.obleria.npo.luister.playedtracks

import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.shape.MaterialShapeDrawable

class BackgroundTintCallback(private val shapeDrawable: MaterialShapeDrawable) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        ViewCompat.setBackground(bottomSheet, shapeDrawable)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}

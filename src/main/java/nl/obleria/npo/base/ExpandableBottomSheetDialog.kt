/*
 * Each `setContentView` overload first lets the superclass build its layout, then takes hold of
 * the sheet's behavior. `onStart` then expands the sheet if it is collapsed.
 */
package nl.obleria.npo.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import nl.obleria.npo.luister.R

/**
 * Bottom sheet dialog that opens expanded instead of collapsed.
 */
class ExpandableBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {

    private lateinit var internalBehavior: BottomSheetBehavior<View>

    override fun onStart() {
        super.onStart()
        // `internalBehavior` is set only in `setContentView`, so that method must be called before
        // the dialog starts. Otherwise this lateinit read throws.
        if (internalBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            internalBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    override fun setContentView(layoutResId: Int) {
        super.setContentView(layoutResId)
        setupBottomSheetBehavior()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        setupBottomSheetBehavior()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        setupBottomSheetBehavior()
    }

    private fun setupBottomSheetBehavior() {
        // The superclass's `setContentView` places the sheet container in the window's decor view,
        // so it can be found here.
        val view = window?.peekDecorView()
            ?.findViewById<View>(
                R.id.design_bottom_sheet
            )
        internalBehavior = BottomSheetBehavior.from(view!!)
        // Makes the sheet go straight to hidden when dragged down, instead of stopping at the
        // collapsed height.
        internalBehavior.skipCollapsed = true

    }
}

/*
 * Extends the material bottom sheet behaviour with a flag that stops touches from moving the
 * sheet.
 */
package nl.obleria.npo.player.mini

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet behaviour that ignores touch events while [locked] is set.
 */
class LockableBottomSheetBehavior : BottomSheetBehavior<View> {

    var locked: Boolean = false

    /**
     * The (Context, AttributeSet) constructor lets CoordinatorLayout create this behaviour from a
     * layout_behavior attribute in XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: View, event: MotionEvent): Boolean =
        when (locked) {
            // Returning false skips the sheet's drag handling and leaves the event for other
            // views, so a locked sheet cannot be dragged.
            true -> false
            else -> super.onInterceptTouchEvent(parent, child, event)
        }

    override fun onTouchEvent(
        parent: CoordinatorLayout,
        child: View,
        event: MotionEvent
    ) = when (locked) {
        // Same rule as interception: while locked, touches are reported as unhandled.
        true -> false
        else -> super.onTouchEvent(parent, child, event)
    }
}

/*
 * Drives swipe-to-dismiss rows whose item layouts hold a foreground and a background view: only
 * the foreground is translated by the default ItemTouchHelper drawing, while the background's
 * right edge follows the swipe offset, and both are reset when the interaction ends. Subclasses
 * supply onSwiped.
 */
package nl.obleria.npo.util

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import nl.obleria.npo.luister.R

// no drag directions, swipe to the left only
abstract class SwipeBackgroundCallback :
    ItemTouchHelper.SimpleCallback(0, 4) {

    /**
     * Returning false means no item is ever moved by a drag.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    private fun adjustBackgroundOffset(viewHolder: RecyclerView.ViewHolder, dX: Float, actionState: Int) {
        val background = viewHolder.itemView.findViewById<View>(R.id.swipe_background)
        // 1 is the swipe action state
        if (background != null && actionState == 1) {
            // resize the background to follow the swipe offset
            if (dX > 0) {
                // A positive offset of 80 pixels puts the right edge at 80; other offsets are
                // computed from the current width.
                background.right = dX.toInt()
            } else {
                background.right = background.width - dX.toInt()
            }
        }
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val foreground = viewHolder.itemView.findViewById<View>(R.id.swipe_foreground)
        adjustBackgroundOffset(viewHolder, dX, actionState)
        // Passing the foreground rather than the whole item view keeps the background in place so
        // it is revealed behind the moving row.
        ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, foreground, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onChildDrawOver(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val foreground = viewHolder.itemView.findViewById<View>(R.id.swipe_foreground)
        // The background is adjusted here as well, so both drawing passes use the same offset.
        adjustBackgroundOffset(viewHolder, dX, actionState)
        ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(canvas, recyclerView, foreground, dX, dY, actionState, isCurrentlyActive)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val background = viewHolder.itemView.findViewById<View>(R.id.swipe_background)
        val foreground = viewHolder.itemView.findViewById<View>(R.id.swipe_foreground)
        // Rows are recycled, so the background edge and foreground translation must be restored
        // before the view is reused.
        if (background != null) {
            // reset background
            background.right = 0
        }
        ItemTouchHelper.Callback.getDefaultUIUtil().clearView(foreground)
    }
}

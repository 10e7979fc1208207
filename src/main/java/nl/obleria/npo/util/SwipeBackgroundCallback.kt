package nl.obleria.npo.util

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.l_2.f_2
import androidx.recyclerview.widget.l_2.i_2
import nl.obleria.npo.luister.R

// no drag directions, swipe to the left only
abstract class SwipeBackgroundCallback :
    i_2(0, 4) {

    override fun z(recyclerView: RecyclerView, viewHolder: RecyclerView.e0, target: RecyclerView.e0): Boolean {
        return false
    }

    private fun adjustBackgroundOffset(viewHolder: RecyclerView.e0, dX: Float, actionState: Int) {
        val background = viewHolder.itemView.findViewById<View>(R.id.swipe_background)
        // 1 is the swipe action state
        if (background != null && actionState == 1) {
            // resize the background to follow the swipe offset
            if (dX > 0) {
                background.right = dX.toInt()
            } else {
                background.right = background.width - dX.toInt()
            }
        }
    }

    override fun v(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.e0, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val foreground = viewHolder.itemView.findViewById<View>(R.id.swipe_foreground)
        adjustBackgroundOffset(viewHolder, dX, actionState)
        f_2.i().d(c, recyclerView, foreground, dX, dY, actionState, isCurrentlyActive)
    }

    override fun w(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.e0, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val foreground = viewHolder.itemView.findViewById<View>(R.id.swipe_foreground)
        adjustBackgroundOffset(viewHolder, dX, actionState)
        f_2.i().c(canvas, recyclerView, foreground, dX, dY, actionState, isCurrentlyActive)
    }

    override fun c(recyclerView: RecyclerView, viewHolder: RecyclerView.e0) {
        val background = viewHolder.itemView.findViewById<View>(R.id.swipe_background)
        val foreground = viewHolder.itemView.findViewById<View>(R.id.swipe_foreground)
        if (background != null) {
            // reset background
            background.right = 0
        }
        f_2.i().a(foreground)
    }
}

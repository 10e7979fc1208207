package nl.obleria.npo.luister.util.extensions

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Scrolls the item at [position] into view and then smoothly onto the snap helper's snap point,
 * the middle of the list for a centering helper.
 */
fun RecyclerView.centerItem(position: Int, snapHelper: SnapHelper) {
    scrollToPosition(position)
    post {
        val layoutManager = layoutManager ?: return@post
        val view = layoutManager.findViewByPosition(position) ?: return@post
        snapHelper.calculateDistanceToFinalSnap(layoutManager, view)?.let { smoothScrollBy(it[0], it[1]) }
    }
}

/** The adapter position of the view the snap helper snaps to, or RecyclerView.NO_POSITION. */
fun SnapHelper.getSnapPosition(recyclerView: RecyclerView): Int {
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}

/*
 * Snaps a RecyclerView so that the child nearest the middle of the padded area ends up centred.
 * The scroll listener does the snapping. It waits for the list to come to rest after a scroll,
 * asks findSnapView for the closest child and scrolls by the offset from
 * calculateDistanceToFinalSnap. Both steps measure centres with a per-axis OrientationHelper. That
 * helper is cached in a field and rebuilt when the layout manager changes.
 */
package app.playbackspeed

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

class CenterSnapHelper : LinearSnapHelper() {

    private var horizontalHelper: OrientationHelper? = null
    private var verticalHelper: OrientationHelper? = null
    /**
     * Set by every scroll-state change except a settled idle. It lets the next idle run one snap.
     */
    private var scrollPending = false
    private var recyclerView : RecyclerView? = null

    /**
     * Stores the view and registers scrollListener, which performs the snap once scrolling stops.
     */
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        recyclerView?.addOnScrollListener(scrollListener)
    }

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Example: a drag sets DRAGGING and then SETTLING, so the flag is true. At IDLE the
            // snap runs and clears it. The snap's own scroll sets it again, and the next IDLE
            // snaps by the remaining distance, which is usually zero.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollPending) {
                recyclerView.layoutManager?.let {
                    findSnapView(it)?.let { snapView ->
                        calculateDistanceToFinalSnap(it, snapView).also { distance ->
                            recyclerView.smoothScrollBy(distance[0], distance[1])
                        }
                    }
                }
                scrollPending = false
            } else {
                // This branch also runs on an idle while no snap is pending, so the next idle will
                // snap.
                scrollPending = true
            }
        }
    }

    /**
     * The cached helper is reused while its layout manager is this one, and rebuilt
     * otherwise.
     */
    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (horizontalHelper != null) {
            if (horizontalHelper!!.layoutManager != layoutManager) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
            }
        } else {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return horizontalHelper!!
    }

    /**
     * Same caching rule as getHorizontalHelper.
     */
    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (verticalHelper != null) {
            if (verticalHelper!!.layoutManager != layoutManager) {
                verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
            }
        } else {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return verticalHelper!!
    }

    /**
     * Returns the signed offset of the child's centre from the container's centre. A positive
     * value means the child lies past the centre, so scrolling by that value brings it to the
     * middle.
     */
    private fun distanceToCenter(
        layoutManager: RecyclerView.LayoutManager, targetView: View,
        helper: OrientationHelper
    ): Int {
        // The axis is chosen by comparing the helper with the cached horizontal one by reference.
        // Callers must pass the helper they just got from the getters. The child centre uses the
        // view's x or y, which includes translation. Example: x 300 and width 101 give 300 + 50 =
        // 350.
        val childCenter: Int = if (helper == horizontalHelper) {
            (targetView.x + targetView.width / 2).toInt()
        } else {
            (targetView.y + targetView.height / 2).toInt()
        }
        // Example: start after padding 16 and total space 1000 give 16 + 1000 / 2 = 516.
        val containerCenter: Int = if (layoutManager.clipToPadding) {
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            // Without padding clipping, the centre is half of helper.end instead.
            helper.end / 2
        }
        // Example: child centre 600 against container centre 516 gives 84.
        return childCenter - containerCenter
    }


    /**
     * Each axis the layout manager cannot scroll gets 0, so smoothScrollBy moves along the
     * scrollable axis only.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val output = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            output[0] = distanceToCenter(
                layoutManager, targetView,
                getHorizontalHelper(layoutManager)
            )
        } else {
            output[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            output[1] = distanceToCenter(
                layoutManager, targetView,
                getVerticalHelper(layoutManager)
            )
        } else {
            output[1] = 0
        }
        return output
    }

    /**
     * Scans the attached children for the smallest absolute distance to the container centre. It
     * returns null when none are attached.
     */
    private fun findCenterView(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper
    ): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }
        var closestChild: View? = null
        val containerCenter: Int = if (layoutManager.clipToPadding) {
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            helper.end / 2
        }
        var absClosest = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            val childCenter: Int =  if (helper == horizontalHelper) {
                (child!!.x + child.width / 2).toInt()
            } else {
                (child!!.y + child.height / 2).toInt()
            }
            val absDistance = Math.abs(childCenter - containerCenter)
            // The comparison is strict, so on a tie the earlier child is kept.
            if (absDistance < absClosest) {
                absClosest = absDistance
                closestChild = child
            }
        }
        return closestChild
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        if (layoutManager == null) {
            return null
        }
        // Vertical scrolling is checked first, so when both checks pass the vertical helper is used.
        if (layoutManager.canScrollVertically()) {
            return findCenterView(
                layoutManager,
                getVerticalHelper(layoutManager)
            )
        } else if (layoutManager.canScrollHorizontally()) {
            return findCenterView(
                layoutManager,
                getHorizontalHelper(layoutManager)
            )
        }
        // Reached only when the layout manager scrolls on neither axis, so no snap happens.
        return null
    }
}

/*
 * Snaps a RecyclerView so that the child closest to the middle is centered once scrolling stops.
 * Attaching only adds a scroll listener, so snapping is driven by scroll-state changes rather than
 * by fling targeting. When the state becomes idle with a snap pending, findSnapView picks the
 * nearest child via findCenterView, and calculateDistanceToFinalSnap measures its offset with
 * distanceToCenter. The result is passed to smoothScrollBy. The cached orientation helpers are
 * shared by these methods, and helper identity decides whether x or y positions are read.
 */
package nl.obleria.npo.luister.home.player.speedselector

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs

class SpeedSnapHelper : SnapHelper() {
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null

    /**
     * Set by every state change except an idle one that finds it already set; that idle change
     * snaps and clears it. For example, a drag, then settling, then idle gives one snap, and the
     * snap's own scroll then settles and goes idle again.
     */
    private var snapPending = false
    private var recyclerView: RecyclerView? = null
    private val scrollListener = SnapScrollListener()

    private inner class SnapScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE && snapPending) {
                val layoutManager = recyclerView.layoutManager

                if (layoutManager != null) {
                    val snapView = findSnapView(layoutManager)
                    if (snapView != null) {
                        val snapDistance = calculateDistanceToFinalSnap(layoutManager, snapView)

                        if (snapDistance != null) {
                            recyclerView.smoothScrollBy(snapDistance[0], snapDistance[1])
                        }
                    }
                }
                snapPending = false
            } else {
                snapPending = true
            }
        }
    }

    /**
     * The base SnapHelper attach is not called, so its own fling and scroll handling is never
     * installed.
     */
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        recyclerView?.addOnScrollListener(scrollListener)
    }

    /**
     * Returns {dx, dy}, with 0 on any axis the layout manager cannot scroll; a positive value
     * scrolls toward the end.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(layoutManager, targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(layoutManager, targetView, getVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }
        return out
    }

    /**
     * With no fling target, a fling just runs out and the idle-state snap centers the result.
     */
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int) = RecyclerView.NO_POSITION

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        if (layoutManager == null) {
            return null
        }
        // Vertical is checked first, so a layout manager that scrolls both ways is centered
        // vertically.
        return if (layoutManager.canScrollVertically()) {
            findCenterView(layoutManager, getVerticalHelper(layoutManager))
        } else if (layoutManager.canScrollHorizontally()) {
            findCenterView(layoutManager, getHorizontalHelper(layoutManager))
        } else {
            null
        }
    }

    /**
     * Cached, and rebuilt when the cached helper's layout manager is not this layout manager.
     */
    private fun getHorizontalHelper(
        layoutManager: RecyclerView.LayoutManager,
    ): OrientationHelper {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        } else if (horizontalHelper!!.layoutManager != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return horizontalHelper!!
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        } else if (verticalHelper!!.layoutManager != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return verticalHelper!!
    }

    /**
     * For example, with a width of 1000 and padding of 20 on each side, the center is 20 + 960 / 2
     * = 500; a child at x 600 that is 100 wide has its center at 650, so it returns 150.
     */
    private fun distanceToCenter(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
        orientationHelper: OrientationHelper,
    ): Int {
        val childCenter: Int
        // The comparison is by identity with the cached horizontal helper, so a helper passed from
        // elsewhere is treated as vertical.
        childCenter = if (orientationHelper == horizontalHelper) {
            (targetView.x + (targetView.width / 2)).toInt()
        } else {
            (targetView.y + (targetView.height / 2)).toInt()
        }
        val containerCenter: Int
        containerCenter = if (layoutManager.clipToPadding) {
            orientationHelper.startAfterPadding + orientationHelper.totalSpace / 2
        } else {
            // Without clipping to padding, the center is half of the end, which includes the
            // padding.
            orientationHelper.end / 2
        }
        return childCenter - containerCenter
    }

    private fun findCenterView(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper,
    ): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }
        var closestChild: View? = null
        val center: Int = if (layoutManager.clipToPadding) {
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            helper.end / 2
        }
        var absClosest = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            val childCenter: Int
            childCenter = if (helper == horizontalHelper) {
                (child!!.x + (child.width / 2)).toInt()
            } else {
                (child!!.y + (child.height / 2)).toInt()
            }
            val absDistance = abs(childCenter - center)

            // The strict comparison keeps the earlier child when two children are equally close.
            if (absDistance < absClosest) {
                absClosest = absDistance
                closestChild = child
            }
        }
        return closestChild
    }
}

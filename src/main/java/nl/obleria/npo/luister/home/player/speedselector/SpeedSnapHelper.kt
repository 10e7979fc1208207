package nl.obleria.npo.luister.home.player.speedselector

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.q
import androidx.recyclerview.widget.u
import kotlin.math.abs

/**
 * Snaps the child nearest the list's center onto that center once scrolling settles.
 */
class SpeedSnapHelper : q() {
    private var verticalHelper: u? = null
    private var horizontalHelper: u? = null

    /**
     * Set by any non-idle state, so an idle event snaps only after real movement. The snap's own
     * smoothScrollBy goes through settling again, and the next idle pass finds a near-zero
     * distance.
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
                    val snapView = h(layoutManager)
                    if (snapView != null) {
                        val snapDistance = c(layoutManager, snapView)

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
     * Does not call the superclass version. Snapping comes only from the scroll listener added
     * here.
     */
    override fun b(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        recyclerView?.addOnScrollListener(scrollListener)
    }

    /**
     * Returns [dx, dy] that move the target's center onto the container's center. An axis that
     * can't scroll gets 0. For example, a child center at 620 and a container center at 540 give
     * dx = 80.
     */
    override fun c(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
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
     * Vertical is checked before horizontal; a manager that can scroll neither way gets no snap.
     */
    override fun h(layoutManager: RecyclerView.LayoutManager?): View? {
        if (layoutManager == null) {
            return null
        }
        return if (layoutManager.canScrollVertically()) {
            findCenterView(layoutManager, getVerticalHelper(layoutManager))
        } else if (layoutManager.canScrollHorizontally()) {
            findCenterView(layoutManager, getHorizontalHelper(layoutManager))
        } else {
            null
        }
    }

    /**
     * Cached, and rebuilt when the cached helper's k() is not this layout manager.
     */
    private fun getHorizontalHelper(
        layoutManager: RecyclerView.LayoutManager,
    ): u {
        if (horizontalHelper == null) {
            horizontalHelper = u.a(layoutManager)
        } else if (horizontalHelper!!.k() != layoutManager) {
            horizontalHelper = u.a(layoutManager)
        }
        return horizontalHelper!!
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): u {
        if (verticalHelper == null) {
            verticalHelper = u.c(layoutManager)
        } else if (verticalHelper!!.k() != layoutManager) {
            verticalHelper = u.c(layoutManager)
        }
        return verticalHelper!!
    }

    private fun distanceToCenter(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
        orientationHelper: u,
    ): Int {
        val childCenter: Int
        // Picks the axis by identity with the cached horizontal helper, so pass only helpers from
        // the getters.
        childCenter = if (orientationHelper == horizontalHelper) {
            (targetView.x + (targetView.width / 2)).toInt()
        } else {
            (targetView.y + (targetView.height / 2)).toInt()
        }
        val containerCenter: Int
        // Same center formula as in findCenterView; keep the two in step.
        containerCenter = if (layoutManager.clipToPadding) {
            orientationHelper.n() + orientationHelper.o() / 2
        } else {
            orientationHelper.h() / 2
        }
        return childCenter - containerCenter
    }

    private fun findCenterView(
        layoutManager: RecyclerView.LayoutManager,
        helper: u,
    ): View? {
        val childCount = layoutManager.childCount
        // An empty layout gives null, so no snap happens.
        if (childCount == 0) {
            return null
        }
        var closestChild: View? = null
        val center: Int = if (layoutManager.clipToPadding) {
            helper.n() + helper.o() / 2
        } else {
            helper.h() / 2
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

            // Strict < keeps the earlier child when two are equally close.
            if (absDistance < absClosest) {
                absClosest = absDistance
                closestChild = child
            }
        }
        return closestChild
    }
}

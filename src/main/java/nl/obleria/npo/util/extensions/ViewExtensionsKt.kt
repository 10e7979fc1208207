package nl.obleria.npo.util.extensions

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.google.android.material.internal.NavigationMenuView
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.home.player.speedselector.SnapScrollListener
import nl.obleria.npo.luister.home.player.speedselector.SpeedSelectedListener
import timber.log.Timber

/**
 * Utility method to handle setting up a [SnapHelper] to the given [RecyclerView]
 * and attaching a [SnapScrollListener] to it.
 */
fun RecyclerView.attachSnapHelperWithListener(
    snapHelper: SnapHelper,
    behavior: SnapScrollListener.ScrollBehavior = SnapScrollListener.ScrollBehavior.NOTIFY_ON_SCROLL,
    listener: SpeedSelectedListener
) {
    // Throws IllegalStateException if the RecyclerView already has an OnFlingListener, for example
    // from an earlier snap helper.
    snapHelper.attachToRecyclerView(this)
    val snapOnScrollListener = SnapScrollListener(
        snapHelper = snapHelper,
        behavior = behavior,
        onSnapPositionChangeListener = listener
    )
    addOnScrollListener(snapOnScrollListener)
}

/**
 * Closes the [DrawerLayout] if it's currently open with the given gravity.
 */
@SuppressLint("WrongConstant")
fun DrawerLayout.closeDrawerIfOpen(gravity: Int = GravityCompat.START): Boolean {
    // Returns true only when a drawer was open and closing was started.
    return if (isDrawerOpen(gravity)) {
        closeDrawer(gravity)
        true
    } else false
}

/**
 * Get the position of the currently snapped view.
 */
fun SnapHelper.getSnapPosition(recyclerView: RecyclerView): Int {
    // Returns RecyclerView.NO_POSITION (-1) when there is no layout manager or no snapped view.
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}

/**
 * Updates the spacing between the separators in the [NavigationView].
 */
fun NavigationMenuView.setDividerPadding(@DimenRes dimenResId: Int) {
    try {
        // Only FrameLayout children are treated as separators; a failed cast or missing resource
        // is logged and ends the loop.
        children.filter { it is FrameLayout }
            .forEach { view ->
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.apply {
                    bottomMargin = resources.getDimensionPixelSize(dimenResId)
                    topMargin = resources.getDimensionPixelSize(dimenResId)
                }
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.nav_separator_color))
            }
    } catch (e: Exception) {
        Timber.d(e, "Could not adjust navigation view separator margin!")
    }
}

/**
 * Scrolls the recyclerview to the selected position and snaps to it.
 */
fun RecyclerView.snapScrollToPosition(
    position: Int,
    snapHelper: SnapHelper,
    smoothScroll: Boolean = false
) {
    // Throws before any scrolling when no layout manager is set.
    val layoutManager = this.layoutManager
        ?: throw IllegalStateException("Layout manager must be set before scrolling")

    // Perform the initial scroll to the desired position
    if (smoothScroll) {
        smoothScrollToPosition(position)
    } else {
        scrollToPosition(position)
    }

    // Post to ensure the scroll completes before calculating snap distance
    post {
        // Runs after the pending layout; if the target view is not laid out yet, for example
        // during a smooth scroll, no snap correction is made.
        val targetView = layoutManager.findViewByPosition(position) ?: return@post

        val distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, targetView)!!
        // distance holds [dx, dy]; both zero means the view is already aligned.
        if (distance[0] != 0 || distance[1] != 0) {
            if (smoothScroll) {
                smoothScrollBy(distance[0], distance[1])
            } else {
                scrollBy(distance[0], distance[1])
            }
        }
    }
}

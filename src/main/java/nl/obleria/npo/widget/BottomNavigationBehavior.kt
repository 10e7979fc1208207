/*
 * A coordinator layout behavior that slides a bottom view out of sight and back as content scrolls
 * vertically. onStartNestedScroll accepts only vertical nested scrolls, and onNestedPreScroll then
 * shifts the view by each scroll delta. When the layout checks a snackbar as a possible
 * dependency, the snackbar is anchored to the top of the view.
 */
package nl.obleria.npo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.google.android.material.snackbar.Snackbar

import kotlin.math.max
import kotlin.math.min

class BottomNavigationBehavior<V : View> : CoordinatorLayout.Behavior<V> {

    constructor(context: Context, attrs: AttributeSet) : super()

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: V,
        dependency: View
    ): Boolean {
        if (dependency is Snackbar.SnackbarLayout) {
            SnackbarAnchorUpdater(child, dependency)
        }
        // Returns the base result, so the snackbar gets anchored without being registered as a
        // dependency.
        return super.layoutDependsOn(parent, child, dependency)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // For example, with a height of 150 and a current translation of 100, dy 80 clamps to 150
        // and dy -120 clamps to 0.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)

        // Move the view along with the scroll, clamped between 0 and its own height
        child.translationY = max(0f, min(child.height.toFloat(), child.translationY + dy))
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // A mixed horizontal and vertical axes value fails this equality, so only purely vertical
        // scrolls reach onNestedPreScroll.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }
}

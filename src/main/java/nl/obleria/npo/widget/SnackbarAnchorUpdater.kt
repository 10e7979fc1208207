/*
 * Implements a two-argument function type, so callers invoke the object directly with a view and a
 * snackbar layout.
 */
package nl.obleria.npo.widget

import android.view.Gravity
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.snackbar.Snackbar

// Anchors the snackbar to the top of the given view
internal object SnackbarAnchorUpdater : (View, Snackbar.SnackbarLayout) -> Unit {

    override operator fun invoke(child: View, dependency: Snackbar.SnackbarLayout) {
        with(dependency.layoutParams as CoordinatorLayout.LayoutParams) {
            anchorId = child.id
            anchorGravity = Gravity.TOP
            gravity = Gravity.TOP
            // Reassigning the params makes the snackbar apply the changed anchor and gravities.
            dependency.layoutParams = this
        }
    }
}

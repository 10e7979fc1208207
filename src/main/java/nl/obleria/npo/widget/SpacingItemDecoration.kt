package nl.obleria.npo.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Creates equal spacing between items in a grid. It allows setting an offset on the item index as
 * to account for headers in the item list (or in the grid).
 *
 * Should the header be a span, it will not be offset. Please set the `headerCount` to accommodate
 * for this.
 */
class SpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean = true,
    private val headerCount: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        // Headers, and NO_POSITION (-1) for a view being removed, come out below zero and get no
        // spacing.
        val position = parent.getChildAdapterPosition(view) - headerCount // item position
        if (position < 0) {
            outRect.left = 0
            outRect.right = 0
            outRect.top = 0
            outRect.bottom = 0
            return
        }

        val column = position % spanCount // item column

        if (includeEdge) {
            // spanCount 3, spacing 30: left/right are 30/10, 20/20, 10/30 per column. Each inner
            // gap sums to 30. Multiplying before dividing limits integer rounding.
            outRect.left = spacing - column * spacing / spanCount // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount // (column + 1) * ((1f / spanCount) * spacing)

            // Only the first row gets a top offset; lower rows are separated by the bottom offset
            // of the row above.
            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom
        } else {
            // spanCount 3, spacing 30: left/right are 0/20, 10/10, 20/0. The outer edges stay
            // flush and inner gaps sum to 30.
            outRect.left = column * spacing / spanCount // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount // spacing - (column + 1) * ((1f / spanCount) * spacing)
            // The first row gets no top offset, so the grid starts flush with the top.
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }
}

/*
 * Sets the item insets of a horizontal list so that its first and last items can be scrolled to
 * the exact middle of the parent, with half the spacing on each side between neighbours. The
 * insets depend on item widths. When an end item's width changes, a redraw of the decorations is
 * scheduled.
 */
package app.playbackspeed

import android.graphics.Rect
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CenteredSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * The last widths seen for the end items. They start at -1, so the first pass always counts as
     * a change.
     */
    private var firstItemWidth = -1
    private var lastItemWidth = -1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapterPosition = (view.layoutParams as RecyclerView.LayoutParams).absoluteAdapterPosition
        val linearLayoutManager = parent.layoutManager as LinearLayoutManager

        // the first and last items get padding so they can sit in the middle of the parent
        when {
            adapterPosition == 0 -> {
                // The inset is based on the view's width at this moment. When that width differs
                // from the last one, the decorations are invalidated before drawing so that the
                // next pass uses the new width.
                if (view.width != firstItemWidth) {
                    view.doOnPreDraw { parent.invalidateItemDecorations() }
                }
                firstItemWidth = view.width
                // Example: parent 1080 and item 200 give 540 - 100 = 440. With that inset, the
                // item's centre sits at the parent's centre.
                outRect.left = parent.width / 2 - view.width / 2
                outRect.right =
                    if (linearLayoutManager.itemCount > 1) spacing / 2 else outRect.left
            }
            // In a one-item list, position 0 matches the first branch, so this branch never sees
            // it.
            adapterPosition == linearLayoutManager.itemCount - 1 -> {
                if (view.width != lastItemWidth) {
                    view.doOnPreDraw { parent.invalidateItemDecorations() }
                }
                lastItemWidth = view.width
                outRect.right =
                    parent.width / 2 - view.width / 2
                outRect.left = spacing / 2
            }
            else -> {
                outRect.left = spacing / 2
                outRect.right = spacing / 2
            }
        }
    }
}

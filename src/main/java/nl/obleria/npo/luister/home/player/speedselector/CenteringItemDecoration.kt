package nl.obleria.npo.luister.home.player.speedselector

import android.graphics.Rect
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Add a padding to every item of the speedSelector RecyclerView to
 * correctly center every item and allow the snapHelper to do its job
 */
class CenteringItemDecoration(
    private val spacing: Int,
) : RecyclerView.ItemDecoration() {
    /**
     * -1 means not measured yet, so the first layout always schedules an invalidation.
     */
    private var firstItemWidth = -1
    private var lastItemWidth = -1

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val params = view.layoutParams as RecyclerView.LayoutParams
        val position = params.viewAdapterPosition
        val itemCount = (parent.layoutManager as LinearLayoutManager).itemCount

        // The first item gets left padding and the last gets right padding of half the parent
        // minus half the item. With a 1080 px parent and a 200 px item that is 440 px, so the end
        // items can reach the center.
        when (position) {
            0 -> {
                if (view.width != firstItemWidth) {
                    view.doOnPreDraw {
                        //we need to invalidate these item decorations,
                        //otherwise when the view height changes,
                        //RV won't ask for the decoration to update
                        parent.invalidateItemDecorations()
                    }
                }
                firstItemWidth = view.width

                outRect.left = (parent.width / 2) - (view.width / 2)

                // With a single item both sides get the same offset, which centers it.
                if (itemCount > 1)
                    outRect.right = spacing / 2
                else
                    outRect.right = outRect.left
            }
            itemCount - 1 -> {
                if (view.width != lastItemWidth) {
                    view.doOnPreDraw {
                        parent.invalidateItemDecorations()
                    }
                }
                lastItemWidth = view.width

                outRect.right = (parent.width / 2) - (view.width / 2)
                outRect.left = spacing / 2
            }
            else -> {
                outRect.right = spacing / 2
                outRect.left = spacing / 2
            }
        }
    }
}

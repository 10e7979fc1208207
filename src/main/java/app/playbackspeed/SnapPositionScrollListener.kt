/*
 * Reports the adapter position that the snap helper currently treats as the snap target. While
 * scrolling, it reports only changes of that position. When the list comes to rest, it always
 * reports, with the force flag set.
 */
package app.playbackspeed

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import nl.obleria.npo.luister.util.extensions.getSnapPosition

class SnapPositionScrollListener(private val snapHelper: SnapHelper, private var listener: SpeedListener?) :
    RecyclerView.OnScrollListener() {

    /**
     * Starts at -1, so the first position seen always counts as a change.
     */
    private var snapPosition = -1

    private fun dispatchSnapPosition(recyclerView: RecyclerView, forceState: Boolean) {
        val position = snapHelper.getSnapPosition(recyclerView)

        // Every idle report goes out even if the position is unchanged. This lets the listener
        // treat the reported speed as final.
        if (snapPosition != position || forceState) {
            listener?.onSpeedSelected(position, forceState)
            snapPosition = position
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if(newState == RecyclerView.SCROLL_STATE_IDLE) {
            dispatchSnapPosition(recyclerView, true)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        dispatchSnapPosition(recyclerView, false)
    }
}

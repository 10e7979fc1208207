/*
 * Reports the adapter position the snap helper lands on while the list scrolls.
 */
package nl.obleria.npo.luister.home.player.speedselector

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import nl.obleria.npo.util.extensions.getSnapPosition

/**
 * Reports the position that [snapHelper] snaps to whenever it changes while the list scrolls.
 */
class SnapScrollListener(
    private val snapHelper: SnapHelper,
    private val behavior: ScrollBehavior,
    private val onSnapPositionChangeListener: SpeedSelectedListener
) : RecyclerView.OnScrollListener() {

    enum class ScrollBehavior {
        NOTIFY_ON_SCROLL
    }

    /**
     * Starts at NO_POSITION so the first real snap position is reported.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == ScrollBehavior.NOTIFY_ON_SCROLL) {
            val position = snapHelper.getSnapPosition(recyclerView)
            // Only changes are reported. For example, scroll frames giving 2, 2, 3 call the
            // listener with 2 and then 3.
            if (position != snapPosition) {
                snapPosition = position
                onSnapPositionChangeListener.onSpeedSelected(position)
            }
        }
    }
}

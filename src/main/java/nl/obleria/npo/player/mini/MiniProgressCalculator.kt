/*
 * Same calculation as the Luister variant, but for MiniPlayerView: both times go onto the view,
 * and the percentage goes to observers.
 */
package nl.obleria.npo.player.mini

import com.gojuno.koptional.Optional
import nl.obleria.npo.util.CombinedLiveData

internal class MiniProgressCalculator (private val view: MiniPlayerView)
    : () -> CombinedLiveData<Optional<Long>, Optional<Long>, Int> {

    override fun invoke() = view.barState.viewModel.let { mediaHandler ->
        CombinedLiveData(mediaHandler.currentTime, mediaHandler.totalTime) { current, total ->
            (current?.toNullable() ?: 0L).also { view.startTimeMs = it }
            (total?.toNullable() ?: 0L).also { view.endTimeMs = it }
            // Stays 0 until both times are non-zero, which also keeps endTimeMs from being a
            // divisor of zero.
            when (view.startTimeMs != 0L && view.endTimeMs != 0L) {
                // Example: 30000 ms played of 120000 ms gives 0.25 × 100 = 25.
                true -> ((view.startTimeMs.toFloat() / view.endTimeMs.toFloat()) * 100).toInt()
                else -> 0
            }
        }
    }

}

/*
 * Plays an episode through the shared now-playing view model and logs an analytics event for it.
 * Subclasses build the player item. When they return null, nothing is played and nothing is
 * tracked.
 */
package nl.obleria.npo.base

import android.content.Context
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.AppConfig
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.playback.NowPlayingViewModel

abstract class EpisodePlayerBase(
    private val playerViewModel: NowPlayingViewModel,
    private val analyticsService: TrackingManager) : DisposableViewModel(){

    protected abstract fun createPlayerItem(context: Context): NpoPlayerItem?

    open fun playEpisode(context: Context) {
        createPlayerItem(context)?.also {
            // With more than one item already queued, the episode goes through `playItem`;
            // otherwise it is played immediately.
            if (playerViewModel.player.queue.size > 1) {
                playerViewModel.playItem(it)
            } else {
                playerViewModel.playItemImmediately(it)
            }

            // The event carries the episode title and its ISO-formatted start time, or "no-date"
            // when there is none.
            analyticsService.trackEvent(
                AnalyticsPage.PODCAST_EPISODE,
                it.metadata.title,
                it.metadata.startDateTime?.format(AppConfig.isoDateFormatter) ?: "no-date"
            )
        }
    }


}

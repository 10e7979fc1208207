/*
 * Creates a NowPlayingViewModel and, during construction, copies the autoplay-next-episode
 * preference onto the player's queue.
 */
package nl.obleria.npo.player.playback

import com.dratarel.esap.player.PlayerController
import com.dratarel.esap.player.metadata.MetadataRepository
import com.dratarel.esap.player.metadata.MetadataSource
import nl.obleria.npo.cast.CastService
import nl.obleria.npo.repository.PodcastStore
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager

class CastEnabledPlayer(
        player: PlayerController,
        metadataModel: MetadataSource,
        castService: CastService,
        bookmarkModel: MetadataRepository,
        preferenceService: PreferenceService,
        analyticsService: TrackingManager,
        luisterDatabaseRepository: PodcastStore
) : NowPlayingViewModel(
        player,
        metadataModel,
        preferenceService,
        castService,
        bookmarkModel,
        analyticsService,
        luisterDatabaseRepository
) {
	init {
		// The preference is read once, when this model is created, and that value is what this
		// code hands to the queue.
		player.queue.setAutoPlayNextItem(preferenceService.autoplayNextEpisode)
	}
}

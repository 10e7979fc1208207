/*
 * Adds nothing to NowPlayingViewModel and passes its seven dependencies straight through, with no
 * analytics override and no autoplay setup.
 */
package nl.obleria.npo.player.playback

import com.dratarel.esap.player.PlayerController
import com.dratarel.esap.player.metadata.MetadataRepository
import com.dratarel.esap.player.metadata.MetadataSource
import nl.obleria.npo.cast.CastService
import nl.obleria.npo.repository.PodcastStore
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager

/**
 * The super call passes bookmarkModel before analyticsService, so callers must follow this
 * constructor's own parameter order.
 */
class DefaultNpoPlayer(
    player: PlayerController,
    metadataModel: MetadataSource,
    preferenceService: PreferenceService,
    castService: CastService,
    bookmarkModel: MetadataRepository,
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
)

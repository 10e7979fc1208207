/*
 * Extends NowPlayingViewModel with an analytics service taken from the constructor and with two
 * LiveData streams that combine the inherited song title, artist and show name. Each combined
 * value comes from a nested factory that turns missing (null) inputs into empty strings, so
 * observers always get non-null pairs and triples.
 */
package nl.obleria.npo.player.playback

import com.dratarel.esap.player.PlayerController
import com.dratarel.esap.player.metadata.MetadataRepository
import com.dratarel.esap.player.metadata.MetadataSource
import nl.obleria.npo.cast.CastService
import nl.obleria.npo.repository.PodcastStore
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.util.CombinedLiveData
import nl.obleria.npo.util.CombinedLiveData2

/**
 * The arguments are passed to the superclass in a different order than they are declared here, so
 * a change must follow the superclass's parameter order, not this list.
 */
class CachedPlayer(
    player: PlayerController,
    metadataModel: MetadataSource,
    preferenceService: PreferenceService,
    castService: CastService,
    playerAnalyticsService: TrackingManager,
    luisterDatabaseRepository: PodcastStore,
    bookmarkModel: MetadataRepository,
) : NowPlayingViewModel(
    player,
    metadataModel,
    preferenceService,
    castService,
    bookmarkModel,
    playerAnalyticsService,
    luisterDatabaseRepository
) {
    /**
     * This is set in the init block below, which runs only after the NowPlayingViewModel
     * constructor has returned.
     */
    override val analyticsService: TrackingManager

    init {
        this.analyticsService = playerAnalyticsService
    }

    class PairFactory : (String?, String?) -> Pair<String, String> {
        /**
         * Null becomes an empty string, so (null, "Artist") gives ("", "Artist").
         */
        operator override fun invoke(t: String?, u: String?): Pair<String, String> = Pair(t.orEmpty(), u.orEmpty())
    }

    /**
     * Each combined emission is built by PairFactory from the latest song title and artist.
     */
    val pairs: CombinedLiveData<String, String, Pair<String, String>> =
        CombinedLiveData(songTitle, songArtist, CachedPlayer.PairFactory())
    /**
     * This is the same as pairs but also uses the show name, with TripleFactory building the result.
     */
    val triples: CombinedLiveData2<String, String, String, kotlin.Triple<String, String, String>> =
        CombinedLiveData2(songTitle, songArtist, showName, TripleFactory())

    class TripleFactory : (String?, String?, String?) -> kotlin.Triple<String, String, String> {
        // This works like PairFactory with a third value, so (null, "A", null) gives ("", "A",
        // "").
        operator override fun invoke(
            s: String?,
            t: String?,
            u: String?
        ): kotlin.Triple<String, String, String> = kotlin.Triple(s.orEmpty(), t.orEmpty(), u.orEmpty())
    }
}

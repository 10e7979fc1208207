package nl.obleria.npo.cast

import com.dratarel.esap.player.metadata.TrackMetadata
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import io.reactivex.Observable
import io.reactivex.functions.Function
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.NowPlaying

// Uses the track when one is playing, otherwise falls back to the show's presenters
internal object NowPlayingToItem : Function<NowPlaying, Observable<Optional<TrackMetadata>>> {

    /**
     * The show name is always the title. With a track, its title and artist fill song and
     * artist. Without one, the presenters are joined, e.g. "A & B". The cover is used only when
     * the first info screen is a CoverInfoScreen.
     */
    override fun apply(item: NowPlaying) = item.track?.let {
        Observable.just(
            TrackMetadata(
                title = item.show?.name
                    ?: "",
                song = item.track.title
                    ?: "",
                artist = item.track.artist
                    ?: "",
                albumArtUrl = (item.show?.infoScreen?.firstOrNull() as? CoverInfoScreen)?.url
            ).toOptional()
        )
    } ?: Observable.just(
        TrackMetadata(
            title = item.show?.name
                ?: "",
            presenterOfShow = item.show?.presenters?.joinToString(separator = " & ")?.trim()
                ?: "",
            albumArtUrl = (item.show?.infoScreen?.firstOrNull() as? CoverInfoScreen)?.url
        ).toOptional()
    )
}

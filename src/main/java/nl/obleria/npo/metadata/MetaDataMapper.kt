/*
 * Turns a NowPlaying snapshot into player metadata, sorting info screens into cover and text
 * arrays and filling missing show or track fields with empty strings.
 */
package nl.obleria.npo.metadata

import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.NowPlaying
import nl.obleria.npo.data.model.TextInfoScreen
import nl.obleria.npo.player.model.entity.NpoPlayerMetaData

object MetaDataMapper {
    fun toPlayerMetaData(nowPlaying: NowPlaying): NpoPlayerMetaData {
        val covers = ArrayList<CoverInfoScreen>()
        val texts = ArrayList<TextInfoScreen>()

        // Show screens are added before track screens, so each array lists the show's first;
        // screens of other types are dropped, and a null show or list adds nothing.
        nowPlaying.show?.infoScreen?.forEach { info ->
            when (info) {
                is CoverInfoScreen -> covers.add(info)
                is TextInfoScreen -> texts.add(info)
                else -> {
                }
            }
        }

        nowPlaying.track?.infoScreen?.forEach { info ->
            when (info) {
                is CoverInfoScreen -> covers.add(info)
                is TextInfoScreen -> texts.add(info)
                else -> {
                }
            }
        }
        // Only the start, end and broadcasters stay null without a show; presenters are joined
        // with ", ", giving an empty string for an empty list.
        return NpoPlayerMetaData(
            showName = nowPlaying.show?.name ?: "",
            title = nowPlaying.track?.title ?: "",
            startDateTime = nowPlaying.show?.from,
            endDateTime = nowPlaying.show?.until,
            nowPlaying = nowPlaying.show?.name.orEmpty() ?: "",
            songTitle = nowPlaying.track?.title.orEmpty() ?: "",
            songArtist = nowPlaying.track?.artist.orEmpty() ?: "",
            infoScreen = Pair(covers.toTypedArray(), texts.toTypedArray()),
            showPresenter = nowPlaying.show?.presenters?.joinToString() ?: "",
            description = nowPlaying.show?.description ?: "",
            broadcaster = nowPlaying.show?.broadcasters
        )
    }
}

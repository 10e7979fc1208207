package nl.obleria.npo.metadata

import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.NowPlaying
import nl.obleria.npo.data.model.TextInfoScreen
import nl.obleria.npo.player.model.entity.NpoPlayerMetaData

object MetaDataMapper {
    /**
     * Show info screens are collected before track ones, and that order is kept in the resulting
     * arrays. Info screens of any other type are dropped.
     */
    fun toPlayerMetaData(nowPlaying: NowPlaying): NpoPlayerMetaData {
        val covers = ArrayList<CoverInfoScreen>()
        val texts = ArrayList<TextInfoScreen>()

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
        // A missing show or track yields empty strings, while the start and end times and
        // broadcasters stay null.
        return NpoPlayerMetaData(
            date = nowPlaying.show?.name ?: "",
            title = nowPlaying.track?.title ?: "",
            startTime = nowPlaying.show?.from,
            endTime = nowPlaying.show?.until,
            startTimeString = nowPlaying.show?.name.orEmpty() ?: "",
            description = nowPlaying.track?.title.orEmpty() ?: "",
            artist = nowPlaying.track?.artist.orEmpty() ?: "",
            coverInfoScreen = Pair(covers.toTypedArray(), texts.toTypedArray()),
            presenters = nowPlaying.show?.presenters?.joinToString() ?: "",
            categories = nowPlaying.show?.description ?: "",
            broadcasters = nowPlaying.show?.broadcasters
        )
    }
}

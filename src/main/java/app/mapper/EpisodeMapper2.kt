package app.mapper

import app.datetime.DateTimeConverter
import app.graphql.GetBroadcastsByChannelAndDateQuery
import nl.obleria.npo.luister.data.model.Broadcaster
import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.model.EpisodeType
import nl.obleria.npo.luister.data.model.RadioPresenter

object EpisodeMapper2 {
    /**
     * One Episode per broadcast, in input order. The date formatter is fetched once for the whole
     * list rather than per item.
     */
    fun toEpisodes(items: List<GetBroadcastsByChannelAndDateQuery.DataItem>): List<Episode> {
        val dateFormatter = DateTimeConverter.instance

        return items.map { item ->
            val wrapper = item.broadcastFields
            // Broadcast image first, then the programme's image
            val imageUrl = wrapper.radioPhotoAssets?.url ?: wrapper.radioProgrammes?.radioPhotoAssets?.url

            // A missing player mid becomes an empty mid, and only the first audio asset is used.
            // Missing broadcaster or presenter lists stay null, while null entries inside them
            // still become objects with a null name.
            Episode(
                type = EpisodeType.PROGRAM,
                id = wrapper.id,
                mid = wrapper.player?.mid ?: "",
                feedId = wrapper.radioProgrammes?.id,
                parentName = wrapper.radioProgrammes?.name,
                name = wrapper.name,
                slug = wrapper.slug,
                url = wrapper.url,
                imageUrl = imageUrl,
                audioUrl = wrapper.radioAudioAssets?.firstOrNull()?.url,
                description = wrapper.description,
                from = dateFormatter.convert(wrapper.from),
                until = dateFormatter.convert(wrapper.until),
                coreBroadcasters = wrapper.coreBroadcasters?.map {
                    Broadcaster(
                        name = it?.name
                    )
                },
                radioPresenters = wrapper.radioPresenters?.map {
                    RadioPresenter(
                        name = it?.name
                    )
                }
            )
        }
    }
}

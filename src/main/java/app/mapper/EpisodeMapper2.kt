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

            // A missing player mid becomes an empty npoId, and only the first audio asset is used.
            // Missing broadcaster or presenter lists stay null, while null entries inside them
            // still become objects with a null name.
            Episode(
                type = EpisodeType.PROGRAM,
                id = wrapper.id,
                npoId = wrapper.player?.mid ?: "",
                programId = wrapper.radioProgrammes?.id,
                program = wrapper.radioProgrammes?.name,
                title = wrapper.name,
                slug = wrapper.slug,
                url = wrapper.url,
                logo = imageUrl,
                audio = wrapper.radioAudioAssets?.firstOrNull()?.url,
                description = wrapper.description,
                subtitle = null,
                audioSource = null,
                availableFrom = dateFormatter.convert(wrapper.from),
                availableUntil = dateFormatter.convert(wrapper.until),
                broadcasters = wrapper.coreBroadcasters?.map {
                    Broadcaster(
                        name = it?.name
                    )
                },
                radioPersons = wrapper.radioPresenters?.map {
                    RadioPresenter(
                        name = it?.name
                    )
                }
            )
        }
    }
}

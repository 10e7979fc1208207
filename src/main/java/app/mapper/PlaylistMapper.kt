package app.mapper

import app.graphql.GetClassicalPlaylistByIdQuery
import nl.obleria.npo.luister.data.model.ClassicalComposer
import nl.obleria.npo.luister.data.model.ClassicalInstrument
import nl.obleria.npo.luister.data.model.ClassicalOrchestra
import nl.obleria.npo.luister.data.model.ClassicalPerformance
import nl.obleria.npo.luister.data.model.ClassicalPerformanceType
import nl.obleria.npo.luister.data.model.ClassicalPerformer
import nl.obleria.npo.luister.data.model.ClassicalPerformerInstrument
import nl.obleria.npo.luister.data.model.ClassicalPlaylist
import nl.obleria.npo.luister.util.extensions.isNotNull

object PlaylistMapper {
    /**
     * Unlike the summary mapper, every input item yields a playlist. An item without a classical
     * playlist component gets an empty performance list and a null description.
     */
    fun map(e: List<GetClassicalPlaylistByIdQuery.PlaylistData>): List<ClassicalPlaylist> =
            e.mapTo(ArrayList(e.size)) { item ->
                val body = item.body?.firstOrNull { isNotNull(it?.onCmsArticleBodyClassicalPlaylist) }
                val playlist = body?.onCmsArticleBodyClassicalPlaylist?.playlist
                val fields = playlist?.classicalPlaylistFields
                val performances = fields?.classicalPerformances
                        ?.mapNotNull {
                            // Filter out entries with invalid performance info

                            it?.classicalPerformancesFields?.run {
                                // Entries whose performance fields are null are dropped. The rest
                                // carry the playlist's id, use its title as station name and use
                                // its url as program id.
                                ClassicalPerformance(
                                        type = ClassicalPerformanceType.PLAYLIST,
                                        id = id.orEmpty(),
                                        midId = player?.mid.orEmpty(),
                                        playlistId = item.playlistId,
                                        radioStationName = item.title,
                                        programId = item.url.orEmpty(),
                                        title = name.orEmpty(),
                                        description = description.orEmpty(),
                                        stream = file,
                                        durationInSeconds = fileDuration?.div(1000L) ?: 0,
                                        image = images?.firstOrNull()?.url ?: item.cmsImagePortrait?.url ?: item.cmsImageLandscape?.url,
                                        order = order,
                                        composers = classicalComposers.orEmpty().map {
                                            // Null composer entries are kept with null id and
                                            // name.
                                            ClassicalComposer(
                                                it?.classicalComposersFields?.id,
                                                it?.classicalComposersFields?.name
                                            )
                                            },
                                        performers = classicalPerformancePerformerInstrument.orEmpty()
                                                .mapNotNull { it?.classicalPerformancePerformerInstrumentFields }
                                                .map {
                                                    // Performer entries without fields have already been
                                                    // dropped; id and name may still be null.
                                                    ClassicalPerformerInstrument(
                                                        performer = ClassicalPerformer(
                                                                it.classicalPerformers?.classicalPerformersFields?.id,
                                                                it.classicalPerformers?.classicalPerformersFields?.name
                                                            ),
                                                        instrument = ClassicalInstrument(
                                                                it.classicalInstruments?.classicalInstrumentsFields?.id,
                                                                it.classicalInstruments?.classicalInstrumentsFields?.name
                                                            )
                                                    )
                                                },
                                        conductors = classicalConductors.orEmpty()
                                                .mapNotNull { it?.classicalPerformancePerformerInstrumentFields }
                                                .map {
                                                    // Conductors never set an instrument.
                                                    ClassicalPerformerInstrument(
                                                        performer = ClassicalPerformer(
                                                                it.classicalPerformers?.classicalPerformersFields?.id,
                                                                it.classicalPerformers?.classicalPerformersFields?.name
                                                            )
                                                    )
                                                },
                                        orchestras = classicalOrchestras.orEmpty().map {
                                            // Null orchestra entries are kept with null id and
                                            // name.
                                            ClassicalOrchestra(
                                                it?.classicalOrchestrasFields?.id,
                                                it?.classicalOrchestrasFields?.name
                                            )
                                        }
                                )
                            }
                        }.orEmpty()

                // Unlike performance images, the playlist image falls back to an empty string. The
                // url doubles as the subtitle.
                ClassicalPlaylist(
                        id = item.playlistId,
                        title = item.title,
                        description = fields?.description,
                        image = item.cmsImagePortrait?.url ?: item.cmsImageLandscape?.url ?: "",
                        subtitle = item.url,
                        performances = performances
                )
            }
}

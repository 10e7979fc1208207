/*
 * Builds full ClassicalPlaylist models, performances included, from playlist-by-id query data,
 * with one playlist for each input item. For each item it takes the first body entry that passes
 * isNotNull on its playlist variant and reads that playlist's fields. It then maps every usable
 * performance into a ClassicalPerformance of type PLAYLIST, which carries the item's playlist id,
 * title and url as its feed. An item without a playlist is still kept, with no performances and a
 * null description.
 */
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
     * mapTo into a presized list keeps every input item, so the output size always equals the
     * input size.
     */
    fun map(e: List<GetClassicalPlaylistByIdQuery.PlaylistData>): List<ClassicalPlaylist> =
            e.mapTo(ArrayList(e.size)) { item ->
                val body = item.body?.firstOrNull { isNotNull(it?.onCmsArticleBodyClassicalPlaylist) }
                // When body is null or no entry matches, the safe calls leave playlist, and then
                // fields, null without throwing.
                val playlist = body?.onCmsArticleBodyClassicalPlaylist?.playlist
                // These fields supply both the performance list and the playlist description.
                val fields = playlist?.classicalPlaylistFields
                // A null fields object or a missing performance list ends as an empty list through
                // the trailing orEmpty.
                val performances = fields?.classicalPerformances
                        ?.mapNotNull {
                            // Filter out entries with invalid performance info

                            it?.classicalPerformancesFields?.run {
                                // Inside run, bare names such as id, name, file and order refer to
                                // the performance fields, while item reaches the outer playlist
                                // data. The duration divides with truncation, so 240500 gives 240,
                                // and a null value gives 0. The image uses the performance's first
                                // image, then the item's portrait image, then its landscape image,
                                // and can end up null.
                                ClassicalPerformance(
                                        type = ClassicalPerformanceType.PLAYLIST,
                                        id = id.orEmpty(),
                                        mid = player?.mid.orEmpty(),
                                        feedId = item.playlistId,
                                        feedName = item.title,
                                        feedUrl = item.url.orEmpty(),
                                        name = name.orEmpty(),
                                        description = description.orEmpty(),
                                        audioUrl = file,
                                        fileDuration = fileDuration?.div(1000L) ?: 0,
                                        imageUrl = images?.firstOrNull()?.url ?: item.cmsImagePortrait?.url ?: item.cmsImageLandscape?.url,
                                        order = order,
                                        classicalComposers = classicalComposers.orEmpty().map {
                                            // Null composer entries still produce a composer with
                                            // a null id and name rather than being removed.
                                            ClassicalComposer(
                                                it?.classicalComposersFields?.id,
                                                it?.classicalComposersFields?.name
                                            )
                                            },
                                        classicalPerformerInstruments = classicalPerformancePerformerInstrument.orEmpty()
                                                .mapNotNull { it?.classicalPerformancePerformerInstrumentFields }
                                                .map {
                                                    // Entries without performer-instrument fields are
                                                    // dropped before mapping. Each remaining entry
                                                    // becomes a performer paired with an instrument.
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
                                        classicalConductors = classicalConductors.orEmpty()
                                                .mapNotNull { it?.classicalPerformancePerformerInstrumentFields }
                                                .map {
                                                    // Conductors reuse the performer-instrument fields
                                                    // but set only the performer and leave the
                                                    // instrument at its default.
                                                    ClassicalPerformerInstrument(
                                                        performer = ClassicalPerformer(
                                                                it.classicalPerformers?.classicalPerformersFields?.id,
                                                                it.classicalPerformers?.classicalPerformersFields?.name
                                                            )
                                                    )
                                                },
                                        classicalOrchestras = classicalOrchestras.orEmpty().map {
                                            // A null orchestra entry yields an orchestra with a
                                            // null id and name, matching the composer handling.
                                            ClassicalOrchestra(
                                                it?.classicalOrchestrasFields?.id,
                                                it?.classicalOrchestrasFields?.name
                                            )
                                        }
                                )
                            }
                        }.orEmpty()

                // Unlike performance images, the playlist image falls back to an empty string.
                ClassicalPlaylist(
                        id = item.playlistId,
                        name = item.title,
                        description = fields?.description,
                        image = item.cmsImagePortrait?.url ?: item.cmsImageLandscape?.url ?: "",
                        url = item.url,
                        classicalPerformances = performances
                )
            }
}

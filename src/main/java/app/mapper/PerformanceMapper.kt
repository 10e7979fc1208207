/*
 * Converts performance response items into ClassicalPerformance models of type CONCERT, one for
 * each input item and in the same order. Each item is destructured into a source and a
 * performance. The source's name fills the feed name, and the source's images serve as a fallback
 * image. The nested composer, performer-instrument, conductor and orchestra lists each become
 * model lists, and a null list becomes an empty one.
 */
package app.mapper

import app.graphql.PerformanceResponse
import nl.obleria.npo.luister.data.model.ClassicalComposer
import nl.obleria.npo.luister.data.model.ClassicalInstrument
import nl.obleria.npo.luister.data.model.ClassicalOrchestra
import nl.obleria.npo.luister.data.model.ClassicalPerformance
import nl.obleria.npo.luister.data.model.ClassicalPerformanceType
import nl.obleria.npo.luister.data.model.ClassicalPerformer
import nl.obleria.npo.luister.data.model.ClassicalPerformerInstrument

object PerformanceMapper {

    /**
     * mapTo emits exactly one element for each item and never skips one, so the list is presized
     * to the input size.
     */
    fun map(e: List<PerformanceResponse.PerformanceItem>): List<ClassicalPerformance> =
            e.mapTo(ArrayList(e.size)) { (source, p) ->
                val radioStationName = source?.name.orEmpty()
                // The thumbnail is the performance's first image, then the source's first image,
                // and otherwise stays null.
                val thumb = p.images?.firstOrNull()?.url ?: source?.images?.firstOrNull()?.url
                // Integer division by 1000 truncates. For example, 185999 gives 185, and a missing
                // duration gives 0.
                val durationInSeconds = p.fileDuration?.div(1000L) ?: 0L

                ClassicalPerformance(
                    type = ClassicalPerformanceType.CONCERT,
                    id = p.id.orEmpty(),
                    mid = p.player?.mid.orEmpty(),
                    feedId = null,
                    feedName = radioStationName,
                    name = p.name.orEmpty(),
                    description = p.description.orEmpty(),
                    audioUrl = p.file,
                    fileDuration = durationInSeconds,
                    imageUrl = thumb,
                    order = p.order,
                    classicalComposers = p.classicalComposers.orEmpty().map {
                        // Null composer entries are not filtered out and still produce a composer
                        // with a null id and name.
                        ClassicalComposer(
                            it?.classicalComposersFields?.id,
                            it?.classicalComposersFields?.name
                        )
                    },
                    classicalPerformerInstruments = p.classicalPerformancePerformerInstrument.orEmpty()
                       .mapNotNull { it?.classicalPerformancePerformerInstrumentFields }
                        .map {
                            // Entries without performer-instrument fields are dropped first. Each
                            // remaining entry pairs a performer with an instrument, and either can
                            // carry a null id and name.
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
                    classicalConductors = p.classicalConductors.orEmpty()
                        .mapNotNull { it?.classicalPerformancePerformerInstrumentFields }
                        .map {
                            // Conductors read the same performer-instrument fields but set only
                            // the performer, so the instrument keeps its default.
                            ClassicalPerformerInstrument(
                                performer = ClassicalPerformer(
                                        it.classicalPerformers?.classicalPerformersFields?.id,
                                        it.classicalPerformers?.classicalPerformersFields?.name
                                    )
                            )
                        },
                    classicalOrchestras = p.classicalOrchestras.orEmpty().map {
                        // As with composers, a null orchestra entry becomes an orchestra with a
                        // null id and name instead of being skipped.
                        ClassicalOrchestra(
                            it?.classicalOrchestrasFields?.id,
                            it?.classicalOrchestrasFields?.name
                        )
                    }
                )
            }

}

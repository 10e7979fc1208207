/*
 * Turns GraphQL concert feed items into ClassicalConcert models, each holding its mapped
 * ClassicalPerformance list, with exactly one concert per input item and in input order. For each
 * item, the first body segment with a non-null block supplies the concert data: composers,
 * occasions, broadcasters, performers, venue and the nested performances. Each performance is then
 * mapped with its own composers, eras, performer and instrument pairs, conductors and orchestras.
 * Missing lists become empty lists and null entries are dropped. The single DateTimeConverter
 * instance is fetched once per call and converts the recorded date.
 */
package app.mapper

import app.graphql.ClassicalConcertResponse
import app.datetime.DateTimeConverter
import nl.obleria.npo.luister.data.model.Broadcaster
import nl.obleria.npo.luister.data.model.ClassicalComposer
import nl.obleria.npo.luister.data.model.ClassicalConcert
import nl.obleria.npo.luister.data.model.ClassicalEra
import nl.obleria.npo.luister.data.model.ClassicalInstrument
import nl.obleria.npo.luister.data.model.ClassicalOccasion
import nl.obleria.npo.luister.data.model.ClassicalOrchestra
import nl.obleria.npo.luister.data.model.ClassicalPerformance
import nl.obleria.npo.luister.data.model.ClassicalPerformanceType
import nl.obleria.npo.luister.data.model.ClassicalPerformer
import nl.obleria.npo.luister.data.model.ClassicalPerformerInstrument
import nl.obleria.npo.luister.data.model.ClassicalVenue
import nl.obleria.npo.luister.data.model.RadioProgrammes

object ClassicalConcertMapper {

    fun toClassicalConcerts(items: List<ClassicalConcertResponse.ConcertItem>): List<ClassicalConcert> {
        // The converter is fetched once, before the loop, and reused for every item.
        val dateFormatter = DateTimeConverter.instance
        val result = mutableListOf<ClassicalConcert>()

        for (item in items) {
            // If body is null or no segment has a block, streamData ends up null. The concert is
            // still added, with only item-level fields, empty lists and a venue whose id and name
            // are null.
            val segments = item.body
            // First segment that carries concert data
            val firstSegment = segments?.firstOrNull { it?.block != null }
            val streamId = firstSegment?.block?.concert
            val streamData = streamId?.concert

            // mapNotNull drops both null entries and entries whose fields are null, and orEmpty
            // turns a missing list into an empty one. A list of three with one null entry gives
            // two elements.
            val composers = streamData?.composers?.mapNotNull { it?.composerFields }.orEmpty()
            val occasions = streamData?.occasions?.mapNotNull { it?.occasionFields }.orEmpty()
            val broadcasters = streamData?.broadcasters?.mapNotNull { it?.broadcasterFields }.orEmpty()
            val concertPerformers = streamData?.performers?.mapNotNull { it?.performerFields }.orEmpty()
            // The venue is a single object, not a list, so it stays nullable here.
            val venue = streamData?.venues?.venueFields

            val performances = mutableListOf<ClassicalPerformance>()
            for (performanceWrapper in streamData?.performances.orEmpty()) {
                // Null wrappers and wrappers without performanceFields are skipped, so there can
                // be fewer performances than source entries.
                val performance = performanceWrapper?.performanceFields ?: continue

                val perfComposers = performance.classicalComposers?.mapNotNull { it?.classicalComposersFields }.orEmpty()
                val perfEras = performance.classicalEras?.mapNotNull { it?.classicalErasFields }.orEmpty()
                val perfPerformers = performance.classicalPerformancePerformerInstrument
                    ?.mapNotNull { it?.classicalPerformancePerformerInstrumentFields }.orEmpty()
                // Conductors share the performer and instrument field type, but only the performer
                // part is used when they are mapped below.
                val perfConductors = performance.classicalConductors
                    ?.mapNotNull { it?.classicalPerformancePerformerInstrumentFields }.orEmpty()
                val perfOrchestras = performance.classicalOrchestras
                    ?.mapNotNull { it?.classicalOrchestrasFields }.orEmpty()

                // feedId and feedName are the enclosing item's id and title. fileDuration is
                // divided by 1000 with Long division, so 90500 becomes 90 and a null value becomes
                // 0. The image falls back from the performance's first image to the item's
                // portrait and then its landscape image, and is null if none exists.
                performances.add(
                    ClassicalPerformance(
                        type = ClassicalPerformanceType.CONCERT,
                        id = performance.id.orEmpty(),
                        mid = performance.player?.mid.orEmpty(),
                        feedId = item.id,
                        feedName = item.title,
                        name = performance.name.orEmpty(),
                        description = performance.description.orEmpty(),
                        audioUrl = performance.file,
                        fileDuration = (performance.fileDuration?.toLong() ?: 0L) / 1000,
                        imageUrl = performance.images?.firstOrNull()?.url ?: item.cmsImagePortrait?.url ?: item.cmsImageLandscape?.url,
                        order = performance.order,
                        classicalComposers = perfComposers.map {
                            ClassicalComposer(id = it.id, name = it.name)
                        },
                        classicalEras = perfEras.map {
                            ClassicalEra(id = it.id, name = it.name)
                        },
                        classicalPerformerInstruments = perfPerformers.map { pp ->
                            ClassicalPerformerInstrument(
                                performer = ClassicalPerformer(
                                    id = pp.classicalPerformers?.classicalPerformersFields?.id,
                                    name = pp.classicalPerformers?.classicalPerformersFields?.name
                                ),
                                instrument = ClassicalInstrument(
                                    id = pp.classicalInstruments?.classicalInstrumentsFields?.id,
                                    name = pp.classicalInstruments?.classicalInstrumentsFields?.name
                                )
                            )
                        },
                        classicalConductors = perfConductors.map { pp ->
                            ClassicalPerformerInstrument(
                                performer = ClassicalPerformer(
                                    id = pp.classicalPerformers?.classicalPerformersFields?.id,
                                    name = pp.classicalPerformers?.classicalPerformersFields?.name
                                )
                            )
                        },
                        classicalOrchestras = perfOrchestras.map {
                            ClassicalOrchestra(id = it.id, name = it.name)
                        }
                    )
                )
            }

            // The description prefers the item's introduction over the stream description. The
            // image falls back from portrait to landscape and then to an empty string, never null.
            // Venue and RadioProgrammes objects are always created, even when their sources are
            // null.
            result.add(
                ClassicalConcert(
                    id = item.id,
                    name = item.title,
                    url = item.url,
                    description = item.introduction ?: streamData?.description,
                    recordedAt = dateFormatter.convert(streamData?.recordedAt),
                    image = item.cmsImagePortrait?.url ?: item.cmsImageLandscape?.url ?: "",
                    subtitle = item.subtitle,
                    classicalVenue = ClassicalVenue(
                        id = venue?.id,
                        name = venue?.name
                    ),
                    classicalPerformances = performances,
                    classicalOccasions = occasions.map {
                        ClassicalOccasion(id = it.id, name = it.name)
                    },
                    classicalComposers = composers.map {
                        ClassicalComposer(id = it.id, name = it.name)
                    },
                    coreBroadcasters = broadcasters.map {
                        // Only the broadcaster name is carried over.
                        Broadcaster(name = it.name)
                    },
                    classicalPerformerInstruments = concertPerformers.map { pp ->
                        ClassicalPerformerInstrument(
                            performer = ClassicalPerformer(
                                id = pp.classicalPerformers?.classicalPerformersFields?.id,
                                name = pp.classicalPerformers?.classicalPerformersFields?.name
                            ),
                            instrument = ClassicalInstrument(
                                id = pp.classicalInstruments?.classicalInstrumentsFields?.id,
                                name = pp.classicalInstruments?.classicalInstrumentsFields?.name
                            )
                        )
                    },
                    radioProgrammes = RadioProgrammes(
                        id = item.radioProgrammes?.id,
                        name = item.radioProgrammes?.name,
                        slug = item.radioProgrammes?.slug
                    )
                )
            )
        }

        // One entry per input item, in the same order; an empty input gives an empty list.
        return result
    }
}

/*
 * Converts concert query items into ClassicalConcert models and skips any item whose body yields
 * no concert.
 */
package app.mapper

import app.graphql.GetClassicalConcertsQuery
import nl.obleria.npo.luister.data.model.ClassicalConcert
import nl.obleria.npo.luister.util.extensions.isNotNull

object ConcertMapper {
    fun map(e: List<GetClassicalConcertsQuery.ConcertItem>): List<ClassicalConcert> = e.mapNotNull { item ->
        val body = item.body?.firstOrNull { isNotNull(it?.classicalConcert) }
        // Returning null here makes mapNotNull drop the item, so the output can be shorter than
        // the input.
        val concert = body?.classicalConcert?.concert ?: return@mapNotNull null
        val fields = concert.classicalConcertsOverviewFields

        // The description uses the item introduction before the overview description. The image
        // uses the portrait image, then the landscape image, then an empty string.
        ClassicalConcert(
                id = item.id,
                name = item.title,
                subtitle = item.subtitle,
                description = item.introduction ?: fields?.description,
                image = item.cmsImagePortrait?.url ?: item.cmsImageLandscape?.url ?: ""
        )
    }
}

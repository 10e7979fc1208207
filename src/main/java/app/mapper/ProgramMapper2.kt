/*
 * Maps programme filter items one-to-one to Program models, keeping only slug and name; id and
 * description are null and coreBroadcasters is empty.
 */
package app.mapper

import app.graphql.ClassicalConcertsFilterQuery
import nl.obleria.npo.luister.data.model.Program

object ProgramMapper2 {
    fun toPrograms(items: List<ClassicalConcertsFilterQuery.ProgrammeItem>): List<Program> {
        return items.map { item ->
            Program(
                id = null,
                slug = item.slug,
                name = item.name,
                description = null,
                coreBroadcasters = listOf()
            )
        }
    }
}

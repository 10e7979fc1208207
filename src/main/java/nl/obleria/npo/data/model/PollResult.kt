/*
 * Poll outcome keyed by identifier, whose answers default to an empty list when absent.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PollResult(
    val identifier: String,
    val answers: List<Answer> = listOf()
)

/*
 * Wraps a PollQuestion under the JSON key "poll_question" as a SealedBase subtype.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PollQuestionBody(
    @Json(name = "poll_question") val question: PollQuestion
) : SealedBase()

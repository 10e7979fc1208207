/*
 * Message body that wraps one PollResult read from the JSON key poll_result.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PollResultBody(
        @Json(name = "poll_result")
        val result: PollResult
) : SealedBase()

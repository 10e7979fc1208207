/*
 * Models a poll question for Moshi's generated adapter. Its view and status enums map to lowercase
 * JSON strings, and answers falls back to an empty list when absent.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PollQuestion(
    val identifier: String,
    val view: ViewType,
    val status: QuestionStatus,
    val answers: List<Answer> = emptyList()
) {
    enum class ViewType {
        @Json(name = "list")
        LIST,

        @Json(name = "chips")
        CHIPS
    }

    enum class QuestionStatus {
        @Json(name = "open")
        OPEN,

        @Json(name = "closed")
        CLOSED
    }
}

/*
 * Chat message that carries a poll question and is read from JSON with the keys from, notify_user
 * and created_at. status and vote are transient, so JSON never fills them and they start as
 * DEFAULT and null.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class PollQuestionMessage(
        val id: Int,
        val origin: String,
        @Json(name = "from")
        val author: Author = getDefaultAuthor(),
        val body: PollQuestionBody,
        @Json(name = "notify_user")
        val notifyUser: Boolean,
        @Json(name = "created_at")
        val created: Date?,
        @Transient
        var status: MessageState = MessageState.DEFAULT,
        @Transient
        var vote: PollVote? = null,
) : ChatMessage() {
    override val messageId: Int
        get() = id
    override val text: String
        get() = origin
    override val sender: Author
        get() = author
    override val sentDate: Date?
        get() = created
    /**
     * Reads and writes go straight to status, so state and status always hold the same value.
     */
    override var state: MessageState
        get() = status
        set(value) {
            status = value
        }
    val type: String
        get() = ""
}

/*
 * Data class that Moshi codegen turns into a JSON adapter for a poll-vote chat message. The
 * ChatMessage overrides only read or write its constructor properties.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class PollVoteMessage(
    val id: Int,
    val origin: String,
    @Json(name = "from") val author: Author = getDefaultAuthor(),
    val body: PollVote,
    @Json(name = "notify_user") val notifyUser: Boolean,
    @Json(name = "created_at") val created: Date?,
    @Transient
    var status: MessageState = MessageState.DEFAULT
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
     * state reads and writes status. The JSON adapter never reads or writes status, so decoded
     * messages start at MessageState.DEFAULT.
     */
    override var state: MessageState
        get() = status
        set(value) {
            status = value
        }

    val description: String
        get() = ""
}

package nl.obleria.npo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class PollQuestionMessage(
        override val id: Int,
        override val origin: String,
        @Json(name = "from")
        override val author: Author = defaultAuthor(),
        val body: PollQuestionBody,
        @Json(name = "notify_user")
        val notifyUser: Boolean,
        @Json(name = "created_at")
        override val created: Date?,
        @Transient
        override var status: MessageState = MessageState.DEFAULT,
        @Transient
        var vote: PollVote? = null,
) : ChatMessage() {
    override val type: String
        get() = ""
}

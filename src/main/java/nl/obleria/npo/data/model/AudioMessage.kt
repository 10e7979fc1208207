package nl.obleria.npo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class AudioMessage(
    override val id: Int,
    override val origin: String,
    @Json(name = "from") override val author: Author = defaultAuthor,
    val body: AudioBody,
    @Json(name = "notify_user")
    val notifyUser: Boolean = false,
    @Json(name = "created_at") override val created: Date?,
    @Transient override var status: MessageState = MessageState.DEFAULT
): ChatMessage() {

    override val description: String
        get() = "Audio bericht verstuurd naar de studio"
}

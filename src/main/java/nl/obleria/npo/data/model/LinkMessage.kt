package nl.obleria.npo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class LinkMessage(
        override val id: Int,
        override val origin: String,
        @Json(name = "from") override val author: Author = getDefaultAuthor(),
        val body: LinkBody,
        @Json(name = "notify_user") val notifyUser: Boolean,
        @Json(name = "created_at") override val created: Date?,
        @Transient override var status: MessageState = MessageState.DEFAULT
) : ChatMessage() {

    override val previewText: String
        get() = ""
}

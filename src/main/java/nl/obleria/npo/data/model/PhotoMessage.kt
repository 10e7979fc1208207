package nl.obleria.npo.data.model

import app.ui.chat.photo.viewer.PhotoViewer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class PhotoMessage(
    override val id: Int,
    override val origin: String,
    @Json(name = "from") override val author: Author = defaultAuthor,
    override val body: PhotoBody,
    @Json(name = "notify_user") val notifyUser: Boolean = false,
    @Json(name = "created_at") override val created: Date?,
    @Transient override var status: MessageState = MessageState.DEFAULT
) : ChatMessage(), PhotoViewer.Item {

    override val bodyText: String
        get() = body.text

    override val thumbnail: String
        get() = body.photo.thumbnail
}

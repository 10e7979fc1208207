/*
 * JSON model of a chat photo message, exposing its fields through the ChatMessage and
 * PhotoViewer.Item overrides below. The body and thumbnail getters reach into the nested
 * PhotoBody. status sits outside the JSON mapping, so every decoded message starts at
 * MessageState.DEFAULT.
 */
package nl.obleria.npo.data.model

import app.ui.chat.photo.viewer.PhotoViewer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class PhotoMessage(
    val id: Int,
    val origin: String,
    @Json(name = "from") val author: Author = getDefaultAuthor(),
    val body: PhotoBody,
    @Json(name = "notify_user") val notifyUser: Boolean = false,
    @Json(name = "created_at") val created: Date?,
    @Transient var status: MessageState = MessageState.DEFAULT
) : ChatMessage(), PhotoViewer.Item {
    override val messageId: Int
        get() = id
    override val text: String
        get() = origin
    override val sender: Author
        get() = author
    override val sentDate: Date?
        get() = created
    /**
     * Reads and writes go straight to status, so both names always show the same value.
     */
    override var state: MessageState
        get() = status
        set(value) {
            status = value
        }

    override val bodyText: String
        get() = body.text

    /**
     * Only the thumbnail of the nested photo is exposed here; original is not surfaced through
     * this class.
     */
    override val thumbnail: String
        get() = body.photo.thumbnail
}

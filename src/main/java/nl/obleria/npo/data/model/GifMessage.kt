/*
 * A chat message whose body is a GIF. Its fields are exposed through the ChatMessage overrides,
 * with origin serving as the text. When "from" is absent, the author falls back to
 * getDefaultAuthor().
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class GifMessage(
    val id: Int,
    val origin: String,
    @Json(name = "from") val author: Author = getDefaultAuthor(),
    val body: GifBody,
    @Json(name = "notify_user") val notifyUser: Boolean,
    @Json(name = "created_at") val created: Date?,
    @Transient var status: MessageState = MessageState.DEFAULT
) : ChatMessage() {
    override val sender: Author
        get() = author
    override val sentDate: Date?
        get() = created
    override var state: MessageState
        get() = status
        set(value) {
            status = value
        }
    override val messageId: Int
        get() = id
    override val text: String
        get() = origin

    fun getPreviewText() = ""

}

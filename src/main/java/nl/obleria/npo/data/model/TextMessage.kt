/*
 * Chat message read from JSON, exposing its fields through ChatMessage's members; the state field
 * is mutable and left out of serialization.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class TextMessage(
    private val id: Int,
    private val origin: String,
    @Json(name = "from")
    private val author: Author = getDefaultAuthor(),
    private val body: TextBody,
    @Json(name = "notify_user")
    private val notifyUser: Boolean = false,
    @Json(name = "created_at")
    private val created: Date?,
    @Transient
    private var status: MessageState = MessageState.DEFAULT
): ChatMessage() {

    override val messageId get() = id
    /**
     * text returns origin, not the body's text; getBodyText gives that.
     */
    override val text get() = origin
    override val sender: Author get() = author
    override var state
        get() = status
        set(messageState) {
            status = messageState
        }

    override val sentDate get() = created
    fun getBodyText() = this.body.getText()
    fun isNotifyUser() = this.notifyUser
    fun getBody() = this.body
}

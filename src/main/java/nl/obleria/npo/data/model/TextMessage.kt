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

    override fun getMessageId() = id
    /**
     * Returns origin, not the body. getBodyText returns body.text.
     */
    override fun getText() = origin
    override fun getSender(): Author = author
    override fun getState() = status
    override fun setState(messageState: MessageState) {
        status = messageState
    }

    override fun getSentDate() = created
    override fun getBodyText() = this.body.text
    fun isNotifyUser() = this.notifyUser
    fun getBody() = this.body
}

package nl.obleria.npo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class SuggestionMessage(

    private val id: Int,
    private val origin: String,
    @Json(name = "from") private val author: Author = getDefaultAuthor(),
    private val body: SuggestionBody,
    @Json(name = "notify_user") private val notifyUser: Boolean,
    @Json(name = "created_at") private val created: Date?,

    @Transient
    private var status: MessageState = MessageState.DEFAULT,

    @Transient
    private var responded: Boolean? = null
) : ChatMessage() {

    override fun getMessageType(): String {
        return ""
    }

    override fun getSender(): Author {
        return author
    }

    override fun getSentDate(): Date? {
        return created
    }

    override fun getMessageId(): Int {
        return id
    }

    /**
     * Returns origin. The adapter writes "origin" from this getter, so changing it changes the
     * serialized field.
     */
    override fun getText(): String {
        return origin
    }

    override fun getState(): MessageState {
        return status
    }

    override fun setState(newState: MessageState) {
        status = newState
    }

    fun getBody(): SuggestionBody {
        return body
    }

    fun isNotifyUser(): Boolean {
        return notifyUser
    }

    fun getResponded(): Boolean? {
        return responded
    }

    fun setResponded(b: Boolean?) {
        responded = b
    }
}

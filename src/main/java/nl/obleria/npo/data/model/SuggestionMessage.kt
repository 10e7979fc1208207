/*
 * Holds a chat message that carries a SuggestionBody and exposes its id, author, creation date and
 * origin through the ChatMessage members it overrides.
 */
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

    fun getMessageType(): String {
        return ""
    }

    override val sender: Author
        get() = author

    override val sentDate: Date?
        get() = created

    override val messageId: Int
        get() = id

    /**
     * Returns origin. The adapter writes "origin" from this property, so changing it changes the
     * serialized field.
     */
    override val text: String
        get() = origin

    override var state: MessageState
        get() = status
        set(newState) {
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

    /**
     * Like status, responded is never read from or written to JSON, so a parsed message starts
     * with null here.
     */
    fun setResponded(b: Boolean?) {
        responded = b
    }
}

/*
 * Sealed base that maps chat messages onto ChatKit's IMessage; state is a var, so getStatusMessage
 * reflects its latest value.
 */
package nl.obleria.npo.data.model

import com.stfalcon.chatkit.commons.models.IMessage
import java.util.Date

sealed class ChatMessage :IMessage {
    abstract val sender : Author
    abstract val sentDate : Date?
    abstract val messageId: Int
    abstract val text: String
    abstract var state : MessageState
    override fun getUser(): Author = sender
    /**
     * A null sentDate yields a fresh current Date on every call.
     */
    override fun getCreatedAt(): Date = sentDate ?: run { Date() }
    override fun getId(): String = messageId.toString()
    fun getStatusMessage():Int =state.statusMessage
}

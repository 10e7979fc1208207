package nl.obleria.npo.data.model

import d.g.a.h.d.c_2
import java.util.Date

sealed class ChatMessage :c_2 {
    abstract val sender : Author
    abstract val sentDate : Date?
    abstract val messageId: Int
    abstract val text: String
    abstract var state : MessageState
    override fun d(): Author = sender
    /**
     * A null sentDate yields the current time, newly created on every call.
     */
    override fun c(): Date = sentDate ?: run { Date() }
    override fun getId(): String = messageId.toString()
    fun getStatusMessage():Int =state.statusMessage
}

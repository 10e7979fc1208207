package nl.obleria.npo.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.p0
import nl.obleria.npo.util.SingleLiveEvent

class MessageViewModel(private val messageComponent: MessageComponent) : p0() {
    val loadingState = SingleLiveEvent<Boolean>()

    /**
     * Reads through to the component's chat state on every access; nothing is cached here.
     */
    val message: LiveData<MessageComponent.ChatState>
        get() = messageComponent.chatState
}

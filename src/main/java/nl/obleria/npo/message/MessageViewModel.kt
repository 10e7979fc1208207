/*
 * View model holding a one-shot loading flag and passing through the message component's chat
 * state.
 */
package nl.obleria.npo.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import nl.obleria.npo.util.SingleLiveEvent

class MessageViewModel(private val messageComponent: MessageComponent) : ViewModel() {
    val loadingState = SingleLiveEvent<Boolean>()

    val message: LiveData<MessageComponent.ChatState>
        get() = messageComponent.chatState
}

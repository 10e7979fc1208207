package nl.obleria.npo.message

import androidx.lifecycle.e0
import nl.obleria.npo.data.model.ChatMessage
import nl.obleria.npo.data.model.PollVoteMessage

class MessageLiveData<T : ChatMessage> : e0<T>() {

    /**
     * A poll vote is dropped entirely, so observers keep the previous value.
     */
    override fun m(message: T) {
        if (message !is PollVoteMessage) {
            super.m(message)
        }
    }

    override fun p(message: T) {
        if (message !is PollVoteMessage) {
            super.p(message)
        }
    }

}

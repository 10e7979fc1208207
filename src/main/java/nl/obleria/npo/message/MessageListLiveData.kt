package nl.obleria.npo.message

import androidx.lifecycle.e0
import nl.obleria.npo.data.model.ChatMessage
import nl.obleria.npo.data.model.PollVoteMessage

/**
 * Poll votes are removed from every list before observers see it, in both setter overrides.
 */
class MessageListLiveData<T : ChatMessage> : e0<List<T>>() {
    override fun m(messageList: List<T>) {
        super.m(messageList.filterNot {
            it is PollVoteMessage
        })
    }

    override fun p(messageList: List<T>) {
        super.p(messageList.filterNot {
            it is PollVoteMessage
        })
    }

}

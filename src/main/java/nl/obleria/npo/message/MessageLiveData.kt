/*
 * LiveData for single messages that ignores poll vote messages, so observers keep the previous
 * value when one arrives.
 */
package nl.obleria.npo.message

import androidx.lifecycle.MutableLiveData
import nl.obleria.npo.data.model.ChatMessage
import nl.obleria.npo.data.model.PollVoteMessage

class MessageLiveData<T : ChatMessage> : MutableLiveData<T>() {

    override fun setValue(message: T) {
        if (message !is PollVoteMessage) {
            super.setValue(message)
        }
    }

    override fun postValue(message: T) {
        if (message !is PollVoteMessage) {
            super.postValue(message)
        }
    }

}

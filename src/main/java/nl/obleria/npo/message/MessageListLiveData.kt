/*
 * LiveData for message lists that drops poll vote messages from every list passed to setValue or
 * postValue before it is stored.
 */
package nl.obleria.npo.message

import androidx.lifecycle.MutableLiveData
import nl.obleria.npo.data.model.ChatMessage
import nl.obleria.npo.data.model.PollVoteMessage

class MessageListLiveData<T : ChatMessage> : MutableLiveData<List<T>>() {
    override fun setValue(messageList: List<T>) {
        // A list of only votes becomes an empty list, not a skipped update.
        super.setValue(messageList.filterNot {
            it is PollVoteMessage
        })
    }

    override fun postValue(messageList: List<T>) {
        super.postValue(messageList.filterNot {
            it is PollVoteMessage
        })
    }

}

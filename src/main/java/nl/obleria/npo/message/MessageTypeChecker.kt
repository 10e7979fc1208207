/*
 * Tells the chat adapter whether a message matches a custom view type, which picks the holder used
 * to draw it.
 */
package nl.obleria.npo.message

import com.stfalcon.chatkit.messages.MessageHolders
import nl.obleria.npo.data.model.AudioMessage
import nl.obleria.npo.data.model.ChatMessage
import nl.obleria.npo.data.model.GifMessage
import nl.obleria.npo.data.model.LinkMessage
import nl.obleria.npo.data.model.PollQuestionMessage
import nl.obleria.npo.data.model.PollResultMessage
import nl.obleria.npo.data.model.SuggestionMessage

class MessageTypeChecker : MessageHolders.ContentChecker<ChatMessage> {
    override fun hasContentFor(message: ChatMessage, viewType: Byte): Boolean {
        // Each type code accepts one message class: 1 audio, 2 link, 3 suggestion, 4 poll
        // question, 5 poll result, 6 gif.
        when (viewType.toInt()) {
            // An audio message whose original audio string is empty fails this check.
            1 -> if (message is AudioMessage && message.body.audio.original.isNotEmpty()) {
                return true
            }

            2 -> if (message is LinkMessage) {
                return true
            }

            3 -> if (message is SuggestionMessage) {
                return true
            }

            4 -> if (message is PollQuestionMessage) {
                return true
            }

            5 -> if (message is PollResultMessage) {
                return true
            }
            6 -> if (message is GifMessage) {
                return true
            }
        }

        // Reached for any other type code or a class mismatch.
        return false
    }

    companion object
}

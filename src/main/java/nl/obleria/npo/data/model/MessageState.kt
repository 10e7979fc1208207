/*
 * Lists the delivery states of a chat message, and ties each one to a string resource for its
 * status text. Moshi handles this enum without a dedicated adapter.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonClass
import nl.obleria.npo.luister.R

@JsonClass(generateAdapter = false)
enum class MessageState {
    DEFAULT {
        override val statusMessage = R.string.messaging_message_status_default
    },
    SENDING {
        override val statusMessage = R.string.messaging_message_status_sending
    },
    SENT {
        override val statusMessage = R.string.messaging_message_status_sent
    },
    ERROR {
        override val statusMessage = R.string.messaging_message_status_error
    };

    /**
     * This holds an Android string resource id, not the text itself, so it must be resolved
     * through a Context.
     */
    abstract val statusMessage: Int
}

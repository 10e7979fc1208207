/*
 * Shows an incoming audio message's status line and colors it by delivery state. The text comes
 * from the message's getStatusMessage(). DEFAULT, SENDING and SENT share the time color, and ERROR
 * uses the error color. The color is set in each branch, so a reused holder never keeps the
 * previous message's color.
 */
package nl.obleria.npo.message.type

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.stfalcon.chatkit.messages.MessageHolders
import nl.obleria.npo.data.model.AudioMessage
import nl.obleria.npo.data.model.MessageState
import nl.obleria.npo.luister.R

/**
 * The avatar and bubble are not touched here, because onBind does not call super.onBind.
 */
class IncomingAudioViewHolder(itemView: View, payload: Any?) : MessageHolders.BaseIncomingMessageViewHolder<AudioMessage>(itemView, payload) {
    private val statusText: TextView = itemView.findViewById(R.id.messageStatus)

    override fun onBind(message: AudioMessage) {
        statusText.setText(message.getStatusMessage())

        when (message.state) {
            MessageState.DEFAULT,
            MessageState.SENDING,
            MessageState.SENT -> {
                statusText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.message_status_time_text_color
                    )
                )

            }
            MessageState.ERROR -> {
                statusText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.message_error_color
                    )
                )
            }
        }
    }
}

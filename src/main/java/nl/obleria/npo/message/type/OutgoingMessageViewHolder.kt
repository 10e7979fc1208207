/*
 * Binds an outgoing text message. It sets the body text and turns the HTML links in it into
 * clickable spans that open in BrowserActivity. It then fills in the time, the status text and its
 * colour, and picks the bubble background from the message's place in its group.
 */
package nl.obleria.npo.message.type

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.utils.DateFormatter
import nl.obleria.npo.data.model.TextMessage

import nl.obleria.npo.data.model.ChatMessage
import nl.obleria.npo.data.model.MessageState
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.main.BrowserActivity
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import androidx.core.content.ContextCompat

class OutgoingMessageViewHolder
/**
 * Creates a new [OutgoingMessageViewHolder].
 *
 * @param itemView    itemView for parent message holder
 * @param payload     payload for parent message holder
 */
internal constructor(itemView: View, payload: Any?) :
    MessageHolders.OutcomingTextMessageViewHolder<ChatMessage>(itemView, payload) {

    private val statusText: TextView = itemView.findViewById(R.id.messageStatus)
    private val messageText: TextView = itemView.findViewById(R.id.adsMessageText)
    private val timeText: TextView = itemView.findViewById(R.id.adsMessageTime)
    private val bubbleView: View = itemView.findViewById(R.id.bubble)

    override fun getLastInGroupViews(): MutableList<View> {
        return mutableListOf(statusText, timeText)
    }

    override fun onBind(message: ChatMessage) {
        super.onBind(message)

        // The as? cast yields null for any ChatMessage that is not a TextMessage, and that clears
        // the text.
        messageText.text = (message as? TextMessage)?.getBodyText()

        // This runs again on every bind, so the new text gets its own link spans and its own click
        // listener.
        BetterLinkMovementMethod.linkifyHtml(messageText).setOnLinkClickListener(object : BetterLinkMovementMethod.OnLinkClickListener {
            override fun onClick(textView: TextView?, url: String): Boolean {
                // Requires the view's context to be an Activity; any other context makes this cast
                // throw ClassCastException.
                val activity = itemView.context as Activity
                BrowserActivity.openBrowser(activity, "", url)
                // Returning true marks the click as handled, so the link is not also opened by
                // default handling.
                return true
            }
        })

        timeText.text = DateFormatter.format(message.createdAt, DateFormatter.Template.TIME)
        statusText.setText(message.getStatusMessage())

        // Any other state leaves the colour unchanged, so a recycled view keeps the colour from
        // its earlier bind.
        when (message.state) {
            MessageState.DEFAULT,
            MessageState.SENT,
            MessageState.SENDING -> statusText.setTextColor(ContextCompat.getColor(itemView.context, R.color.message_status_time_text_color))
            MessageState.ERROR -> statusText.setTextColor(ContextCompat.getColor(itemView.context, R.color.message_error_color))
            else -> {
            }
        }

        when {
            // isFirstInGroup() is checked before isLastInGroup(), so it wins when both are true. Otherwise the middle
            // bubble is used.
            isFirstInGroup() -> ViewCompat.setBackground(bubbleView,
                ContextCompat.getDrawable(bubbleView.context, R.drawable.message_outgoing_bubble_first_item))
            isLastInGroup() -> ViewCompat.setBackground(bubbleView,
                ContextCompat.getDrawable(bubbleView.context, R.drawable.message_outgoing_bubble_last_item))
            else -> ViewCompat.setBackground(bubbleView,
                ContextCompat.getDrawable(bubbleView.context, R.drawable.message_outgoing_buble_middle_item))
        }
    }
}

/*
 * Shows an incoming plain chat message: the text, the time, links that open in BrowserActivity,
 * and a bubble background chosen by the message's position in its group. The base onBind runs
 * first, and these bindings then replace what it set. The bubble choice depends on
 * isFirstInGroup() and isLastInGroup(), which the base class provides.
 */
package nl.obleria.npo.message.type

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.utils.DateFormatter
import nl.obleria.npo.data.model.ChatMessage
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.main.BrowserActivity
import me.saket.bettermovementmethod.BetterLinkMovementMethod

class IncomingMessageViewHolder(itemView: View, payload: Any?) :
    MessageHolders.IncomingTextMessageViewHolder<ChatMessage>(itemView, payload) {

    /**
     * These view ids are camel case, unlike the underscored ids used by the other incoming
     * holders.
     */
    private val messageText = itemView.findViewById<TextView>(R.id.adsMessageText)
    private val timeText = itemView.findViewById<TextView>(R.id.adsMessageTime)
    private val bubbleView = itemView.findViewById<View>(R.id.bubble)

    /**
     * Only the avatar is returned as a first-in-group view, and at 221 only the time as a
     * last-in-group view.
     */
    override fun getFirstInGroupViews(): List<View> {
        return listOf(userAvatar)
    }

    override fun getLastInGroupViews(): List<View> {
        return listOf(timeText)
    }

    override fun onBind(message: ChatMessage) {
        super.onBind(message)

        // The text must be set before linkifyHtml below, because the links are taken from the text
        // the view already holds.
        messageText.text = message.text

        timeText.text = DateFormatter.format(message.createdAt, DateFormatter.Template.TIME)

        // A new click listener is attached on each bind, replacing the one from the message this
        // holder showed before.
        BetterLinkMovementMethod.linkifyHtml(messageText).setOnLinkClickListener(object : BetterLinkMovementMethod.OnLinkClickListener {
            override fun onClick(view: TextView, url: String): Boolean {
                // The holder's context must be an Activity, or this cast throws when a link is
                // tapped.
                BrowserActivity.openBrowser(itemView.context as Activity, "", url)
                return true
            }
        })

        // The bubble is set in every branch because holders are reused. isFirstInGroup() is tested first, so a
        // message for which both isFirstInGroup() and isLastInGroup() hold gets the first-item bubble.
        if (isFirstInGroup()) {
            ViewCompat.setBackground(
                bubbleView,
                ContextCompat.getDrawable(
                    bubbleView.context,
                    R.drawable.message_incoming_bubble_first_item
                )
            )
        } else if (isLastInGroup()) {
            ViewCompat.setBackground(
                bubbleView,
                ContextCompat.getDrawable(
                    bubbleView.context,
                    R.drawable.message_incoming_bubble_last_item
                )
            )
        } else {
            // This applies when neither isFirstInGroup() nor isLastInGroup() holds.
            ViewCompat.setBackground(
                bubbleView,
                ContextCompat.getDrawable(
                    bubbleView.context,
                    R.drawable.message_incoming_buble_middle_item
                )
            )
        }
    }
}

/*
 * Shows an incoming link preview: the link's title, description and URL text, plus its image. The
 * URL text is linkified, and a tapped link opens in BrowserActivity instead of the default
 * handler. The base class's onBind runs first, so the inherited text-message binding happens
 * before these fields are set.
 */
package nl.obleria.npo.message.type

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.stfalcon.chatkit.messages.MessageHolders
import nl.obleria.npo.data.model.LinkMessage
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.main.BrowserActivity
import me.saket.bettermovementmethod.BetterLinkMovementMethod

class IncomingLinkViewHolder(itemView: View, payload: Any?) :
    MessageHolders.IncomingTextMessageViewHolder<LinkMessage>(itemView, payload) {

    private val titleText = itemView.findViewById<TextView>(R.id.ads_link_title)
    private val linkImage = itemView.findViewById<ImageView>(R.id.ads_link_image)
    private val descriptionText = itemView.findViewById<TextView>(R.id.ads_link_description)
    private val urlText = itemView.findViewById<TextView>(R.id.ads_link_url)
    private val timeText = itemView.findViewById<TextView>(R.id.ads_link_time)

    /**
     * Only the avatar is returned as a first-in-group view, and at 174 only the time as a
     * last-in-group view.
     */
    override fun getFirstInGroupViews(): List<View> {
        return listOf(userAvatar)
    }

    override fun getLastInGroupViews(): List<View> {
        return listOf(timeText)
    }

    override fun onBind(message: LinkMessage) {
        super.onBind(message)

        titleText.text = message.body.link.title
        descriptionText.text = message.body.link.description
        urlText.text = message.body.link.url

        // This runs after the URL text is set, so the links are found in the current message's
        // text.
        BetterLinkMovementMethod.linkifyHtml(urlText).setOnLinkClickListener(object : BetterLinkMovementMethod.OnLinkClickListener {
            override fun onClick(view: TextView, url: String): Boolean {
                // The holder's context must be an Activity, or this cast throws when a link is
                // tapped.
                BrowserActivity.openBrowser(itemView.context as Activity, "", url)
                // Returning true marks the click as handled, so no other handler opens the URL.
                return true
            }
        })

        // The link image is loaded with a null payload, not the holder's payload that other
        // holders pass to the loader.
        imageLoader.loadImage(linkImage, message.body.link.image, null)
    }
}

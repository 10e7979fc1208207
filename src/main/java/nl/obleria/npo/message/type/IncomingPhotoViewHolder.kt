/*
 * Shows an incoming photo message as its thumbnail image with a formatted time. It is built on the
 * library's outgoing image holder, and the base onBind runs first. The holder's payload is passed
 * to the image loader.
 */
package nl.obleria.npo.message.type

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.utils.DateFormatter
import nl.obleria.npo.data.model.PhotoMessage
import nl.obleria.npo.luister.R

class IncomingPhotoViewHolder(itemView: View, payload: Any?) :
    MessageHolders.OutcomingImageMessageViewHolder<PhotoMessage>(itemView, payload) {

    private val timeText = itemView.findViewById<TextView>(R.id.ads_message_time)
    private val imageView = itemView.findViewById<ImageView>(R.id.image)
    private val avatarView = itemView.findViewById<ImageView>(R.id.messageUserAvatar)

    override fun onBind(message: PhotoMessage) {
        super.onBind(message)

        // This runs after super.onBind(message), so this formatted time is the one left in timeText.
        timeText.text = DateFormatter.format(message.createdAt, DateFormatter.Template.TIME)

        // The thumbnail URL is loaded here, not the full photo.
        val thumbnailUrl = message.body.photo.thumbnail
        imageLoader.loadImage(imageView, thumbnailUrl, payload)
    }
}

/*
 * Binds an outgoing photo message: the time, the status text and colour, the photo, and an
 * optional caption. The photo is loaded through the inherited imageLoader for network URLs and
 * through Glide for any other source.
 */
package nl.obleria.npo.message.type

import android.view.View
import android.webkit.URLUtil
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.utils.DateFormatter

import nl.obleria.npo.data.model.MessageState
import nl.obleria.npo.data.model.PhotoMessage
import nl.obleria.npo.luister.R
import nl.obleria.npo.util.extensions.withRoundedCorners
import androidx.core.content.ContextCompat

class OutgoingPhotoViewHolder
/**
 * Creates a new [MessageHolders.OutcomingImageMessageViewHolder].
 *
 * @param itemView    itemView for parent message holder
 * @param payload     payload for parent message holder
 */
internal constructor(itemView: View, payload: Any?) : MessageHolders.OutcomingImageMessageViewHolder<PhotoMessage>(itemView, payload) {

    private val statusText: TextView = itemView.findViewById(R.id.messageStatus)
    private val timeText: TextView = itemView.findViewById(R.id.adsMessageTime)
    private val captionText: TextView = itemView.findViewById(R.id.ads_message_text)

    // A blank caption (empty or whitespace only) gets GONE so it takes no space. VISIBLE is set
    // again explicitly because a recycled holder may have hidden the view.
    private fun bindCaption(message: PhotoMessage) {
        val caption = message.body.text
        if (caption.isBlank()) {
            captionText.visibility = View.GONE
        } else {
            captionText.visibility = View.VISIBLE
            captionText.text = caption
        }
    }

    override fun onBind(message: PhotoMessage) {
        super.onBind(message)

        timeText.text = DateFormatter.format(message.createdAt, DateFormatter.Template.TIME)
        statusText.setText(message.getStatusMessage())

        // Any other state leaves the status colour as it was from the earlier bind.
        when (message.state) {
            MessageState.DEFAULT,
            MessageState.SENT,
            MessageState.SENDING -> statusText.setTextColor(ContextCompat.getColor(itemView.context, R.color.message_status_time_text_color))
            MessageState.ERROR -> statusText.setTextColor(ContextCompat.getColor(itemView.context, R.color.message_error_color))
            else -> {
            }
        }

        val img = message.body.photo.original
        // Only http and https urls go through e.a. Any other source is loaded straight into image by
        // Glide with rounded corners.
        if (URLUtil.isNetworkUrl(img)) {
            imageLoader.loadImage(
                image,
                img, null)
        } else {
            // AUTOMATIC lets Glide choose whether to cache the original data, the transformed
            // result, or both.
            Glide.with(image).load(img)
                .withRoundedCorners()
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(
                            DiskCacheStrategy.AUTOMATIC
                        ))
                .into(image)
        }

        // The caption is set last and depends only on the message body text.
        bindCaption(message)
    }

}

/*
 * Extends the chat message list adapter so that each incoming GIF row gets showThumbnail called on
 * its holder whenever the list recycles it.
 */
package nl.obleria.npo.widget

import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.commons.ViewHolder
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessagesListAdapter
import nl.obleria.npo.message.type.IncomingGifViewHolder

class GifMessagesAdapter(
    senderId: String,
    holders: MessageHolders,
    imageLoader: ImageLoader
) : MessagesListAdapter<com.stfalcon.chatkit.commons.models.IMessage>(senderId, holders, imageLoader) {

    override fun onViewRecycled(holder: ViewHolder<*>) {
        // The base adapter's recycling runs first, and the as? cast yields null for other holder
        // types, so only IncomingGifViewHolder instances are touched.
        super.onViewRecycled(holder)

        (holder as? IncomingGifViewHolder)?.showThumbnail()
    }
}

/*
 * Shows an incoming GIF message as a looping video, with a still thumbnail in front until the user
 * taps it. onBind builds a media source from the animation's original URL, binds the optional text
 * and the time, and stores the thumbnail URL for later reloads. Tapping the thumbnail hides it,
 * shows the player view and starts playback with a fresh listener. Tapping the video's content
 * frame, or calling showThumbnail(), removes that listener, brings the thumbnail back and detaches
 * the player. onBind must run before a thumbnail tap, because that tap plays the media source
 * onBind creates.
 */
package nl.obleria.npo.message.type

import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.utils.DateFormatter
import nl.obleria.npo.data.model.GifMessage
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.exo.ExoPlayerWrapper

class IncomingGifViewHolder(itemView: View, payload: Any?) :
    MessageHolders.IncomingTextMessageViewHolder<GifMessage>(itemView, payload) {

    /**
     * Only the avatar is returned as a first-in-group view, and at 68 only the time as a
     * last-in-group view.
     */
    override fun getFirstInGroupViews(): List<View> {
        return listOf(userAvatar)
    }

    override fun getLastInGroupViews(): List<View> {
        return listOf(timeText)
    }

    /**
     * This is null until the first onBind and is rebuilt on each bind, so a reused holder plays
     * the message it currently shows.
     */
    private var mediaSource: MediaSource? = null
    /**
     * The thumbnail URL is kept so showThumbnail() can reload the preview without the message.
     */
    private var previewUrl: String? = null
    /**
     * A new listener is made on each thumbnail tap, and showThumbnail() removes the latest one
     * from the player.
     */
    private var playbackListener: GifPlayerEventListener? = null

    private val playerView = itemView.findViewById<PlayerView>(R.id.video_view)
    // This view is used as the target for touches.
    private val contentFrame: FrameLayout? = playerView.findViewById(R.id.exo_content_frame)
    private val player = ExoPlayerWrapper.get(itemView.context)
    private val thumbnailContainer = itemView.findViewById<FrameLayout>(R.id.video_thumbnail_container)
    private val thumbnailView = itemView.findViewById<ImageView>(R.id.video_thumbnail)
    private val messageText = itemView.findViewById<TextView>(R.id.ads_message_text)
    private val timeText = itemView.findViewById<TextView>(R.id.ads_message_time)

    override fun onBind(message: GifMessage) {
        super.onBind(message)

        // The animation's original field is treated as the URL of a progressive video stream.
        val mp4Url = Uri.parse(message.body.animation.original)
        mediaSource = createMediaSource(mp4Url)

        bindMessageText(message)

        timeText.text = DateFormatter.format(message.createdAt, DateFormatter.Template.TIME)

        previewUrl = message.body.animation.thumbnail

        imageLoader.loadImage(thumbnailView, previewUrl, payload)
        thumbnailContainer.setOnClickListener { onThumbnailClick() }
        contentFrame?.setOnClickListener { onContentFrameClick() }

        // Every bind ends with the thumbnail visible and the player detached, even if the reused
        // holder was playing before.
        showThumbnail()
    }

    private fun createMediaSource(videoUrl: Uri): MediaSource {
        // The looping wrapper restarts the clip whenever it ends, and the HTTP source sends "npo
        // radio" as its user agent.
        return LoopingMediaSource(
            ProgressiveMediaSource.Factory(DefaultHttpDataSource.Factory().setUserAgent("npo radio")).createMediaSource(
                MediaItem.fromUri(videoUrl)
            )
        )
    }

    private fun onContentFrameClick() {
        player.pause()

        showThumbnail()
    }

    /**
     * The listener is created before play() so it can be handed in, and the thumbnail is hidden
     * before the player view is shown.
     */
    private fun onThumbnailClick() {
        playbackListener = GifPlayerEventListener(this)

        thumbnailContainer.visibility = View.GONE
        playerView.visibility = View.VISIBLE

        // The holder itself is passed in, so the player can later tell which holder started it
        // (see showThumbnail).
        player.play(playerView, mediaSource!!, null, this, playbackListener)
    }

    private fun bindMessageText(message: GifMessage) {
        if (message.body.text.isNullOrBlank()) {
            messageText.visibility = View.GONE
        } else {
            messageText.visibility = View.VISIBLE
            messageText.text = message.body.text
        }
    }

    /**
     * This is public, unlike the other helpers, so it can also be called from outside the holder.
     */
    fun showThumbnail() {
        playbackListener?.let { player.removeListener(it) }

        thumbnailContainer.visibility = View.VISIBLE
        imageLoader.loadImage(thumbnailView, previewUrl, payload)

        // To stop playback we pause the shared player if this holder started it last, then set the player to null
        if (player.viewHolderLiveData.value === this) player.pause()
        playerView.player = null
        playerView.visibility = View.GONE
    }
}

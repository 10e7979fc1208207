/*
 * Binds an outgoing audio message: status text and colour, timestamp, bubble shape, and a
 * MediaPlayer that prepares the audio source asynchronously. The play button is wired to
 * togglePlayback only once preparation finishes, and togglePlayback starts or pauses playback.
 * While audio plays, progressUpdater reposts itself on the main-thread handler every 100 ms to
 * move the seek bar and the elapsed-time text. mediaPlayer and playbackReady are shared by the
 * bind path and the player listeners, and every bind resets both.
 */
package nl.obleria.npo.message.type

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.stfalcon.chatkit.messages.MessageHolders

import nl.obleria.npo.data.model.AudioMessage
import nl.obleria.npo.data.model.MessageState
import nl.obleria.npo.luister.R
import timber.log.Timber
import androidx.core.content.ContextCompat

class OutgoingAudioViewHolder
/**
 * Creates a new [OutgoingAudioViewHolder].
 *
 * @param itemView    itemView for parent message holder
 * @param payload     payload
 */
constructor(itemView: View, payload: Any?) : MessageHolders.OutcomingTextMessageViewHolder<AudioMessage>(itemView, payload) {

    private val statusText: TextView = itemView.findViewById(R.id.ads_message_status)
    // Each bind replaces this player, and preparePlayer releases the old one before creating the
    // new one.
    private var mediaPlayer : MediaPlayer? = null
    private val playButton: ImageView = itemView.findViewById(R.id.audio_play_btn)
    private val progressBar: SeekBar = itemView.findViewById(R.id.audio_play_progress)
    // Only the prepared listener sets this to true. A recycled holder may still have a click
    // listener from an earlier message, so togglePlayback checks this flag before calling start().
    private var playbackReady = false
    private val durationText: TextView = itemView.findViewById(R.id.audio_message_time)
    private val timestampText: TextView = itemView.findViewById(R.id.ads_message_time)
    private val bubbleView: View = itemView.findViewById(R.id.bubble)
    // Uses the main looper so the posted progress updates change views on the UI thread.
    private val handler: Handler = Handler(Looper.getMainLooper())
    // updateProgress reposts this only while playing, so the loop ends on the first tick after a
    // pause or after completion.
    private val progressUpdater = Runnable {
        updateProgress()
        updateTimeText()
    }

    init {
        // Returning true consumes every touch, so the bar only shows progress and cannot be
        // dragged to seek.
        progressBar.setOnTouchListener(ConsumingTouchListener)
    }

    // Does nothing when there is no player, or when playback is paused and preparation has not
    // finished yet.
    private fun togglePlayback() {
        mediaPlayer?.let { mp ->
            if (!mp.isPlaying) {
                if (playbackReady) {
                    mp.start()
                    playButton.setImageResource(R.drawable.exo_controls_pause)
                    handler.postDelayed(progressUpdater, 100)
                }
            } else {
                mp.pause()
                playButton.setImageResource(R.drawable.exo_controls_play)
            }
        }
    }

    private fun preparePlayer(message: AudioMessage) {
        // The old player is released before a rebind replaces it; otherwise its native resources
        // would stay held.
        mediaPlayer?.release()
        playbackReady = false
        mediaPlayer = MediaPlayer().apply {
            val attributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()

            setAudioAttributes(attributes)

            setDataSource(message.body.audio.original)

            setOnPreparedListener { mp: MediaPlayer ->
                Timber.d("Length of stream is ${mp.duration}")
                playbackReady = true
                playButton.setOnClickListener {
                    Timber.d("Clicked item with id ${message.messageId}")
                    togglePlayback()
                }
                // Seek bar units are milliseconds, which match duration and currentPosition.
                progressBar.max = mp.duration
                progressBar.progress = mp.currentPosition
            }

            setOnCompletionListener {
                progressBar.progress = 0
                playButton.setImageResource(R.drawable.exo_controls_play)
                // Resets the time label to its default string once playback reaches the end.
                durationText.text = itemView.context.getString(R.string.messaging_audio_default_timestamp)
            }

            prepareAsync()
        }
    }

    private fun updateProgress() {
        mediaPlayer?.let { mp ->
            if (mp.isPlaying) {
                progressBar.max = mp.duration
                progressBar.progress = mp.currentPosition
                handler.postDelayed(progressUpdater, 100)
            }
        }
    }

    private fun updateTimeText() {
        if (mediaPlayer?.isPlaying == true) {
            val duration = mediaPlayer?.currentPosition ?: 0
            // For example, 125300 ms gives 125 s, which is shown as 2:05. Minutes wrap at 60, so
            // hours are dropped.
            val seconds = duration / 1000 % 60
            val minutes = duration / 1000 / 60 % 60

            durationText.text = "%d:%02d".format(minutes, seconds)
        }
    }

    override fun getLastInGroupViews(): MutableList<View> {
        return mutableListOf(statusText, timestampText)
    }

    override fun onBind(message: AudioMessage) {
        super.onBind(message)

        statusText.setText(message.getStatusMessage())
        timestampText.text = com.stfalcon.chatkit.utils.DateFormatter.format(message.createdAt, com.stfalcon.chatkit.utils.DateFormatter.Template.TIME)

        // Any other state leaves the colour as it was, so a recycled view keeps its earlier
        // colour.
        when (message.state) {
            MessageState.DEFAULT,
            MessageState.SENT,
            MessageState.SENDING -> statusText.setTextColor(ContextCompat.getColor(itemView.context, R.color.message_status_time_text_color))
            MessageState.ERROR -> statusText.setTextColor(ContextCompat.getColor(itemView.context, R.color.message_error_color))
            else -> {
            }
        }

        // apply styling
        when {
            // First-in-group is tested before last-in-group, so a message that is both gets the
            // first-item bubble.
            isFirstInGroup() -> ViewCompat.setBackground(bubbleView, ContextCompat.getDrawable(bubbleView.context, R.drawable.message_outgoing_bubble_first_item))
            isLastInGroup() -> ViewCompat.setBackground(bubbleView, ContextCompat.getDrawable(bubbleView.context, R.drawable.message_outgoing_bubble_last_item))
            else -> ViewCompat.setBackground(bubbleView, ContextCompat.getDrawable(bubbleView.context, R.drawable.message_outgoing_buble_middle_item))
        }

        // Runs on every bind, so rebinding discards the previous player together with its playback
        // position.
        preparePlayer(message)
    }

    companion object {}

    private object ConsumingTouchListener : View.OnTouchListener {
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            return true
        }
    }
}

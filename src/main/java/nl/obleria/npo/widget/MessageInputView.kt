package nl.obleria.npo.widget

import android.content.Context
import android.media.MediaRecorder
import android.os.Environment
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnticipateInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.devlomi.record_view.NonClippingRecordButton
import com.devlomi.record_view.OnRecordListener
import com.devlomi.record_view.RecordView
import java.io.File
import java.io.IOException
import nl.obleria.npo.luister.R
import nl.obleria.npo.util.extensions.hasAudioRecordPermission
import nl.obleria.npo.util.extensions.hideKeyboard
import nl.obleria.npo.util.extensions.showKeyboard
import timber.log.Timber

/**
 * Expresses the states of the input (default and audio recording) by applying the constraints of a different
 * layout for each state, animated with a transition.
 *
 * The MessageInputView itself does nothing more than transition/handle events and coordinate between the states.
 */
class MessageInputView(
    context: Context,
    attrs: AttributeSet
) :
    FrameLayout(context, attrs) {

    /**
     * Each mode names the layout whose constraints applyMode puts on rootLayout. Only the default
     * layout is ever inflated as views.
     */
    private enum class InputMode(val layout: Int) {
        DEFAULT(R.layout.view_message_input_default),
        AUDIO(R.layout.view_message_input_audio)
    }

    /**
     * True only after MediaRecorder.start succeeded. It stops onStart from starting twice, and
     * discardRecording skips stopping when it is false.
     */
    private var recording = false
    /**
     * Null until the first applyMode, so the first call always applies its layout whatever mode it
     * asks for.
     */
    private var mode: InputMode? = null
    private var textSubmitListener: ((String) -> Boolean)? = null
    private var audioSubmitListener: ((File) -> Unit)? = null
    private var audioTooShortListener: ((View) -> Unit)? = null
    private var audioPermissionListener: (() -> Unit)? = null
    private var photoPickListener: ((View) -> Unit)? = null
    private var recorder: MediaRecorder? = null
    private var audioFile: File? = null
    /**
     * Kept current by the TextWatcher below; the send button submits this value instead of reading
     * the EditText.
     */
    private var currentText = ""
    /**
     * Milliseconds between the press and creating the recorder. A finish or cancel inside this
     * window removes the pending callback, so no recorder is created for that press.
     */
    private val recordStartDelay = 250L
    private val handler = Handler()
    private val fadeTransition: Transition = AutoTransition()
    private val delayedTransition: Transition = AutoTransition()
    private val rootLayout: ConstraintLayout
    private val recordView: RecordView
    private val inputEditText: EditText
    private val recordButton: NonClippingRecordButton
    private val photoButton: ImageButton
    private val sendButton: ImageButton

    init {
        // Every id looked up below must exist in this layout; the other layouts only contribute
        // constraints in applyMode.
        inflate(context, R.layout.view_message_input_default, this)

        // Let the record button draw outside the bounds of this view
        clipChildren = false
        clipToPadding = false

        rootLayout = findViewById(R.id.root)
        recordView = findViewById(R.id.record_view)
        inputEditText = findViewById(R.id.input)
        recordButton = findViewById(R.id.record_button)
        photoButton = findViewById(R.id.photo)
        sendButton = findViewById(R.id.send)

        recordButton.setRecordView(recordView)

        val textLayout = ConstraintSet().apply {
            load(context, R.layout.view_message_input_text)
        }

        fadeTransition.apply {
            setInterpolator(AccelerateDecelerateInterpolator())
            setDuration(300L)
        }
        // Used only by b(): the layout change waits 5000 ms, then animates for 1000 ms.
        delayedTransition.apply {
            setInterpolator(AnticipateInterpolator())
            setStartDelay(5000L)
            setDuration(1000L)
        }

        photoButton.setOnClickListener { photoPickListener?.invoke(it) }

        sendButton.setOnClickListener {
            // Either tell the acceptor that we successfully sent what was in the input field (and should be cleared)
            if (textSubmitListener?.invoke(currentText) == true) {
                inputEditText.text.clear()
            }
            // ...or that there was a problem (and we should preserve the contents of the field)

            // Either way, reset the state of the inputview
            applyMode(InputMode.DEFAULT, fadeTransition)
        }

        // Buffer typed characters such that we do not need to reach in.
        inputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                currentText = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Unused
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Unused
            }

        })

        recordView.setOnRecordListener(object : OnRecordListener {

            override fun onStart() {
                // Only animate the record button if we actually have permission
                if (context.hasAudioRecordPermission()) {
                    if (recording) {
                        // Ignore; already recording
                        return
                    }
                    applyMode(InputMode.AUDIO, fadeTransition)

                    // nanoTime keeps file names distinct between recordings. The file is chosen
                    // before the delay, and onFinish hands it to the submit listener whenever it
                    // is set.
                    audioFile = File(
                        context.getExternalFilesDir(Environment.DIRECTORY_PODCASTS),
                        "audio_${System.nanoTime()}.m4a"
                    )

                    // Delay the start; cancelling the handler callbacks on finish skips starting the recording
                    handler.postDelayed({
                        // MediaRecorder needs setAudioSource before setOutputFormat, and
                        // setOutputFormat before setAudioEncoder and setOutputFile, all before
                        // prepare.
                        val r = MediaRecorder()
                        r.setAudioSource(MediaRecorder.AudioSource.MIC)
                        r.setAudioChannels(1)    // we can set mono for better compression
                        r.setAudioSamplingRate(44100)
                        // 96000 bit/s is 12 kB per second, so a 10 second recording is about 120
                        // kB of audio.
                        r.setAudioEncodingBitRate(96000)    // 96 Kbit/s
                        r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                        r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                        r.setOutputFile(audioFile.toString())

                        // Only IOException is caught here. On that path recording stays false and
                        // the recorder is still stored below.
                        try {
                            r.prepare()
                            r.start()
                            recording = true
                        } catch (e: IOException) {
                            Timber.d(e, "Failed to start recording")
                        }
                        // Stored even when starting failed, so onFinish still resets and releases
                        // it.
                        recorder = r
                    }, recordStartDelay)
                } else {
                    audioPermissionListener?.invoke()
                }
            }

            override fun onFinish(recordTime: Long) {
                applyMode(InputMode.DEFAULT, fadeTransition)
                // Removes a start still waiting in the delay, so releasing the button early never
                // creates a recorder afterwards.
                handler.removeCallbacksAndMessages(null)
                recording = false

                try {
                    recorder?.stop()
                } catch (e: RuntimeException) {
                    // Stopping fails when the recording was never started; do not error out.
                    Timber.d(e, "Failed to stop recording, possible was not even started")
                } finally {
                    recorder?.reset()
                    recorder?.release()
                    audioFile?.let {
                        audioSubmitListener?.invoke(it)
                    }
                }
            }

            // Recording too short: report it and discard the recording
            override fun onLessThanSecond() {
                applyMode(InputMode.DEFAULT, fadeTransition)
                audioTooShortListener?.invoke(recordButton)
                discardRecording()
            }

            // Uses delayedTransition, so the return to the default layout starts 5000 ms later,
            // and any running recording is discarded.
            override fun onCancel() {
                applyMode(InputMode.DEFAULT, delayedTransition)
                discardRecording()
            }
        })
    }

    /**
     * Always cancels a pending start and releases any stored recorder. Stop, reset and deleting the
     * file only happen when a recording actually started.
     */
    private fun discardRecording() {
        handler.removeCallbacksAndMessages(null)
        if (recording) {
            try {
                recorder?.stop()
            } catch (e: RuntimeException) {
                // Stopping fails when the recording was never started; do not error out.
                Timber.d(e, "Failed to stop recording, possible was not even started")
            } finally {
                recording = false
                recorder?.reset()
                recorder?.release()
                audioFile?.delete()
            }
        } else {
            recorder?.release()
        }
        recorder = null
    }

    /**
     * Does nothing when the mode is unchanged, so repeated events don't restart the transition.
     */
    private fun applyMode(newMode: InputMode, transition: Transition) {
        if (mode == null || mode != newMode) {
            mode = newMode

            ConstraintSet().apply {
                load(context, newMode.layout)
                // beginDelayedTransition animates the changes made to rootLayout after it is
                // called, so it has to come before them.
                TransitionManager.beginDelayedTransition(rootLayout, transition)
                applyTo(rootLayout)
            }
            if (newMode == InputMode.AUDIO) {
                DrawableCompat.setTint(recordButton.drawable, ContextCompat.getColor(context, R.color.colorAccent))
            } else {
                DrawableCompat.setTint(
                    recordButton.drawable,
                    ContextCompat.getColor(context, R.color.message_mic_input_default_color)
                )
            }
        }
    }

    /**
     * Will be called when a recording is started and the app does NOT have permission to record audio.
     */
    fun setAudioPermissionListener(listener: () -> Unit) {
        this.audioPermissionListener = listener
    }

    /**
     * Will be called when sending an audio; the listener will receive a file with AAC audio in a MP4 container in .m4a
     *
     * @see setTextSubmitListener Use instead if you want to send text messages
     */
    fun setAudioSubmitListener(listener: (File) -> Unit) {
        this.audioSubmitListener = listener
    }

    /**
     * Will be called when an audio is deemed too short to be sent.
     *
     * The view that invokes this callback is the button which the user should be using to record audio.
     */
    fun setAudioTooShortListener(listener: (View) -> Unit) {
        this.audioTooShortListener = listener
    }

    /**
     * Will be called when the photo button is pressed; the listener receives the pressed view.
     */
    fun setPhotoPickListener(listener: (View) -> Unit) {
        this.photoPickListener = listener
    }

    /**
     * Will be called when a text message is submitted with the send button.
     * The text will be passed to the listener.
     *
     * The listener returns whether sending was successful; if true then the sent text will be cleared.
     */
    fun setTextSubmitListener(listener: (String) -> Boolean) {
        this.textSubmitListener = listener
    }

    fun requestInputFocus() = inputEditText.showKeyboard()

    fun hideKeyboard() = context.hideKeyboard(inputEditText)
}

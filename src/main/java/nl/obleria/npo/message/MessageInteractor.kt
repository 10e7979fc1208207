/*
 * Exposes the message component's live message streams to the chat screen and sends text, poll
 * votes, audio and photos through that component. Audio files and photo bitmaps become Base64 data
 * URIs on the IO scheduler and are handed to the component on the main thread. Each subscription
 * is added to the view model's disposables.
 */
package nl.obleria.npo.message

import android.graphics.Bitmap
import android.util.Base64
import androidx.lifecycle.LiveData
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.model.ChatMessage
import nl.obleria.npo.data.service.TrackingManager
import timber.log.Timber

class MessageInteractor(
    private val messageComponent: MessageComponent,
    val analyticsService: TrackingManager
) :
    DisposableViewModel() {

    val latestMessage: LiveData<ChatMessage>
        get() = messageComponent.addedMessages

    val messages: LiveData<List<ChatMessage>>
        get() = messageComponent.messageList

    val newMessage: LiveData<ChatMessage>
        get() = messageComponent.deletedMessages

    val deletedMessage: LiveData<ChatMessage>
        get() = messageComponent.updatedMessages

    /**
     * Reads the whole file into memory before encoding.
     */
    private fun toAudioDataUri(
        file: File
    ) = "data:audio/x-m4a;base64," + Base64.encodeToString(file.readBytes(), Base64.DEFAULT)

    private fun toImageDataUri(
        bitmap: Bitmap
    ) = "data:image/jpeg;base64," + BitmapEncoder.invoke(
        if (bitmap.height > 2000 || bitmap.width > 2000) {
            BitmapScaler.invoke(bitmap)
        } else {
            bitmap
        }
    )

    fun sendAudio(
        audio: File
    ): Boolean {
        // The file is read and encoded off the main thread, and only the finished URI reaches the
        // component on the main thread.
        disposables += Single.just(audio).map {
            toAudioDataUri(it)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = {
                Timber.e(it, "Failed converting audio")
            },
            onSuccess = {
                messageComponent.sendAudioMessage(it)
            }
        )

        // Returns at once, before the conversion has run; a failure is only logged and nothing is
        // sent.
        return true
    }

    fun sendPhoto(photo: Single<Bitmap>, text: String): Boolean {
        disposables += photo.map { image: Bitmap ->
            toImageDataUri(image)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = {
                Timber.e(it, "Failed converting photo")
            },
            onSuccess = {
                messageComponent.sendPhotoMessage(it, text)
            }
        )

        return true
    }

    fun sendText(
        text: String,
        integer: Int? = null
    ): Boolean {
        // Unlike audio and photos, the result here is whatever the component reports.
        return messageComponent.sendTextMessage(
            text,
            integer
        )
    }

    fun answerPoll(questionId: String, answerId: String): Boolean {
        return messageComponent.sendPollVote(questionId, answerId)
    }

    companion object
}

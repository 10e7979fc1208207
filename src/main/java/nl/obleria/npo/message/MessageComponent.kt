/*
 * Keeps a chat session over a SocketCluster socket that connects on construction, logs in with a
 * stored guid when the server reports the socket as unauthenticated, and follows the app's
 * lifecycle to disconnect on stop and reconnect on start. Server events invite the socket to
 * channels whose messages add, replace or remove entries in the private messages list.
 * updateMessageData replaces that whole list, and updateProfileData sets profile. Each change is
 * posted to LiveData: single items go to addedMessages, updatedMessages and deletedMessages, and
 * full snapshots go to messageList. The send methods add a SENDING placeholder where they have
 * one, emit chatMessage, and set SENT or ERROR from the acknowledgement. Methods that edit
 * messages are synchronized on this component to serialize access from socket callbacks and public
 * calls.
 */
package nl.obleria.npo.message

import android.content.Context
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.iid.FirebaseInstanceId
import com.squareup.moshi.Moshi
import nl.obleria.npo.data.model.Author
import nl.obleria.npo.data.model.ChatMessage
import nl.obleria.npo.data.model.MessageState
import nl.obleria.npo.data.model.Photo
import nl.obleria.npo.data.model.PhotoBody
import nl.obleria.npo.data.model.PhotoMessage
import nl.obleria.npo.data.model.PollQuestionMessage
import nl.obleria.npo.data.model.PollVote
import nl.obleria.npo.data.model.PollVoteMessage
import nl.obleria.npo.data.model.Profile
import nl.obleria.npo.data.model.SuggestionMessage
import nl.obleria.npo.data.model.TextBody
import nl.obleria.npo.data.model.TextMessage
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.luister.R
import nl.obleria.npo.p.config.AppEnvironments
import nl.obleria.npo.util.extensions.asJsonIterable
import nl.obleria.npo.util.extensions.asJsonObject
import okhttp3.Headers
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import io.github.sac.Ack
import io.github.sac.BasicListener
import io.github.sac.Emitter
import io.github.sac.ReconnectStrategy
import io.github.sac.Socket
import timber.log.Timber

/**
 * Registers itself with ProcessLifecycleOwner while it is constructed, so the instance follows the
 * foreground state of the whole app. The moshi argument is used only to build the two JSON
 * adapters.
 */
class MessageComponent(
        private val preferenceService: PreferenceService,
        private val context: Context,
        moshi: Moshi
) : LifecycleObserver {

    /**
     * Login progress as seen by observers of chatState: Anonymous when no guid is stored or after
     * reset, Authenticating while a login is pending, then Authenticated, Failed or ProfileUnknown
     * once the login is acknowledged.
     */
    sealed class ChatState {
        object Anonymous : ChatState()
        object Authenticating : ChatState()
        object Authenticated : ChatState()
        object Failed : ChatState()
        object ProfileUnknown : ChatState()
        object Idle : ChatState()
    }

    /**
     * Opened, Closed and Error come from the socket listener, and Resumed comes from the ON_START
     * handler.
     */
    sealed class SocketEvent {
        object Opened: SocketEvent()
        object Resumed: SocketEvent()
        object Closed: SocketEvent()
        data class Error(val e: Exception): SocketEvent()
    }

    /**
     * These are set with postValue, often from socket threads, so observers receive them on the
     * main thread, and several posts made before delivery can collapse into the last one.
     */
    val chatState = MutableLiveData<ChatState>()
    val socketEvents = MutableLiveData<SocketEvent>()
    val messageList = MessageListLiveData<ChatMessage>()
    val addedMessages = MessageLiveData<ChatMessage>()
    val updatedMessages = MessageLiveData<ChatMessage>()
    val deletedMessages = MessageLiveData<ChatMessage>()
    /**
     * Set whenever updateProfileData parses; it stays null until then.
     */
    var profile: Profile? = null

    private val messageAdapter = moshi.adapter(ChatMessage::class.java)
    private val profileAdapter = moshi.adapter(Profile::class.java)
    private val socket: Socket
    /**
     * Working copy of the chat. The ChatMessage objects in it are the same ones handed to the
     * LiveData streams, so a state change made later also shows in lists that were already posted.
     */
    private var messages: MutableList<ChatMessage> = mutableListOf()

    init {
        (ProcessLifecycleOwner.get()).lifecycle.addObserver(this)

        // The URL is read once, so a later change of AppEnvironments.selectEnvironment() does not reach this
        // socket.
        socket = Socket(AppEnvironments.selectEnvironment().studioSocketUrl)
        socket.setListener(object : BasicListener {

            override fun onConnectError(socket: Socket?, throwable: Throwable?, response: Response?) {
                // Exception(throwable) wraps the cause, which the callback types allow to be null.
                socketEvents?.postValue(SocketEvent.Error(e = Exception(throwable)))
            }

            override fun onDisconnected(socket: Socket?, code: Int, reason: String?) {
                socketEvents?.postValue(SocketEvent.Closed)
            }

            override fun onConnected(socket: Socket?, headers: Headers?) {
                socketEvents?.postValue(SocketEvent.Opened)
            }

            override fun onAuthentication(socket: Socket, status: Boolean) {
                // With the flag false, a guid that is not null or empty triggers a login. The
                // state stays Authenticating until the acknowledgement sets Authenticated,
                // ProfileUnknown or Failed.
                if (!status) {
                    val guid = preferenceService.messagingGuid
                    if (!guid.isNullOrEmpty()) {
                        chatState.postValue(ChatState.Authenticating)
                        registerDevice(guid)
                    } else {
                        chatState.postValue(ChatState.Anonymous)
                    }
                } else {
                    chatState.postValue(ChatState.Authenticated)
                }
            }

            override fun onSetAuthToken(token: String, authSocket: Socket) {
                // Stored so that the next construction of this component hands it to socket.setAuthToken.
                preferenceService.messagingToken = token
                // Reconnects right after the new token is stored by disconnecting and connecting
                // the same socket.
                reconnectSocket(socket)
            }
        })
        // On a first run the stored token can be null, and the server then decides authentication
        // through onAuthentication.
        socket.setAuthToken(preferenceService.messagingToken)

        socket.setReconnection(ReconnectStrategy(Int.MAX_VALUE - 1, 2000))
        socket.connectAsync()

        registerChannelListeners()
    }

    private fun generateId() : Int {
        // Derives an id from the clock, for example 2147483650 ms gives 2147483650 % 2147483647 =
        // 3. Two sends in the same millisecond get the same id.
        return (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
    }

    private fun registerChannelListeners() {

        // Each invite event carries a channel name. The socket subscribes to that channel, and
        // every message published on it is parsed and appended through addMessage. Payloads that
        // are not JSON objects are ignored.
        socket.on("inviteMessageReceiveChannel", object : Emitter.Listener {
            override fun call(event: String?, channelName: Any?) {
                if (channelName is String) {
                    subscribeChannel(channelName) { json ->
                        (json.asJsonObject())?.let {
                            messageAdapter.fromJson(it.toString())?.let {
                                addMessage(it)
                            }
                        }
                    }
                }
            }
        })

        // Same flow as the receive channel, but parsed messages replace the stored message with
        // the same messageId.
        socket.on("inviteMessageUpdateChannel", object : Emitter.Listener {
            override fun call(event: String?, channelName: Any?) {
                if (channelName is String) {
                    Timber.d("Invited to channel $channelName")
                    subscribeChannel(channelName) { json ->
                        (json.asJsonObject())?.let {
                            messageAdapter.fromJson(it.toString())?.let {
                                replaceMessage(it)
                            }
                        }
                    }
                }
            }
        })

        // Parsed messages on this channel are removed from the list by messageId.
        socket.on("inviteMessageRevokeChannel", object : Emitter.Listener {
            override fun call(event: String?, channelName: Any?) {
                if (channelName is String) {
                    Timber.d("Invited to channel $channelName")
                    subscribeChannel(channelName) { json ->
                        (json.asJsonObject())?.let {
                            messageAdapter.fromJson(it.toString())?.let {
                                removeMessage(it)
                            }
                        }
                    }
                }
            }
        })

        // Full history load: it replaces messages and always publishes messageList, even when
        // nothing was shown before.
        socket.on("updateMessageData", object: Emitter.Listener {
            override fun call(event: String?, data: Any?) {
                Timber.d("Received message history: $data")
                if (data is JSONArray) {
                    val messages = mutableListOf<ChatMessage>()
                    // Entries that throw JsonDataException become null and are dropped, so one bad
                    // entry does not lose the rest. Other exception types are not caught here.
                    data.asJsonIterable().map {
                        var nullableMessage: ChatMessage? = null
                        try {
                            nullableMessage = messageAdapter.fromJson(it.toString())
                        } catch (e: com.squareup.moshi.JsonDataException) {
                            Timber.e(e, "Failed to parse message")
                        }
                        nullableMessage
                    }.forEach { message ->
                        if (message != null) messages.add(message)
                    }

                    this@MessageComponent.messages = messages

                    // updateModel true is what posts the first non-empty messageList. The add,
                    // replace and remove paths only repost once a list is already showing.
                    publishMessages(updateModel = true)
                }
            }
        })

        socket.on("updateProfileData", object : Emitter.Listener {
            override fun call(event: String?, data: Any?) {
                Timber.d("Received profile: $data")
                (data!!.asJsonObject())?.let {
                    profileAdapter.fromJson(it.toString())?.let {
                        profile = it
                    }
                }
            }
        })
    }

    /**
     * Mutates the message in place and returns the same object, which lets calls be nested inside
     * map and addMessage.
     */
    private fun setMessageState(message: ChatMessage, state: MessageState): ChatMessage {
        message.state = state
        return message
    }

    /**
     * The channel name parameter is shadowed by the channel object. Subscription errors are not
     * reported, and the callback gets the raw published data.
     */
    private fun subscribeChannel(channel: String, callback: (Any) -> Unit) {
        val channel = socket.createChannel(channel)
        channel.subscribe { name, error, _ ->
            if (error == null) {
                Timber.d("Subscribed to channel $name")
            }
        }
        channel.onMessage { _, data ->
            callback.invoke(data)
        }
    }

    @Synchronized
    private fun publishMessages(updateModel: Boolean) {

        // With updateModel false only the references are recomputed. addMessage, replaceMessage
        // and removeMessage pass false while messageList.value is null or empty. Because postValue
        // is asynchronous, messageList.value can lag behind a post that has not been delivered
        // yet.
        if (updateModel) {
            // Messages still SENDING or ERROR keep their state, every other one is set to SENT.
            // setMessageState changes the shared objects, so the entries in messages change too.
            messageList.postValue(messages.map { if (it.state == MessageState.SENDING || it.state == MessageState.ERROR) markSeen(it) else setMessageState(markSeen(it), MessageState.SENT) })
        }

        // Runs after the snapshot is posted, so the responded and vote flags reach observers
        // through updatedMessages.
        updateMessageReferences(true)
    }

    @Synchronized
    private fun replaceMessage(message: ChatMessage) {

        // The replacement is appended at the end instead of taking the old position. For example,
        // with ids [1,2,3], replacing 1 gives [2,3,1].
        updatedMessages.postValue(markSeen(message))
        messages.find { it.messageId == message.messageId }?.let {
            messages.remove(it)
        }
        messages.add(message)

        updateMessageReferences(true)
        publishMessages(updateModel = !messageList.value.isNullOrEmpty())
    }

    // Marks suggestions as answered and polls as voted on by the messages in the list
    private fun updateMessageReferences(notify: Boolean) {

        // A TextMessage marks the SuggestionMessage whose id equals its suggestedBy value as
        // responded. A PollVoteMessage sets the vote on the PollQuestionMessage whose question
        // identifier equals body.poll. The result holds one target per referencing message, so two
        // replies to one suggestion yield it twice.
        messages.mapNotNull { item ->
            when (item) {
                is TextMessage -> {
                    messages.filterIsInstance(SuggestionMessage::class.java).firstOrNull { it.messageId == item.getBody().getSuggestedBy() }?.let {
                        it.setResponded(true)
                        it
                    } ?: run { null }
                }
            is PollVoteMessage -> {
                    messages.filterIsInstance(PollQuestionMessage::class.java).firstOrNull { it.body.question.identifier == item.body.poll }?.let {
                        it.vote = PollVote(item.body.poll, item.body.answer)
                        it
                    } ?: run { null }
                }
                else -> null
            }
        }.forEach { item ->
            messages.find { it.messageId == item.messageId }?.let {

                // Each target is found by id and re-added, which moves it to the end of the list.
                // Every caller here passes true.
                if (notify) {
                    messages.remove(it)
                    messages.add(item)
                }

                // Posted on every pass, even when the flag was already set, so repeated calls emit
                // repeated updates.
                updatedMessages.postValue(item)
            }
        }
    }

    private fun markSeen(message: ChatMessage): ChatMessage {
        // Copies the message text into sender.sender on the same object and returns it.
        message.sender.sender = message.text
        return message
    }

    @Synchronized
    private fun addMessage(message: ChatMessage) {

        // The message is posted before it is appended, and each call goes through here first.
        addedMessages.postValue(markSeen(message))
        messages.add(message)

        updateMessageReferences(true)

        publishMessages(updateModel = !messageList.value.isNullOrEmpty())
    }

    @Synchronized
    private fun removeMessage(message: ChatMessage) {

        // The incoming object is posted, not the stored entry with the same id.
        deletedMessages.postValue(message)
        messages.find { it.messageId == message.messageId }?.let {
            messages.remove(it)
        }

        publishMessages(updateModel = !messageList.value.isNullOrEmpty())
    }

    private fun reconnectSocket(socket: Socket) {
        // Both calls run on the caller's thread, here the socket callback thread.
        socket.disconnect()
        socket.connect()
    }

    /**
     * Logs in with the given guid, adding the Firebase instance token when it is available.
     */
    fun registerDevice(guid: String) {
        val instanceId = FirebaseInstanceId.getInstance()
        // The login is emitted only after the Firebase task finishes, whether it succeeds or
        // fails. Until then the state stays Authenticating.
        instanceId.instanceId.addOnCompleteListener { task ->

            val jsonObject: JSONObject
            if (task.isSuccessful) {
                jsonObject = JSONObject().apply {
                    put("guid", guid)
                    put("environment", AppEnvironments.selectEnvironment().environmentName)
                    // The token can still be null on success, in which case JSONObject.put drops
                    // the key.
                    put("device_id", task.result?.token)
                }
            } else {
                jsonObject = JSONObject().apply {
                    put("guid", guid)
                    put("environment", AppEnvironments.selectEnvironment().environmentName)
                }
            }

            socket.emit("login", jsonObject, object : Ack {
                override fun call(name: String?, error: Any?, data: Any?) {
                    // Clearing guid and token means the next unauthenticated onAuthentication
                    // posts Anonymous instead of retrying the login.
                    if (error == "ERR_PROFILE_UNKNOWN") {
                        preferenceService.messagingGuid = null
                        preferenceService.messagingToken = null

                        chatState.postValue(ChatState.ProfileUnknown)

                    } else if (error == null) {
                        chatState.postValue(ChatState.Authenticated)
                    } else {
                        chatState.postValue(ChatState.Failed)
                    }
                }
            })
        }
    }

    fun sendAudioMessage(audio: String): Boolean {
        val jsonObject = JSONObject().apply {
            put("type", "audio")
            put("body", JSONObject().apply {
                put("audio", audio)
            })
        }

        val id = generateId()

        // A local placeholder with a string resource as its text stands for the audio until the
        // server echoes the real item.
        val message = TextMessage(id, "client", Author(), TextBody(context.getString(R.string.messaging_audio_being_sent_placeholder)), false, Date(), MessageState.SENDING)
        // Added before emitting, so the placeholder is visible even if the acknowledgement never
        // comes.
        addMessage(message)

        socket.emit("chatMessage", jsonObject, object : Ack {
            override fun call(name: String?, error: Any?, data: Any?) {
                Timber.d("Sent audio message for $name, error: $error, data: $data")

                if (error != null) {
                    Timber.e( "Sending message failed")
                    setMessageState(message, MessageState.ERROR)
                    updatedMessages.postValue(message)
                }

                if (data != null) {
                    (data.asJsonObject())?.let { jsonObject ->
                        jsonObject.optJSONObject("item")?.let {
                            messageAdapter.fromJson(it.toString())?.let { sentMessage ->
                                removeMessage(message)
                                // The placeholder is removed and the server's copy is added, and
                                // each step publishes the list. If an error and an item both arrive,
                                // ERROR is set first and the placeholder is replaced anyway.
                                addMessage(setMessageState(sentMessage, MessageState.SENT))
                            }
                        }
                    }
                }
            }
        })

        // The return value is true on every path, and the outcome arrives only through LiveData.
        return true
    }

    fun sendPhotoMessage(photo: String, text: String): Boolean {

        val jsonObject = JSONObject().apply {
            put("type", "photo")
            put("body", JSONObject().apply {
                put("photo", photo)
                put("text", text)
            })
        }

        val id = generateId()


        // Both URL fields of Photo get the same photo string.
        val message = PhotoMessage(id, "client", Author(), PhotoBody(text, Photo(photo, photo)), false, Date(), MessageState.SENDING)

        // The pending photo message is added after a one second delay
        Handler().postDelayed({
            addMessage(message)
        }, 1000)

        socket.emit("chatMessage", jsonObject, object : Ack {
            override fun call(name: String?, error: Any?, data: Any?) {
                Timber.d("Sent photo message for $name, error: $error, data: $data")

                if (error != null) {
                    Timber.e( "Sending message failed")
                    setMessageState(message, MessageState.ERROR)
                    updatedMessages.postValue(message)
                } else {
                    setMessageState(message, MessageState.SENT)
                    updatedMessages.postValue(message)
                }
            }
        })

        return true
    }

    fun sendTextMessage(textMessage: String, suggestedBy: Int?): Boolean {
        val jsonObject = JSONObject().apply {
            put("type", "text")
            put("body", JSONObject().apply {
                put("text", textMessage)
                if (suggestedBy != null) {
                    // The id is sent only when present, so the server can link the reply to its
                    // suggestion.
                    put("suggested_by_message", suggestedBy)
                }
            })
        }

        Timber.d("Sending text message $jsonObject")

        val id = generateId()
        val message = TextMessage(id, "client", Author(), TextBody(textMessage, suggestedBy), false, Date(), MessageState.SENDING)
        addMessage(message)

        // The suggestion is marked as responded at once, without waiting for the acknowledgement,
        // and moved to the end of the list.
        if (suggestedBy != null) synchronized(this) {
            messages.filterIsInstance(SuggestionMessage::class.java).firstOrNull { it.messageId == message.getBody().getSuggestedBy() }?.let {
                it.setResponded(true)

                updatedMessages.postValue(it)

                messages.find { item -> item.messageId == it.messageId }?.let {
                    messages.remove(it)
                }
                messages.add(it)
            }
        }

        socket.emit("chatMessage", jsonObject, object : Ack {
            override fun call(name: String?, error: Any?, data: Any?) {
                Timber.d("Sent text message for $name, error: $error, data: $data")

                if (error != null) {
                    Timber.e( "Sending message failed")
                    setMessageState(message, MessageState.ERROR)
                    updatedMessages.postValue(message)
                } else {
                    setMessageState(message, MessageState.SENT)
                    updatedMessages.postValue(message)
                }
            }
        })

        return true
    }

    fun sendPollVote(questionId: String, answerId: String): Boolean {

        val jsonObject = JSONObject().apply {
            put("type", "poll_vote")
            put("body", JSONObject().apply {
                put("poll", questionId)
                put("answer", answerId)
            })
        }

        // No placeholder is added for a vote. The question gets its vote only once the server
        // acknowledges it without an error.
        socket.emit("chatMessage", jsonObject, object : Ack {
            override fun call(name: String?, error: Any?, data: Any?) {
                Timber.d("Sent vote message for $name, error: $error, data: $data")

                if (error == null) synchronized(this@MessageComponent) {
                    messages.filterIsInstance(PollQuestionMessage::class.java).firstOrNull { it.body.question.identifier == questionId }?.let {

                        it.vote = PollVote(questionId, answerId)

                        updatedMessages.postValue(it)

                        messages.find { item -> item.messageId == it.messageId }?.let {
                            messages.remove(it)
                        }
                        messages.add(it)
                    }
                }
            }
        })

        return true
    }

    /**
     * Clears only the in-memory messages and passes null to socket.setAuthToken. The guid and token in
     * preferenceService are kept.
     */
    fun reset() {
        // Cleared under the same lock the editing methods use. messageList then receives an empty
        // list, so later adds skip publishing until history arrives.
        synchronized(this) { messages.clear() }
        messageList.postValue(listOf())

        // Only the socket's token is dropped. A later onSetAuthToken would store a new one in
        // preferences.
        socket.setAuthToken(null)

        chatState.postValue(ChatState.Anonymous)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        Timber.d("App entered background -> Disconnecting SocketCluster")
        // Disconnecting on ON_STOP means channel messages sent while the app is in the background
        // are not received here.
        socket.disconnect()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeGround() {
        Timber.d("App entered foreground -> Connecting SocketCluster")
        // Resumed is published before socket.connect() runs.
        socketEvents?.postValue(SocketEvent.Resumed)
        // Runs on every ON_START, including the first one right after construction, when
        // connectAsync has already been called.
        socket.connect()
    }
}

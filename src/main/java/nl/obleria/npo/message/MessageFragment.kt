/*
 * Runs a chat screen: it binds a message list and an input bar, fills the list from
 * MessageInteractor LiveData, and sends user input back to that same view model. User input covers
 * text, suggestion replies, camera photos, audio and poll answers. Setup runs once per view:
 * onViewCreated calls setupViewModels, which builds the adapter and its row holders, starts the
 * observers and wires the input listeners. The suggestion and poll callback holders are shared
 * between the row holders and this fragment, so a tap inside a row calls back here. The chat state
 * from the activity-scoped MessageViewModel is cached in mode and read later, when the options
 * menu is built and on resume.
 */
package nl.obleria.npo.message

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.forEach
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessagesListAdapter
import com.stfalcon.chatkit.utils.DateFormatter
import java.util.Date
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.camera.CameraActivity
import nl.obleria.npo.camera.CameraImageCache
import nl.obleria.npo.data.model.LinkMessage
import nl.obleria.npo.data.model.Suggestion
import nl.obleria.npo.databinding.ChatBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.main.BrowserActivity
import nl.obleria.npo.main.MainViewModel
import nl.obleria.npo.message.type.IncomingGifViewHolder
import nl.obleria.npo.message.type.IncomingLinkViewHolder
import nl.obleria.npo.message.type.IncomingMessageViewHolder
import nl.obleria.npo.message.type.IncomingPhotoViewHolder
import nl.obleria.npo.message.type.IncomingPollQuestionViewHolder
import nl.obleria.npo.message.type.IncomingPollResultViewHolder
import nl.obleria.npo.message.type.IncomingSuggestionViewHolder
import nl.obleria.npo.message.type.OutgoingAudioViewHolder
import nl.obleria.npo.message.type.OutgoingMessageViewHolder
import nl.obleria.npo.message.type.OutgoingPhotoViewHolder
import nl.obleria.npo.message.type.SuggestionCallbackHolder
import nl.obleria.npo.message.type.UrlCallbackHolder
import nl.obleria.npo.player.exo.ExoPlayerWrapper
import com.fondesa.kpermissions.allGranted
import com.github.florent37.viewtooltip.ViewTooltip
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.extension.send
import nl.obleria.npo.util.MenuAction
import nl.obleria.npo.util.binding.LifecycleBindingComponent
import nl.obleria.npo.util.extensions.hasCameraPermission
import nl.obleria.npo.util.extensions.openAppSystemSettings
import nl.obleria.npo.util.extensions.withRoundedCorners
import nl.obleria.npo.widget.GifMessagesAdapter
import timber.log.Timber
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

class MessageFragment : BindingFragment<ChatBinding>() {
    /**
     * Activity-scoped, so navigation events set here reach anything else in the activity that
     * observes the same MainViewModel instance.
     */
    private val mainViewModel by activityViewModels<MainViewModel> { appComponent.viewModelFactory() }
    private val authViewModel by activityViewModels<MessageViewModel> { appComponent.viewModelFactory() }
    /**
     * Fragment-scoped, so message state lives only as long as this fragment, unlike the two
     * activity-scoped models above.
     */
    private val viewModel by viewModels<MessageInteractor> { appComponent.viewModelFactory() }
    /**
     * One instance is passed as the content checker for every custom content type registered in
     * createHolders.
     */
    private val payloadHolder = MessageTypeChecker()
    /**
     * Holds the message that a PROMPT suggestion was tapped on; the next submitted text is sent as
     * a reply to it, and then the holder is cleared.
     */
    private val suggestionController = SuggestionCallbackHolder()
    /**
     * Gets poll answers from poll question rows; its callback is assigned in setupViewModels.
     */
    private val pollController = UrlCallbackHolder()
    override val dataBindingComponent = LifecycleBindingComponent(lifecycle)
    /**
     * Last chat state seen from authViewModel; it is null until the first emission and is read by
     * onCreateOptionsMenu and onResume.
     */
    private var mode: MessageComponent.ChatState? = null
    @LayoutRes
    override val layoutRes: Int = R.layout.fragment_message

    @StringRes
    override val title: Int = R.string.page_title_appje

    private var isInputEnabled : Boolean?= null

    /**
     * Opens the camera at once when the permission is already held. Otherwise it asks for CAMERA:
     * on grant it opens the camera, and on denial it shows a dialog that leads to the app's system
     * settings.
     */
    @SuppressLint("CheckResult")
    private fun openCameraWithPermission() {
        if (context?.hasCameraPermission() == true) {
            // permission allready granted, so open camera!
            startActivityForResult(CameraActivity.createIntent(requireContext()), CAMERA_PERMISSION_RESULT)
        } else {
            // request permission
            val request = permissionsBuilder(Manifest.permission.CAMERA)
                .build()
            request.send { result -> if (result.allGranted()) {
                // The request code is the same as in the granted branch above, so the result
                // arrives in this fragment's onActivityResult either way.
                startActivityForResult(
                    CameraActivity.createIntent(requireContext()),
                    CAMERA_PERMISSION_RESULT
                )
            } else {
                // After a denial the user can still grant the permission from system settings;
                // Cancel only closes the dialog.
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.permission_camera_required_title)
                    .setMessage(R.string.permission_camera_required_message)
                    .setPositiveButton(R.string.permission_camera_required_settings) { _, _ ->
                        context?.openAppSystemSettings()
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            } }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the camera request code is handled, and the result code is not looked at, so a
        // cancelled capture also reaches onCameraResult.
        if (requestCode == CAMERA_PERMISSION_RESULT) onCameraResult(data)
    }

    /**
     * Reads the cached image path and an optional caption from the camera result; a null intent
     * gives a null path, which only logs an error.
     */
    fun onCameraResult(intent: Intent?) {
        val path = intent?.getStringExtra("key_bitmap_uri")
        val title = intent?.getStringExtra("key_subtitle_text")

        if (path == null) {
            Timber.e("No bitmap URI returned!")
        } else {
            // The path string returned by the camera screen is the key into CameraImageCache; a
            // missing caption is sent as an empty title.
            val bitmap = CameraImageCache.loadFromCache(path, true)
            viewModel.sendPhoto(bitmap, title.orEmpty())
        }
    }

    /**
     * Called when the player reports a holder; every other attached GIF row goes back to its
     * thumbnail, and the reported holder is left alone.
     */
    private fun stopOtherGifs(holder: RecyclerView.ViewHolder) {
        // Only child views currently attached to the RecyclerView are visited, so off-screen
        // recycled holders are not touched.
        binding.messageList.forEach { view ->
            val viewHolder = binding.messageList.getChildViewHolder(view)

            if (viewHolder is IncomingGifViewHolder && viewHolder != holder) {
                viewHolder.showThumbnail()
            }
        }
    }

    private fun setupInputListeners() {
        // The lambda returns whether the submission was taken; true means text was sent.
        binding.messageInput.setTextSubmitListener { text ->
            return@setTextSubmitListener when {
                // A pending PROMPT reply is sent even when the text is blank, with the prompted
                // message's id attached, and is then cleared so that later text goes out as a
                // plain message. For example, tap a PROMPT on message A, type "yes" and submit:
                // sendText("yes", A.messageId) is called.
                suggestionController.message != null -> {
                    viewModel.sendText(text, suggestionController.message?.messageId)
                    suggestionController.message = null
                    true
                }
                // Without a pending reply, blank text is refused and the lambda returns false.
                text.isNotBlank() -> {
                    viewModel.sendText(text)
                    true
                }
                else -> false
            }
        }

        binding.messageInput.setPhotoPickListener {
            openCameraWithPermission()
        }

        // Only a denial gives visible feedback here; a grant shows nothing extra.
        binding.messageInput.setAudioPermissionListener {
            val request = permissionsBuilder(Manifest.permission.RECORD_AUDIO)
                .build()
            request.send { result -> if (!result.allGranted()) {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.permission_audio_required_title)
                    .setMessage(R.string.permission_audio_required_message)
                    .setPositiveButton(R.string.permission_audio_required_settings) { _, _ ->
                        context?.openAppSystemSettings()
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            } }
        }

        // The tooltip hides after 3500 ms or on tap. Its colour is colorPrimary with alpha 242 out
        // of 255, about 95% opaque.
        binding.messageInput.setAudioTooShortListener {
            // show the audio hint as a tooltip above the given view
            ViewTooltip.on(this, it)
                .position(ViewTooltip.Position.TOP)
                .autoHide(true, 3500L)
                .corner(resources.getDimensionPixelSize(R.dimen.small_spacing))
                .clickToHide(true)
                .color(ColorUtils.setAlphaComponent(ContextCompat.getColor(requireContext(), R.color.colorPrimary), 242))
                .text(getString(R.string.messaging_audio_hint))
                .withShadow(false)
                .distanceWithView(resources.getDimensionPixelSize(R.dimen.small_spacing))
                .show()
        }

        binding.messageInput.setAudioSubmitListener {
            viewModel.sendAudio(it)
        }
    }

    /**
     * Each call makes a fresh adapter, so a new view gets a new adapter, and the observers below
     * all act on that one instance.
     */
    private fun observeMessages() {
        val adapter = createAdapter()
        binding.messageList.setAdapter(adapter)

        viewModel.messages.observe(
            viewLifecycleOwner,
            Observer {
                // Sorted newest first by createdAt, as ChatKit expects for addToEnd, which appends
                // older messages at the far end of its reversed list. A null emission gives a null
                // list.
                val sorted = it?.asSequence()?.sortedByDescending { message -> message.createdAt }?.toList()

                // Each emission is treated as the full list, so clearing first keeps rows from
                // being duplicated.
                adapter.clear()
                adapter.addToEnd(sorted, false)
            }
        )

        // update a known message or add it to the start
        viewModel.latestMessage.observe(
            viewLifecycleOwner,
            Observer { message ->
                val result = adapter.update(message)
                // update returns false when no message with that id is in the adapter; the message
                // is then added at the start and the list scrolls to it.
                if (!result) adapter.addToStart(message, true)
            }
        )

        // Messages from this stream are updated in place, so their row stays in the list.
        viewModel.deletedMessage.observe(
            viewLifecycleOwner,
            Observer { message ->
                adapter.update(message)
            }
        )

        // Messages from this stream are removed from the adapter.
        viewModel.newMessage.observe(
            viewLifecycleOwner,
            Observer { message ->
                adapter.delete(message)
            }
        )
    }

    /**
     * The binding gets the view model and flushes before observers start, and observeMessages
     * installs the adapter before any message emission is delivered.
     */
    @SuppressLint("CheckResult")
    private fun setupViewModels() {
        binding.messageViewModel = viewModel
        binding.executePendingBindings()

        binding.overlayContainer.isEnabled = false

        observeMessages()

        // Whenever the shared player reports a non-null holder, the other GIF rows are reset to
        // thumbnails.
        ExoPlayerWrapper.get(requireContext()).viewHolderLiveData
            .observe(
                viewLifecycleOwner,
                Observer { holder ->
                    if (holder != null) stopOtherGifs(holder)
                }
            )

        setupInputListeners()

        authViewModel.message.observe(
            viewLifecycleOwner,
            Observer {
                // The switch below takes no action in any state; the stored value is what matters,
                // for the menu and onResume.
                mode = it
                when (it) {
                    MessageComponent.ChatState.Authenticated -> {
                       //do nothing
                    }

                    MessageComponent.ChatState.Authenticating,
                    MessageComponent.ChatState.Failed,
                    MessageComponent.ChatState.Idle,
                    MessageComponent.ChatState.Anonymous -> {
                        //do nothing
                    }

                    MessageComponent.ChatState.ProfileUnknown -> {
                        // do nothing
                    }
                }
            }
        )

        // hasObservers counts every observer on this activity-scoped LiveData, so if any observer
        // is already registered, from an earlier view of this fragment or from elsewhere, none is
        // added here.
        if (!authViewModel.loadingState.hasObservers()) {
            authViewModel.loadingState.observe(
                viewLifecycleOwner,
                Observer {
                   isInputEnabled = it
                }
            )
        }

        // PROMPT stores the message and focuses the input so that the user's next submission
        // replies to it; TEXT sends the suggestion's own text straight away as a reply to that
        // message.
        suggestionController.clickCallback = { suggestion, message ->
            when (suggestion.type) {
                Suggestion.SuggestionType.PROMPT -> {
                    suggestionController.message = message
                    binding.messageInput.requestInputFocus()
                }
                Suggestion.SuggestionType.TEXT -> {
                    viewModel.sendText(suggestion.text, message.messageId)
                }
            }
        }

        // Poll rows report a question id and an answer id, which are passed on unchanged.
        pollController.callback = { questionId, answerId ->
            viewModel.answerPoll(questionId, answerId)
        }
    }

    /**
     * CLIENT_ID is given to the adapter as the sender id, which ChatKit compares with each message
     * author's id to choose outgoing or incoming layouts.
     */
    private fun createAdapter(): GifMessagesAdapter {
        val adapter = GifMessagesAdapter(
            CLIENT_ID,
            createHolders(),
            object : com.stfalcon.chatkit.commons.ImageLoader {
                override fun loadImage(view: ImageView, url: String?, payload: Any?) {
                    // Null, empty or malformed URLs are skipped, and the ImageView is left as it
                    // was.
                    if (!url.isNullOrEmpty() && URLUtil.isValidUrl(url)) {
                        Glide.with(requireContext())
                            .load(url)
                            .withRoundedCorners()
                            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                            .into(view)
                    }
                }
            }
        )

        // Date headers read Today or Yesterday from string resources; other dates use the
        // day-month-year template.
        adapter.setDateHeadersFormatter(object : DateFormatter.Formatter {
            override fun format(date: Date): String = when {
                DateFormatter.isToday(date) -> getString(R.string.messaging_header_today)
                DateFormatter.isYesterday(date) -> getString(R.string.messaging_header_yesterday)
                else -> DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH_YEAR)
            }
        })

        // Only link messages react to a tap; they open in BrowserActivity with the link's title
        // and URL.
        adapter.setOnMessageViewClickListener(object : MessagesListAdapter.OnMessageViewClickListener<com.stfalcon.chatkit.commons.models.IMessage> {
            override fun onMessageViewClick(view: View, message: com.stfalcon.chatkit.commons.models.IMessage) {
                if (message is LinkMessage) {
                    BrowserActivity.openBrowser(
                        requireActivity(),
                        message.body.link.title,
                        message.body.link.url
                    )
                }
            }
        })

        return adapter
    }

    /**
     * Standard text, image and date rows use the built-in configs; the custom types below are told
     * apart by byte id through payloadHolder.
     */
    private fun createHolders(): MessageHolders {
        return MessageHolders().apply {
            setIncomingTextConfig(IncomingMessageViewHolder::class.java, R.layout.item_message_incoming_text)
            setIncomingImageConfig(IncomingPhotoViewHolder::class.java, R.layout.item_message_incoming_photo)
            setOutcomingImageConfig(OutgoingPhotoViewHolder::class.java, R.layout.item_message_outgoing_photo)
            setOutcomingTextConfig(OutgoingMessageViewHolder::class.java, R.layout.item_message_outgoing_text)
            setDateHeaderConfig(MessageDateViewHolder::class.java, R.layout.item_message_date_header)

            // figure out what type of message a particular payload-thing is
            registerContentType(1.toByte(), OutgoingAudioViewHolder::class.java, R.layout.item_message_outgoing_audio, R.layout.item_message_outgoing_audio, payloadHolder)
            // Links share one holder class but use separate incoming and outgoing layouts.
            registerContentType(2.toByte(), IncomingLinkViewHolder::class.java, R.layout.item_message_incoming_link, R.layout.item_message_outgoing_link, payloadHolder)

            // The suggestion and poll question types pass their callback holder as the payload of
            // the incoming holder, which lets their rows call back into this fragment; the
            // outgoing side reuses the same class and layout with a null payload.
            registerContentType(
                3.toByte(),
                IncomingSuggestionViewHolder::class.java,
                suggestionController,
                R.layout.item_message_incoming_suggestion,
                IncomingSuggestionViewHolder::class.java,
                null,
                R.layout.item_message_incoming_suggestion,
                payloadHolder
            )

            registerContentType(
                4.toByte(),
                IncomingPollQuestionViewHolder::class.java,
                pollController,
                R.layout.item_message_incoming_poll_question,
                IncomingPollQuestionViewHolder::class.java,
                null,
                R.layout.item_message_incoming_poll_question,
                payloadHolder
            )

            // Poll results use the same layout in both directions.
            registerContentType(5.toByte(), IncomingPollResultViewHolder::class.java, R.layout.item_message_incoming_poll_result, R.layout.item_message_incoming_poll_result, payloadHolder)

            // gifs can be from anyone
            registerContentType(6.toByte(), IncomingGifViewHolder::class.java, R.layout.item_message_incoming_gif, R.layout.item_message_outgoing_gif, payloadHolder)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true)
    }

    /**
     * In Anonymous mode the settings item is posted as a tab-style MenuAction on the shared
     * navigation stream as soon as the menu is built.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_message, menu)
        val settingsMenu = menu.findItem(R.id.action_message_settings)
        if (mode == MessageComponent.ChatState.Anonymous) {
            val navigationEventsStream = mainViewModel.navigationEvents
            navigationEventsStream.setEvent(MenuAction(settingsMenu, isTab = true))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_message_settings -> {
                // This screen is popped before the settings navigation event is posted.
                parentFragmentManager.popBackStack()
                mainViewModel.navigationEvents.setEvent(MenuAction(item))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding the menu makes onCreateOptionsMenu run again with the current mode, so the
        // anonymous settings action is posted anew.
        if (mode == MessageComponent.ChatState.Anonymous) {
            activity?.invalidateOptionsMenu()
        }
        viewModel.analyticsService.trackEvent(AnalyticsPage.APP)
        viewModel.analyticsService.trackPageLoad(Screen.AppDeStudioIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModels()
    }

    override fun onStop() {
        super.onStop()
        // The shared player is released every time the fragment stops, so it is not held while
        // this screen is not visible.
        ExoPlayerWrapper.get(requireContext()).release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Sender id given to the adapter; messages whose author id matches it are shown as
         * outgoing.
         */
        const val CLIENT_ID = "client"
        /**
         * Request code for the camera activity; onActivityResult checks it.
         */
        private const val CAMERA_PERMISSION_RESULT = 2000
    }
}

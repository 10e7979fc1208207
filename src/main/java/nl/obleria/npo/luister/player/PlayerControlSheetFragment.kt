/*
 * Shows the full-screen player as a bottom-sheet dialog with separate audio and video layouts, and
 * keeps them in step with the shared PlayerViewModel. onViewCreated wires the sheet, the view
 * listeners and a set of LiveData and Flow observers, then attaches the player view and the event
 * listener; onDestroyView removes them again. Item, progress and player-state updates flow from
 * the view model into the title, artwork, seekbars and control buttons, while clicks flow back as
 * view-model calls and tracking events. Secondary screens such as queue, sleep timer and episode
 * info open as child sheets. Sliding the sheet fades its content and dismisses it once it is fully
 * down.
 */
package nl.obleria.npo.luister.player

import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import java.time.ZoneOffset
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.launch
import nl.telmelia.player.library.presentation.view.NPOVideoPlayerView
import nl.obleria.npo.luister.Constants
import nl.obleria.npo.luister.GlobalDirections
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.analytics.ViewControllerRecreationState
import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.model.OfflinePlayerItem
import nl.obleria.npo.luister.data.model.PlayerButton
import nl.obleria.npo.luister.data.model.PlayerItemType
import nl.obleria.npo.luister.data.model.PlayerState
import nl.obleria.npo.luister.data.model.Program
import nl.obleria.npo.luister.data.service.ChannelService
import app.ui.binding.PlayerLayoutBinding
import nl.obleria.npo.luister.data.model.Broadcaster
import nl.obleria.npo.luister.data.model.RadioPresenter
import nl.obleria.npo.luister.loginregister.LoginRegisterModalViewModel
import nl.obleria.npo.luister.main.MainViewModel
import nl.obleria.npo.luister.playedtracks.PlayedTracksFragment
import nl.obleria.npo.luister.player.info.PlayerProgramInfoFragment
import nl.obleria.npo.luister.player.more.MoreOptionsFragment
import nl.obleria.npo.luister.player.speedselector.PlaybackSpeedSelectorFragment
import nl.obleria.npo.luister.podcast.detail.EpisodeInfoBottomSheet
import nl.obleria.npo.luister.podcast.detail.EpisodeViewModel
import nl.obleria.npo.luister.queue.PlayerQueueFragment
import nl.obleria.npo.luister.sleeptimer.SleepTimerBottomSheetFragment
import nl.obleria.npo.luister.util.extensions.isNotNull
import nl.obleria.npo.luister.util.extensions.onSliderTouched
import nl.obleria.npo.luister.util.extensions.navigateSafely
import nl.obleria.npo.luister.util.extensions.shareFromFragment
import nl.obleria.npo.luister.util.extensions.showStopCastingDialog
import nl.obleria.npo.luister.util.setOnSingleClickListener
import nl.obleria.npo.luister.util.viewBindingDelegate as viewBinding
import player.PlayerItem
import player.broadcasters
import player.formatPlayerTitle
import app.model.Idle
import playback.LiveProgress as LivePlayerProgress
import app.model.NowPlayingItem
import playback.OnDemandProgress as OnDemandPlayerProgress
import ui.support.DateFormats
import ui.support.formatClock
import extensions.capitalize
import extensions.getColorFromAttribute
import extensions.loadBitmap
import extensions.loadImage
import extensions.observeOnce
import extensions.setTintFromColor
import app.player.setup.CastManager
import timber.log.Timber

@AndroidEntryPoint
class PlayerControlSheetFragment : BasePlayerFragment() {
    @Inject
    lateinit var channelService: ChannelService

    /**
     * Assigned in onViewCreated before setupTracking reads it, so it must not be touched earlier
     * in the view lifecycle.
     */
    lateinit var viewControllerRecreationState: ViewControllerRecreationState

    /**
     * Mirrors the login state collected while the view is started; the button list and the
     * Favorite click read it.
     */
    private var isLoggedIn = false

    private val layoutId: Int = R.layout.player_control_sheet_fragment
    private val binding by viewBinding(PlayerLayoutBinding::bind)
    /**
     * Lazy because the dialog only exists after onCreateDialog; reading it before then fails in
     * requireDialog.
     */
    private val sheet by lazy { requireDialog() as BottomSheetDialog }
    private val episodeViewModel: EpisodeViewModel by viewModels()
    /**
     * Scoped to the activity, so the player state and player instance outlive this sheet and are
     * shared with other screens.
     */
    internal val playerViewModel: PlayerViewModel by activityViewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    private val loginRegisterModalViewModel: LoginRegisterModalViewModel by activityViewModels()
    /**
     * Created on first use with this fragment's context, then added to the video container in
     * onViewCreated.
     */
    internal val playerView by lazy { NPOVideoPlayerView(requireContext()) }
    /**
     * Registered on the player's event dispatcher in onViewCreated and removed in onDestroyView,
     * so events stop reaching a destroyed view.
     */
    private val listener by lazy { PlayerEventListener(this) }
    /**
     * Added in setupBottomSheet and removed in onDestroyView; it drives the content fade and
     * reports each sheet state to the view model.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            updateChildAlpha(slideOffset)
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            playerViewModel.onSheetStateChanged(newState)
        }

    }

    /**
     * UTC is applied to both the live bounds and the current clock, so all the seekbar values are
     * epoch seconds on the same scale.
     */
    internal val zoneOffset by lazy { ZoneOffset.UTC }

    /**
     * Re-maps on each new current item through switchMap, giving the item, its now-playing data
     * and its program as one triple for observePlayerItem.
     */
    private val playingInfo: LiveData<Triple<PlayerItem?, NowPlayingItem?, Program?>> by lazy {
        playerViewModel.currentPlayerItem.switchMap { PlayingInfoMapper(this).toProgramLiveData(it) }
    }

    /**
     * One adapter instance feeds both the audio and the video button lists, so a single submitList
     * updates both.
     */
    private val playerButtonsAdapter by lazy {
        PlayerButtonsAdapter { onPlayerButtonClick(it) }
    }

    /**
     * Touching the video info scroll view passes true, which locks sheet dragging; lifting or
     * cancelling passes false, which unlocks it, so scrolling does not drag the sheet down.
     */
    private val dragListener = { dragEnabled: Boolean ->
        if (dragEnabled) {
            setSheetDraggable(false)
        } else {
            setSheetDraggable(true)
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetPlayerDialogTheme

    /**
     * Builds the dialog with rounded top corners and a background tint; its elevation follows the
     * sheet state through SheetStateCallback.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            dismissWithAnimation = true

            val shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setTopLeftCorner(CornerFamily.ROUNDED, resources.getDimension(R.dimen.bottom_sheet_corner_radius))
                .setTopRightCorner(CornerFamily.ROUNDED, resources.getDimension(R.dimen.bottom_sheet_corner_radius))
                .build()

            val materialShapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
            materialShapeDrawable.setTint(requireContext().getColorFromAttribute(R.attr.mainBackgroundColor))

            behavior.addBottomSheetCallback(SheetStateCallback(materialShapeDrawable))

            // On show, the internal sheet container is stretched to full height and expanded, so
            // the sheet opens fully rather than at a peek.
            setOnShowListener {
                val bottomSheet =
                    (it as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val bsb = BottomSheetBehavior.from(it)
                    matchSheetHeight(it)

                    bsb.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    /**
     * The order matters: the recreation state must exist before setupTracking, and the player view
     * is added to its container before the player is attached. With no player in the view model,
     * the method returns early and no event listener is registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewControllerRecreationState = ViewControllerRecreationState(this)
        setupBottomSheet()
        setupViewListeners()
        setupNetworkListener()
        observePlayerState()
        observePlayerItem()
        observePlayerItemProgress()
        observePlayerButtonList()
        observeAudioOutput()
        observeDownloadState()

        setupTracking()
        binding.videoPlayerView.playerContainer.addView(playerView)
        // Attach the player instance and listen to its events
        val player = playerViewModel.player ?: return
        playerView.attachPlayer(player)
        playerViewModel.player?.eventDispatcher?.addListener(listener)
    }

    /**
     * Inflates the layout by id; the binding delegate then binds to the returned view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(layoutId, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passing null tells the view model that no sheet is shown any more.
        playerViewModel.onSheetStateChanged(null)
        playerViewModel.player?.eventDispatcher?.removeListener(listener)
        sheet.behavior.removeBottomSheetCallback(bottomSheetCallback)
    }

    /**
     * A hideable sheet with zero peek height has no resting collapsed strip, so dragging down
     * reaches offset 0 and updateChildAlpha dismisses it.
     */
    private fun setupBottomSheet() {
        sheet.behavior.apply {
            addBottomSheetCallback(bottomSheetCallback)
            isHideable = true
            peekHeight = 0
        }
    }

    private fun setupTracking() {
        viewControllerRecreationState.whenCreatedInitially {
            playerViewModel.trackScreenView()
        }
    }

    /**
     * Wires every control in the audio layout plus the collapse and audio-output buttons; most
     * handlers pass straight through to the view model.
     */
    private fun setupViewListeners() {
        binding.audioPlayerView.apply {
            title.isSelected = true
            subtitle.isSelected = true
            // The play button goes through onPreviousClick, which toggles play/pause.
            playerControlButtons.playButton.setOnClickListener { onPreviousClick() }
            playerControlButtons.nextButton.setOnClickListener { onNextClick() }
            liveContainer.setOnClickListener { onLiveContainerClick() }
            // The previous button calls skipToPrevious through onSkipBackClick, while
            // skipBackButton goes backward within the item.
            playerControlButtons.previousButton.setOnClickListener { onSkipBackClick() }
            playerControlButtons.skipBackButton.setOnClickListener { onSkipBackwardClick() }
            playerControlButtons.skipForwardButton.setOnClickListener { onSkipForwardClick() }
            centralImage.setOnSingleClickListener {
                showMoreInfo()
                playerViewModel.trackCentralImageClick()
            }
            titleAndSubtitleContainer.setOnSingleClickListener {
                showMoreInfo()
                playerViewModel.trackTitleClick()
            }

            binding.collapseButton.setOnSingleClickListener {
                dismiss()
            }

            binding.audioOutputIcon.setOnSingleClickListener {
                // With an active cast session, the tap offers to stop casting; otherwise it opens
                // the cast dialog.
                if (playerViewModel.isCastSessionActive()) {
                    CastManager.showStopCastingDialog(requireContext())
                } else {
                    CastManager.showDialog()
                }
                playerViewModel.trackAudioOutputClick()
            }

            // While the thumb is held, isPressed is set so observePlayerItemProgress stops moving
            // it; on release the view model seeks to the slider value.
            seekbar.onSliderTouched(
                viewLifecycleOwner,
                onStart = {
                    seekbar.isPressed = true
                },
                onStop = {
                    seekbar.isPressed = false
                    playerViewModel.seekTo(seekbar.value.toDouble())
                }
            )

            // Seeking is blocked when the item is unknown, or live audio that can't be seeked
            seekbar.setOnTouchListener { _, _ ->
                val type = playerViewModel.currentPlayerItem.value?.type
                // Returning true consumes the touch, so the slider never starts a drag for those
                // items.
                type == null || (type == PlayerItemType.LIVE_AUDIO && !playerViewModel.isSeekable())
            }
        }

    }

    /**
     * Login state and the button list come from separate sources, so a login change is only
     * reflected when playerButtons next emits.
     */
    private fun observePlayerButtonList() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loginRegisterModalViewModel.state.collect { state ->
                    isLoggedIn = state.isLoggedIn
                }
            }
        }
        binding.audioPlayerView.buttonsList.adapter = playerButtonsAdapter
        // Item animations are off so that repeated submissions do not make the buttons flicker.
        binding.audioPlayerView.buttonsList.itemAnimator = null
        binding.videoPlayerView.buttonsList.adapter = playerButtonsAdapter
        binding.videoPlayerView.buttonsList.itemAnimator = null
        playerViewModel.playerButtons.observe(viewLifecycleOwner) {
            // When logged out, the Favorite button in the emitted list is changed in place to the
            // inactive look with the default icon before submission.
            if (!isLoggedIn) {
                it.find { button ->
                    button.type == PlayerButton.Type.Favorite
                }?.also { button ->
                    button.isActive = false
                    button.icon = R.drawable.ic_favorite
                }
            }
            playerButtonsAdapter.submitList(it)
        }
    }

    private fun observeAudioOutput() {
        playerViewModel.isCasting.observe(viewLifecycleOwner) { isCasting ->
            binding.audioOutputIcon.setImageResource(if (isCasting) R.drawable.ic_audio_ouput_active else R.drawable.ic_audio_ouput_inactive)
        }
    }

    /**
     * distinctUntilChanged keeps a repeated Idle from calling onDownloadIdle again; offline items
     * are skipped because they are already stored.
     */
    private fun observeDownloadState() {
        playerViewModel.downloadState
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { status ->
                if (status is Idle && (playerViewModel.currentPlayerItem.value !is OfflinePlayerItem)) {
                    playerViewModel.onDownloadIdle()
                }
            }
    }

    /**
     * Only LIVE_VIDEO shows the video layout, with program details; every other type shows the
     * audio layout with item info. A triple without a player item is ignored.
     */
    private fun observePlayerItem() {
        playingInfo
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { item ->
                val currentPlayerItem = item.first ?: return@observe
                val nowPlayingItem = item.second
                val program = item.third
                Timber.tag("~!").d("currentPlayerItem: $currentPlayerItem")

                val isVideo = currentPlayerItem.type == PlayerItemType.LIVE_VIDEO
                binding.audioPlayerView.root.visibility = if (isVideo) View.GONE else View.VISIBLE
                binding.videoPlayerView.root.visibility = if (isVideo) View.VISIBLE else View.GONE
                if (isVideo) {
                    updateProgramInfo(program)
                } else {
                    updatePlayerItemInfo(currentPlayerItem, nowPlayingItem, program)
                }
            }
    }

    /**
     * Ignores null progress and any update while the user holds the seekbar, so the thumb does not
     * jump away from the finger.
     */
    private fun observePlayerItemProgress() {
        playerViewModel.progress
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { progress ->
                if (progress == null) {
                    return@observe
                }

                val binding = binding.audioPlayerView

                if (binding.seekbar.isPressed) {
                    return@observe
                }

                // Live progress maps onto wall-clock epoch seconds between program start and end;
                // on-demand progress maps onto 0 to duration.
                when (progress) {
                    is LivePlayerProgress -> {
                        // A missing start or end becomes 0, which the valueTo fallback below
                        // handles.
                        val liveStart = progress.start?.toEpochSecond(zoneOffset)?.toFloat() ?: 0f
                        val liveEnd = progress.end?.toEpochSecond(zoneOffset)?.toFloat() ?: 0f
                        val liveNow = progress.position.toFloat()
                        val currentTime = LocalDateTime.now().toEpochSecond(zoneOffset).toFloat()
                        binding.progressText.text = progress.start?.let {
                            DateFormats.formatWithSuffix(it, getString(R.string.hour_suffix))
                        }
                        binding.duration.text = progress.end?.let {
                            DateFormats.formatWithSuffix(it, getString(R.string.hour_suffix))
                        }
                        binding.seekbar.valueFrom = liveStart
                        // With no end after the start, valueTo falls back to just above the
                        // start (or 1 when the start is missing), so the range is never empty.
                        binding.seekbar.valueTo = if (liveEnd > liveStart) liveEnd else if (liveStart > 0) Math.nextUp(liveStart) else 1f
                        // The Material slider rejects a value outside its range, so a position
                        // outside the program falls back to the start. For example, with bounds
                        // 1000 to 4600, position 3000 and clock 2500, the thumb shows 2500 because
                        // it is capped at the current time.
                        binding.seekbar.value = if (liveStart <= liveNow && liveNow <= liveEnd) {
                            liveNow.coerceAtMost(currentTime)
                        } else {
                            liveStart
                        }
                        binding.seekbarSecondary.valueFrom = liveStart
                        binding.seekbarSecondary.valueTo = if (liveEnd > liveStart) liveEnd else if (liveStart > 0) Math.nextUp(liveStart) else 1f
                        // Trail the current time by two minutes, without going out of bounds.
                        binding.seekbarSecondary.value = (currentTime - 120f).coerceAtLeast(liveStart).coerceAtMost(binding.seekbarSecondary.valueTo)

                        updatePlayingStateColors()
                    }
                    is OnDemandPlayerProgress -> {
                        // Shows the remaining time as the absolute gap: position 30 and duration
                        // 90 give 60, formatted as a clock.
                        binding.duration.text = getString(R.string.player_duration_label, abs(progress.position - progress.duration).toLong().formatClock())
                        binding.progressText.text = progress.position.toLong().formatClock()
                        binding.seekbar.valueFrom = 0f
                        // A zero or negative duration gives range 0 to 1, so valueTo stays above
                        // valueFrom.
                        binding.seekbar.valueTo = if (progress.duration > 0) progress.duration.toFloat() else 1f
                        // A position outside 0 to duration, such as a negative one, shows 0 so the
                        // slider never gets an out-of-range value.
                        binding.seekbar.value = when (progress.position >= 0 && progress.position <= progress.duration) {
                            true -> progress.position.toFloat()
                            else -> 0f
                        }
                        binding.seekbarSecondary.valueFrom = 0f
                        binding.seekbarSecondary.value = 0f
                        // On-demand items keep the forward and next controls enabled and show the
                        // skip, previous and next buttons.
                        updateButtonsState(false, true)
                    }
                }
            }
    }

    /**
     * Each state change refreshes the play button icon and shows the spinner only while loading.
     */
    private fun observePlayerState() {
        playerViewModel.playerState
            .observe(viewLifecycleOwner) { state ->
                Timber.tag("~!").d("playerState: $state")
                updatePlayPauseIcon()

                // INVISIBLE rather than GONE keeps the spinner's space, so the controls do not
                // shift.
                binding.audioPlayerView.playerControlButtons.playLoadingIndicator.visibility = when (state == PlayerState.LOADING) {
                    true -> View.VISIBLE
                    else -> View.INVISIBLE
                }
            }
    }

    /**
     * Reads the current state from the view model rather than an argument, so updateButtonsState
     * can call it too; it does nothing before the first state arrives.
     */
    private fun updatePlayPauseIcon() {
        val button = binding.audioPlayerView.playerControlButtons.playButton
        val state = playerViewModel.playerState.value ?: return

        when {
            // Playing at the live edge shows a stop icon, because there is nothing ahead to resume
            // to after pausing.
            state == PlayerState.PLAYING && playerViewModel.isAtLiveEdge() -> {
                // Stop
                button.setImageResource(R.drawable.ic_stop_filled)
            }
            state == PlayerState.PLAYING -> {
                // Pause
                button.setImageResource(R.drawable.ic_pause_filled)
            }
            else -> {
                // Play
                button.setImageResource(R.drawable.ic_play_filled)
            }
        }
    }

    // Fades the sheet content with the slide offset and closes the sheet once it is fully down.
    private fun updateChildAlpha(alpha: Float) {
        val contentContainer = binding.playerContentWrapper
        for (i in 0 until contentContainer.childCount) {
            val childView = contentContainer.getChildAt(i)
            childView?.alpha = alpha + 0.2f
        }
        if (alpha == 0f) {
            // Allowing state loss lets dismissal happen even if the slide ends after the state is
            // saved.
            dismissAllowingStateLoss()
        }
    }

    /**
     * The first flag disables skip-forward and next, since nothing lies beyond the live edge; the
     * second shows or hides the skip and previous/next buttons and the seekbar thumb.
     */
    private fun updateButtonsState(
        disableControlsContainer: Boolean,
        forLiveAudio: Boolean
    ) {
        binding.audioPlayerView.playerControlButtons.apply {
            if (disableControlsContainer) {
                skipForwardButton.setTintFromColor(R.color.player_button_disabled_color)
                nextButton.setTintFromColor(R.color.player_button_disabled_color)
            } else {
                skipForwardButton.setTintFromColor(R.color.player_button_enabled_color)
                nextButton.setTintFromColor(R.color.player_button_enabled_color)
            }
            skipForwardButton.isEnabled = !disableControlsContainer
            nextButton.isEnabled = !disableControlsContainer

            skipBackButton.isVisible = forLiveAudio
            skipForwardButton.isVisible = forLiveAudio
            previousButton.isVisible = forLiveAudio
            nextButton.isVisible = forLiveAudio
            updatePlayPauseIcon()
        }
        binding.audioPlayerView.liveContainer.isEnabled = !disableControlsContainer
        // A zero thumb radius hides the thumb, leaving the bar as a display only.
        binding.audioPlayerView.seekbar.setThumbRadius(if (forLiveAudio) resources.getDimensionPixelSize(R.dimen.player_seekbar_thumb_radius) else 0)
    }

    /**
     * At the live edge the live dot turns red and forward controls are disabled; otherwise the dot
     * and label are greyed and forward controls enabled. In both cases, the seekable flag decides
     * which buttons show.
     */
    private fun updatePlayingStateColors() {
        val binding = binding.audioPlayerView
        if (playerViewModel.isAtLiveEdge()) {
            binding.dot.setCardBackgroundColor(requireContext().getColor(R.color.red))
            binding.live.setTextColor(requireContext().getColorFromAttribute(R.attr.colorOnBackground))
            updateButtonsState(true, playerViewModel.isSeekable())
        } else {
            binding.dot.setCardBackgroundColor(requireContext().getColor(R.color.player_button_disabled_color))
            binding.live.setTextColor(requireContext().getColor(R.color.player_button_disabled_color))
            updateButtonsState(false, playerViewModel.isSeekable())
        }
    }

    /**
     * Picks the text source by case: live at the edge uses the now-playing track, other live audio
     * uses the program, and everything else uses the item itself. Each branch returns before
     * touching the image when the displayed text is already current, avoiding a reload on repeated
     * updates.
     */
    private fun updatePlayerItemInfo(item: PlayerItem, nowPlayingItem: NowPlayingItem?, program: Program?) {
        val isLive = item.type == PlayerItemType.LIVE_AUDIO
        val isNews = item.type == PlayerItemType.RADIO_NEWS
        val binding = binding.audioPlayerView
        binding.liveContainer.isVisible = isLive
        binding.playerControlButtons.previousButton.setImageResource(if (isLive) R.drawable.ic_to_start else R.drawable.ic_previous)
        binding.playerControlButtons.nextButton.setImageResource(if (isLive) R.drawable.ic_to_live else R.drawable.ic_next)
        // Starts empty, so the subtitle gets no suffix when there are no broadcasters.
        var broadcasters: String? = ""
        if (isLive && playerViewModel.isAtLiveEdge() && nowPlayingItem != null) {
            if (!nowPlayingItem.coreBroadcasters.isNullOrEmpty()) {
                // Broadcasters A and B become the suffix "  •  A / B" appended to the subtitle.
                broadcasters = nowPlayingItem.coreBroadcasters?.filterIsInstance<Broadcaster>()?.map { it.name }?.joinToString(" / ", "  \u2022  ")
            }
            val subtitle = "${nowPlayingItem.subtitle}$broadcasters"
            if (binding.title.text == nowPlayingItem.title && binding.subtitle.text == subtitle) {
                return
            }
            binding.title.text = formatPlayerTitle(requireContext(), item, nowPlayingItem.title)
            binding.subtitle.text = subtitle
            binding.centralImage.loadBitmap(nowPlayingItem.image)
        } else if (isLive) {
            // Presenters are comma-joined; with no program, they and the suffix stay empty.
            val presenters = program?.radioPresenters?.filterIsInstance<RadioPresenter>()?.map { it.name }?.joinToString(", ") ?: ""
            if (!program?.coreBroadcasters.isNullOrEmpty()) {
                broadcasters = program?.coreBroadcasters?.filterIsInstance<Broadcaster>()?.map { it.name }?.joinToString(" / ", "  \u2022  ")
            }
            val subtitle = "$presenters$broadcasters"
            val title = formatPlayerTitle(requireContext(), item, program?.name)
            if (binding.title.text == title && binding.subtitle.text == subtitle) {
                return
            }
            binding.title.text = title
            binding.subtitle.text = subtitle
            binding.centralImage.loadImage(program?.radioPhotoAssets?.url, null)
        } else {
            val title = formatPlayerTitle(requireContext(), item, item.title)
            if (binding.title.text == title) {
                return
            }
            binding.title.text = title
            // Without broadcasters, non-news items show the bare subtitle; news always gets the
            // fixed news label as its suffix.
            if (item.broadcasters.isNullOrEmpty() && !isNews) {
                binding.subtitle.text = item.subtitle
            } else {
                val suffix = if (isNews) {
                    "  \u2022  " + getString(R.string.nos)
                } else {
                    item.broadcasters?.map { it.name }?.joinToString(" / ", "  \u2022  ")
                }
                binding.subtitle.text = "${item.subtitle}$suffix"
            }
            when {
                // Offline items use their stored artwork bitmap, news a fixed placeholder, and
                // others load by item id.
                item is OfflinePlayerItem -> item.albumArt?.image?.let { bitmap ->
                    binding.centralImage.loadBitmap(bitmap)
                }
                isNews -> binding.centralImage.setImageResource(R.drawable.placeholder_radio_news)
                else -> binding.centralImage.loadImage(item.id)
            }
        }
    }

    /**
     * Fills the video layout with program times, presenters and description, plus the current
     * track when one is known.
     */
    private fun updateProgramInfo(program: Program?) {
        val binding = binding.videoPlayerView
        val dayString = program?.from?.format(Constants.shortDayMonthFormatter)?.capitalize()?.replace(".", "")
        val starTime = "${program?.from?.format(Constants.timeFormatter).toString()}"
        val endTime = "${program?.until?.format(Constants.timeFormatter)}"
        // Produces text such as "Day, 10:00 - 11:00", with dots removed from the day part.
        val timeString = "$dayString, $starTime - $endTime"
        binding.title.text = program?.name
        binding.date.text = timeString
        binding.presenters.text = program?.radioPresenters?.filterIsInstance<RadioPresenter>()?.map { it.name }?.joinToString(" / ") ?: "-"
        // The description is parsed as HTML in legacy mode; an empty one shows the no-info string
        // instead.
        binding.summary.text = Html.fromHtml(
            if (program?.description.isNullOrEmpty()) {
                getString(R.string.no_info_available)
            } else {
                program?.description
            },
            Html.FROM_HTML_MODE_LEGACY
        )

        val trackData = playerViewModel.currentTrack.value
        val isTrackSelected = isNotNull(trackData)
        binding.nowPlayingContainer.isVisible = isTrackSelected
        binding.playingLabel.isVisible = isTrackSelected
        binding.songImage.loadImage(trackData?.radioTrack?.coverUrl)
        // The radio track name wins over the plain song field, and the placeholder string is used
        // when both are missing.
        val trackTitle = trackData?.radioTrack?.name
            ?: trackData?.song
            ?: getString(R.string.no_data_available)
        binding.songTitle.text = trackTitle
        val trackArtist = trackData?.radioTrack?.artist
            ?: trackData?.artist ?: ""
        binding.songArtist.text = trackArtist

        // Every program update sets this listener again, so the latest one replaces the previous.
        binding.scrollView.setOnTouchListener { view: View, motionEvent ->
            isSeekBlocked(view, motionEvent)
        }
    }

    /**
     * Shows the offline banner whenever the main view model reports no visibility, and only on
     * changes.
     */
    private fun setupNetworkListener() {
        mainViewModel.visibleState
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { internetAvailable ->
                setVisibilityBanner(!internetAvailable)
            }
    }

    /**
     * Consumes down, up and cancel events after switching sheet dragging; other events return
     * false and pass through.
     */
    private fun isSeekBlocked(v: View, event: MotionEvent): Boolean {
        var eventConsumed = true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> dragListener(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragListener(false)
            else -> eventConsumed = false
        }
        return eventConsumed
    }

    private fun setVisibilityBanner(visible: Boolean) {
        // Runs only while a view lifecycle exists; with no view the banner update is skipped.
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            binding.noInternetBanner.root.isVisible = visible
        }
    }

    /**
     * Reads the current item once rather than keeping an observer, so each tap opens at most one
     * sheet.
     */
    private fun showMoreInfo() {
        playerViewModel.currentPlayerItem.observeOnce(viewLifecycleOwner) { item ->
            showItemInfo(item)
        }
    }

    /**
     * Live audio opens the program info sheet, news opens nothing, and other types set the episode
     * first so the episode sheet has data to show.
     */
    private fun showItemInfo(item: PlayerItem?) {
        item ?: return

        when (item.type) {
            PlayerItemType.LIVE_AUDIO -> PlayerProgramInfoFragment().show(
                childFragmentManager,
                tag
            )
            PlayerItemType.RADIO_NEWS -> return
            else -> {
                episodeViewModel.setEpisodeWithPlayerItem(item)
                EpisodeInfoBottomSheet().show(childFragmentManager, tag)
            }
        }
    }

    /**
     * Each sheet is shown in the child manager under its class name as tag, and every handled
     * click also sends a tracking event.
     */
    private fun onPlayerButtonClick(button: PlayerButton) {
        when (button.type) {
            PlayerButton.Type.Played -> {
                PlayedTracksFragment().show(childFragmentManager, PlayedTracksFragment::class.java.simpleName)
                playerViewModel.trackPlayedTracksClick()
            }
            PlayerButton.Type.MoreOptions -> {
                MoreOptionsFragment().show(childFragmentManager, MoreOptionsFragment::class.java.simpleName)
                playerViewModel.trackMoreOptionsClick()
            }
            PlayerButton.Type.MoreInfo -> {
                showMoreInfo()
                playerViewModel.trackMoreInfoClick()
            }
            PlayerButton.Type.Queue -> {
                PlayerQueueFragment().show(childFragmentManager, PlayerQueueFragment::class.java.simpleName)
                playerViewModel.trackQueueClick()
            }
            PlayerButton.Type.Speed -> {
                PlaybackSpeedSelectorFragment().show(childFragmentManager, PlaybackSpeedSelectorFragment::class.java.simpleName)
                playerViewModel.trackSpeedClick()
            }
            PlayerButton.Type.SleepTimer -> {
                SleepTimerBottomSheetFragment().show(childFragmentManager, SleepTimerBottomSheetFragment::class.java.simpleName)
                playerViewModel.trackSleepTimerClick()
            }
            PlayerButton.Type.Share -> {
                // Like showMoreInfo, the current item is read once and then shared.
                playerViewModel.currentPlayerItem.observeOnce(viewLifecycleOwner) { item ->
                    shareEpisode(item)
                }
                playerViewModel.trackShareClick()
            }
            PlayerButton.Type.Download -> {
                playerViewModel.downloadCurrentItem(requireContext())
                playerViewModel.trackDownloadClick()
            }
            PlayerButton.Type.Favorite -> {
                // Logged-out users are sent to the login modal and the player sheet closes, so the
                // modal is not covered.
                if (isLoggedIn) {
                    playerViewModel.toggleFavorite()
                    playerViewModel.trackFavoriteClick()
                } else {
                    findNavController().navigateSafely(GlobalDirections.actionLoginRegisterModal())
                    dismiss()
                }
            }
            else -> Unit
        }
    }

    /**
     * Only Episode items can be shared; any other item type does nothing.
     */
    private fun shareEpisode(episode: PlayerItem?) {
        if (episode is Episode) {
            shareFromFragment(
                episode.title,
                episode.parentName,
                episode.url
            )
        }
    }

    /**
     * Sets the container height to MATCH_PARENT so the expanded sheet fills the screen.
     */
    private fun matchSheetHeight(v: View) {
        val layoutParams = v.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        v.layoutParams = layoutParams
    }

    /**
     * Reads the behavior from the dialog directly; called from touch events on the scroll view, so
     * the dialog exists by then.
     */
    private fun setSheetDraggable(enabled: Boolean) {
        (requireDialog() as BottomSheetDialog).behavior.isDraggable = enabled
    }

    private fun onPreviousClick() {
        playerViewModel.togglePlayPause()
    }

    private fun onNextClick() {
        playerViewModel.skipToNext()
    }

    /**
     * The live container tap uses the same skipToNext call as the next button.
     */
    private fun onLiveContainerClick() {
        playerViewModel.skipToNext()
    }

    private fun onSkipBackClick() {
        playerViewModel.skipToPrevious()
    }

    private fun onSkipBackwardClick() {
        playerViewModel.skipBackward()
    }

    private fun onSkipForwardClick() {
        playerViewModel.skipForward()
    }

    /**
     * Flattens the sheet drawable when collapsed or hidden and restores the default elevation in
     * every other state.
     */
    class SheetStateCallback(
        private val materialShapeDrawable: MaterialShapeDrawable
    ) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            materialShapeDrawable.elevation =
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    0f
                } else {
                    bottomSheet.resources.getDimension(R.dimen.bottom_sheet_default_elevation)
                }
        }

        /**
         * Left empty because only state changes affect the elevation.
         */
        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }
    }

}

/*
 * Runs an audio player as a bottom sheet that rests as a collapsed bar and expands to a full
 * player with artwork, transport controls and option buttons. Construction inflates the data-bound
 * layout, builds a lockable sheet behavior and injects services. Nothing is wired until bind
 * receives a NowPlayingViewModel; bind then calls setupClickListeners, setupOptionButtons and
 * observePlayer, tying clicks and LiveData observers to the host activity's lifecycle. The sheet
 * callback, toggleBottomSheet, collapse, expand and the current-item observer all write
 * miniPlayerState, and observers turn it into alphas and the viewState's isExpanded flag. The
 * playback mode picks the visible buttons and, together with lockState, whether the sheet may
 * move.
 */
package nl.obleria.npo.player.mini

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dratarel.esap.player.Player
import com.dratarel.esap.player.queue.PlayerQueue
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.snackbar.Snackbar
import nl.obleria.npo.audio_output.AudioOutputActivity
import nl.obleria.npo.base.FragmentWrapperActivity
import nl.obleria.npo.AppConfig
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.databinding.LuisterMiniPlayerBinding
import nl.obleria.npo.databinding.PlayerOptionButtonBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.detail.ProgramDetailLinks
import app.playbackspeed.PlaybackSpeedItem as SpeedItem
import nl.obleria.npo.luister.home.player.speedselector.SpeedSelectorListener
import nl.obleria.npo.player.playedtracks.PlayedTracksActivity
import nl.obleria.npo.queue.QueueDownloadsActivity
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.model.entity.NpoPlayerMetaData
import nl.obleria.npo.player.playback.CachedPlayer
import nl.obleria.npo.player.playback.NowPlayingViewModel
import nl.obleria.npo.player.playback.NowPlayingViewModel.PlaybackMode
import nl.obleria.npo.auth.SpotifyAuth
import nl.obleria.npo.binding.ChannelSelectionDialog
import nl.obleria.npo.util.CombinedLiveData
import nl.obleria.npo.util.binding.LifecycleBindingComponent
import nl.obleria.npo.util.binding.loadImage
import nl.obleria.npo.util.binding.loadImageResource
import nl.obleria.npo.util.extensions.appComponent
import nl.obleria.npo.util.extensions.observableToLiveData
import nl.obleria.npo.util.extensions.setIcon
import nl.obleria.npo.util.extensions.shareUrl
import nl.obleria.npo.util.extensions.toLiveData
import javax.inject.Inject

class LuisterMiniPlayerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /**
     * Published through miniPlayerState: INVISIBLE while no item is loaded, while EXPANDED and
     * COLLAPSED mirror the sheet's settled states.
     */
    enum class MiniPlayerState {
        INVISIBLE,
        EXPANDED,
        COLLAPSED
    }

    /**
     * Filled by the inject call at the end of initView, so these services are only usable once
     * construction has finished.
     */
    @Inject
    internal lateinit var channelService: ChannelRepository

    @Inject
    internal lateinit var spotifyService: SpotifyAuth

    @Inject
    internal lateinit var analyticsService: TrackingManager

    /**
     * Assigned in initView during construction; every method below dereferences it.
     */
    lateinit var binding: LuisterMiniPlayerBinding
    /**
     * Created in initView but only attached to the CoordinatorLayout in onAttachedToWindow. Its
     * locked flag is written by the lockState setter, the playback-mode observer, the info and
     * speed buttons and the focus listener, and the last write wins.
     */
    private lateinit var bottomSheetBehavior: LockableBottomSheetBehavior

    /**
     * Set by the playback-mode observer to true only for live playback when the view model is a
     * CachedPlayer.
     */
    private var isLiveLockable = false
    /**
     * Rebuilt in observePlayer for every new current item; the bookmark toggle and the download
     * button read its item.
     */
    private var miniPlayerItemViewModel: OnDemandMiniPlayerViewModel? = null
    /**
     * Becomes true on the first non-null playback position, and nothing in this class sets it back
     * to false.
     */
    private var isPlayerLoading = false
    /**
     * Last non-null duration from the view model's duration observer, kept separately from
     * progressMax, which only progressPercent updates.
     */
    private var progressPosition = 0L
    private var positionMs = 0L
    private var playerState: Player.PlayState? = null
    private var playerItem: NpoPlayerItem? = null
    /**
     * progressMax and progressCurrent hold the last non-null values seen by progressPercent, so a
     * null from one source keeps its previous number.
     */
    private var progressMax = 0L
    private var progressCurrent = 0L
    /**
     * Kept so the bookmark observer of the previous item can be removed when the current item
     * changes.
     */
    private var bookmarkStatus: LiveData<*>? = null
    /**
     * Alias for this view, read inside lambdas and anonymous objects.
     */
    private val self = this

    /**
     * LOCKED always locks the sheet and NONE never does. AUTOMATIC locks only while isLockAllowed
     * is true, which the playback-mode observer sets for live playback.
     */
    enum class LockState {
        AUTOMATIC,
        NONE,
        LOCKED
    }

    /**
     * Read from the miniPlayerStatusBarPadding attribute (default true) and passed to
     * setupPeekHeight to decide whether the status bar padding view is sized.
     */
    private var isPeekExpandedFlag = true
    /**
     * Stays true until the first playback mode arrives, so AUTOMATIC locks the sheet until then.
     */
    private var isLockAllowed = true

    /**
     * Holds the bound view model and the flags that the layout's data binding reads.
     */
    private val viewState = MiniPlayerViewState()

    /**
     * Combines duration and current position into a whole percent from 0 to 100. It is lazy
     * because it reads viewState.playerViewModel, which exists only after bind assigns it.
     * Example: position 30000 and duration 120000 give 30000 * 100 / 120000 = 25.
     */
    private val progressPercent by lazy {
        CombinedLiveData(
            viewState.playerViewModel.duration,
            viewState.playerViewModel.player.currentTime.observableToLiveData()
        ) { progress, position ->
            position?.toNullable()?.let { progressCurrent = it }
            progress?.toNullable()?.let { progressMax = it }
            // Multiplies before dividing in Long arithmetic, so 59999 ms of 120000 gives 49 rather
            // than 0. A duration of 0 or less yields 0 instead of dividing by zero.
            if (progressMax > 0) (progressCurrent * 100 / progressMax).toInt() else 0
        }
    }

    /**
     * Starts INVISIBLE. bind maps this value to viewState.isExpanded, and the observer in
     * observePlayer snaps the sheet's alphas to it.
     */
    val miniPlayerState: MutableLiveData<MiniPlayerState> = MutableLiveData(MiniPlayerState.INVISIBLE)

    /**
     * Resolved once on first use. The cast fails when the view is not hosted by an
     * AppCompatActivity, and initView reads it, so the host must be reachable at construction.
     */
    private val lifecycleOwner: AppCompatActivity by lazy {
        activity as AppCompatActivity
    }

    // Walks up the context wrappers until the hosting activity is found.
    private val activity: AppCompatActivity?
        get() {
            // Unwraps base contexts one level at a time and returns null if the chain ends at a
            // non-wrapper without meeting an Activity.
            var localContext: Context? = context
            while (localContext is ContextWrapper) {
                // An Activity that is not an AppCompatActivity makes this cast throw rather than
                // return null.
                if (localContext is Activity) return localContext as AppCompatActivity
                localContext = localContext.baseContext
            }
            return null
        }

    /**
     * Each assignment immediately recomputes the sheet's lock and the collapse button's
     * visibility.
     */
    var lockState: LockState = LockState.AUTOMATIC
        set(value) {
            field = value

            // Reduces to: value is LOCKED, or value is AUTOMATIC while isLockAllowed. For example,
            // NONE gives false; AUTOMATIC during on-demand playback (isLockAllowed false) gives
            // false; AUTOMATIC during live playback gives true.
            val shouldBeLocked = !(value != LockState.LOCKED && (value != LockState.AUTOMATIC || !isLockAllowed))

            // Dereferences bottomSheetBehavior, so lockState must not be assigned before initView
            // has run.
            bottomSheetBehavior.locked = shouldBeLocked

            // Hides the collapse button exactly while the sheet is locked, matching its click
            // handler, which ignores clicks when locked.
            setCollapseButtonHidden(shouldBeLocked)
        }

    init {
        // Runs after the property initializers declared above it, in declaration order, so
        // viewState and miniPlayerState already exist here.
        initView(context, attrs)
    }

    // Toggles the bookmark, then reads the new state back to update the button and show feedback.
    private fun toggleBookmark() {
        val context: Context = this.context

        // Uses an empty identifier when no item view model or item exists; the status is then read
        // back for that same identifier.
        viewState.playerViewModel.bookmarkModel.removeItem(self.miniPlayerItemViewModel?.item?.bookmarkIdentifier ?: "")
        val bookmarkedEpisodeData = viewState.playerViewModel.bookmarkModel
            .getCacheStatus(self.miniPlayerItemViewModel?.item?.bookmarkIdentifier ?: "")
        // blockingFirst waits on the calling click thread until the cache status emits its first
        // value. An absent or false value counts as not bookmarked.
        val isBookmarked: Boolean = bookmarkedEpisodeData.blockingFirst().toNullable() == true
        val metadata: NpoPlayerMetaData? = this.miniPlayerItemViewModel?.item?.metadata
        val bookmarkIconId: Int =
            if (isBookmarked) R.drawable.ic_luister_bookmarked else R.drawable.ic_luister_bookmark
        val bookmarkTextId: Int =
            if (isBookmarked) R.string.luister_added_to_bookmarks else R.string.luister_bookmark

        // Updates the bookmark option button from the status that was read back, not from the
        // state before the removal call.
        setOptionButton(
            bookmarkIconId,
            bookmarkTextId,
            binding.bookmarkPodcast
        )

        val snackbarMessage: String = if (isBookmarked) {
            // The show name comes from the item's metadata and is null when there is no item.
            context.getString(R.string.serie_is_added_to_favorites, metadata?.showName)
        } else {
            context.getString(R.string.serie_is_removed_from_favorites, metadata?.showName)
        }

        // Tints the library icon in the accent color after a bookmark is added and makes it
        // transparent after one is removed.
        val snackbarIconTintId: Int =
            if (isBookmarked) R.color.colorAccent else R.color.transparent

        val snackbar: Snackbar = Snackbar.make(
            binding.root, snackbarMessage,
            context.resources.getInteger(R.integer.default_snackbar_duration)
        )

        snackbar.setIcon(
            context, R.drawable.ic_library, snackbarIconTintId
        ).show()
    }

    /**
     * slideOffset runs from 0 when collapsed to 1 when expanded. Bar elements fade out as
     * full-player elements fade in; at 0.25 the title has alpha 0.75 and the fader has alpha 0.25.
     */
    private fun onSlideOffsetChanged(slideOffset: Float) {
        binding.luisterMiniPlayerBar.title.alpha = 1 - slideOffset
        binding.luisterMiniPlayerBar.chevron.alpha = 1 - slideOffset
        binding.luisterMiniPlayerBar.btnMiniToggle.alpha = 1 - slideOffset
        binding.luisterMiniPlayerBar.luisterLoadingIndicator.alpha = 1 - slideOffset
        binding.luisterMiniPlayerBar.luisterMiniSeekBar.alpha = 1 - slideOffset

        binding.luisterMiniPlayerBar.audioOutputIconExpanded.alpha = slideOffset
        binding.fader.alpha = slideOffset
        binding.luisterMiniPlayerBar.btnCollapse.alpha = slideOffset
        binding.centralImageContainer.alpha = slideOffset

        // The chevron sits at -180 degrees when collapsed and at 0 when expanded. It drops by the
        // status bar padding's height at full expansion.
        binding.luisterMiniPlayerBar.btnCollapse.rotation = -(1 - slideOffset) * 180
        binding.luisterMiniPlayerBar.btnCollapse.translationY = slideOffset * binding.statusBarPadding.height
        // Keeps the background nearly opaque throughout, going from 0.98 to 1.0 over the slide.
        binding.background.alpha = 0.98f + 0.02f * slideOffset
        // The expanded audio output icon only takes clicks past 85 percent of the slide, e.g. at
        // 0.9 but not at 0.8.
        binding.luisterMiniPlayerBar.audioOutputIconExpanded.isClickable = slideOffset > 0.85
    }

    /**
     * Called from onAttachedToWindow on every attach. The peek height comes from a dimension
     * resource.
     */
    private fun setupPeekHeight(applyStatusBarPadding: Boolean) {
        bottomSheetBehavior.setPeekHeight(
            context.resources.getDimensionPixelOffset(R.dimen.mini_player_peek_height)
        )

        // getIdentifier returns 0 when the platform dimension is not found, and the height then
        // falls back to 0.
        val statusBarHeight =
            resources.getIdentifier("status_bar_height", "dimen", "android")

        val heightInPixels = if (statusBarHeight > 0) {
            resources.getDimensionPixelSize(statusBarHeight)
        } else {
            0
        }

        // Only the layout params' height is changed here, so the change takes effect at the view's
        // next layout pass.
        if (applyStatusBarPadding) {
            binding.statusBarPadding.layoutParams.height = heightInPixels
        }
    }

    /**
     * Called once from the init block with the constructor's context and attributes.
     */
    private fun initView(context: Context, set: AttributeSet) {
        // Hidden until the current-item observer sees an item.
        this.visibility = View.GONE

        val inflater: LayoutInflater = LayoutInflater.from(context)
        // Touches lifecycleOwner, so the host activity must already be resolvable while the view
        // is being constructed.
        val lifecycle: Lifecycle = lifecycleOwner.lifecycle
        // attachToParent is true, so the inflated layout becomes this FrameLayout's child; the
        // component supplies the lifecycle to binding adapters.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.luister_mini_player,
            this, true, LifecycleBindingComponent(lifecycle)
        )
        // Built from the same attributes as this view, but it only takes effect once
        // onAttachedToWindow assigns it to the layout params.
        bottomSheetBehavior = LockableBottomSheetBehavior(context, set)
        val typedArray = context.theme
            .obtainStyledAttributes(set, nl.obleria.npo.luister.R.styleable.MiniPlayerView, 0, 0)
        // The finally block recycles the typed array even if reading the attribute throws.
        try {
            this.isPeekExpandedFlag = typedArray
                .getBoolean(
                    nl.obleria.npo.luister.R.styleable.MiniPlayerView_miniPlayerStatusBarPadding,
                    true
                )
        } finally {
            typedArray.recycle()
        }

        // Injection comes last, so the injected services must not be used earlier in construction.
        context.appComponent.inject(this)
    }

    private fun setCollapseButtonHidden(hidden: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space in the layout when it is hidden.
        binding.luisterMiniPlayerBar.btnCollapse.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Sets icon and label from resources. Tinting is applied only when colorResId is given;
     * otherwise the icon keeps whatever filter it already had.
     */
    private fun setOptionButton(
        imageResId: Int, textId: Int,
        itemBinding: PlayerOptionButtonBinding, colorResId: Int? = null
    ) {
        itemBinding.icon.setImageDrawable(ContextCompat.getDrawable(context, imageResId))

        itemBinding.label.text = context.getString(textId)

        if (colorResId != null) {
            itemBinding.icon.setColorFilter(
                ContextCompat.getColor(
                    context,
                    colorResId
                ), PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * Called once from bind, before the observers are registered.
     */
    private fun setupClickListeners() {
        val viewBinding: LuisterMiniPlayerBinding = this.binding
        val playerViewModel: NowPlayingViewModel = self.viewState.playerViewModel

        viewBinding.luisterMiniPlayerBar.miniPlayerClickArea.setOnClickListener {
            // A locked sheet ignores taps on the bar, so live playback in AUTOMATIC mode cannot be
            // expanded this way.
            if (!bottomSheetBehavior.locked) toggleBottomSheet()
        }

        viewBinding.forward.setOnClickListener {
            // Both jump directions use the same interval from AppConfig.
            playerViewModel.player.jumpForward.accept(AppConfig.seekInterval())
        }

        viewBinding.rewind.setOnClickListener {
            playerViewModel.player.jumpBackward.accept(AppConfig.seekInterval())
        }

        viewBinding.btnQueue.root.setOnClickListener {
            context.startActivity(QueueDownloadsActivity.createIntent(context))
        }

        viewBinding.shareEpisode.root.setOnClickListener {
            val activity: AppCompatActivity = self.lifecycleOwner
            // Missing show name or title values are formatted as empty strings into the share
            // message.
            activity.shareUrl(
                context.getString(
                    R.string.luister_share_message_podcast_episode,
                    playerViewModel.showName.value.orEmpty(),
                    playerViewModel.title.value.orEmpty()
                )
            )
        }

        viewBinding.bookmarkPodcast.root.setOnClickListener {
            toggleBookmark()
        }

        viewBinding.playedSongsLuister.root.setOnClickListener {
            context?.startActivity(
                Intent(
                    context,
                    PlayedTracksActivity::class.java
                )
            )
        }

        viewBinding.luisterMiniPlayerBar.audioOutputIconExpanded.setOnClickListener {
            context?.startActivity(
                Intent(
                    context,
                    AudioOutputActivity::class.java
                )
            )
        }

        viewBinding.stationGuide.root.setOnClickListener {
            context?.let {
                context.startActivity(
                    FragmentWrapperActivity.createIntent(
                        this.context,
                        FragmentWrapperActivity.ScreenType.LUISTER_GUIDE
                    )
                )
            }
        }

        viewBinding.radioStations.root.setOnClickListener {
            // The channel dialog opens only when a hosting activity is found.
            this.activity?.supportFragmentManager?.also { fm ->
                ChannelSelectionDialog().show(fm, "themakanalen-luister")
            }
        }
        viewBinding.luisterMiniPlayerBar.btnCollapse.setOnClickListener {
            if (!bottomSheetBehavior.locked) toggleBottomSheet()
        }

        // The series feed is derived from the path segment following "file" in the item identifier.
        val openSeriesOnClickListener = View.OnClickListener { clickedView ->
            this.playerItem?.identifier?.let { identifier ->
                val identifierUri = Uri.parse(identifier)
                // indexOf gives -1 when no segment equals "file".
                val podcastPath = identifierUri.pathSegments.indexOf("file")

                // Requires a segment after "file"; a path such as /a/file, where "file" is last,
                // falls through to the error snackbar.
                if (podcastPath >= 0 && podcastPath + 1 < identifierUri.pathSegments.size) {
                    // Takes the segment right after "file"; for a path like /a/file/xyz this is
                    // xyz, the podcast whose detail the program opens.
                    val urlList = identifierUri.pathSegments[podcastPath + 1]
                    ProgramDetailLinks.openPodcast(context, urlList)
                    // Collapses the sheet 350 ms after openPodcast has been called, posted on the
                    // clicked view's message queue.
                    clickedView.postDelayed({
                        collapse()
                    }, 350L)
                } else {
                    val snackbar = Snackbar.make(
                        binding.root,
                        context.getString(R.string.luister_podcast_serie_page_error),
                        resources.getInteger(R.integer.default_snackbar_duration)
                    )

                    snackbar.setIcon(
                        context, R.drawable.ic_error
                    ).show()
                }
            }
        }

        // Both the info block and the central image open the series; the playback-mode observer
        // enables them only for on-demand playback.
        for (view in arrayOf(
            viewBinding.currentlyPlayingInfo,
            viewBinding.centralImageContainer
        )) {
            view.setOnClickListener(openSeriesOnClickListener)
        }

        // Locks the sheet while the info view is shown; the callback passed to bind unlocks it
        // again.
        viewBinding.infoIcon.root.setOnClickListener {
            bottomSheetBehavior.locked = true
            viewBinding.playerInfoView.hide()
            viewBinding.playerInfoView.bind(self.viewState.playerViewModel, self.lifecycleOwner) {
                bottomSheetBehavior.locked = false
            }
            viewBinding.playerInfoView.show()
        }

        // Locks the sheet and logs the speed screen while the selector is shown, starting from the
        // current playback speed.
        viewBinding.btnSpeed.root.setOnClickListener {
            bottomSheetBehavior.locked = true
            analyticsService.trackPageLoad(Screen.PlayerSpeedAdjust)

            viewBinding.speedSelector
                .show(SpeedItem(playerViewModel.getPlaybackSpeed()),
                    object : SpeedSelectorListener {
                        // Applies the chosen speed to playback and recolors the speed button.
                        override fun onSpeedSelected(wheelSelectorItem: SpeedItem) {
                            playerViewModel.setPlaybackSpeed(wheelSelectorItem.speed)
                            setSpeedSelectorIconState(wheelSelectorItem.speed)
                        }

                        // Cancelling unlocks the sheet and logs the player speed settings screen.
                        override fun onCancelled() {
                            bottomSheetBehavior.locked = false
                            analyticsService.trackPageLoad(Screen.PlayerSpeedSettings)
                        }
                    })
        }

        bottomSheetBehavior
            .setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                // Any drag of the sheet hides the info view and drives the alpha animation.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    onSlideOffsetChanged(slideOffset)
                    binding.apply {
                        playerInfoView.hide()
                    }
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // In BottomSheetBehavior, 3 is STATE_EXPANDED and 4 is STATE_COLLAPSED.
                    // Dragging, settling and other states leave miniPlayerState unchanged.
                    if (newState == 3) {
                        miniPlayerState.value = MiniPlayerState.EXPANDED
                    } else if (newState == 4) {
                        miniPlayerState.value = MiniPlayerState.COLLAPSED
                    }
                }
            })
    }

    /**
     * Called from bind. Every observer is tied to the host activity's lifecycle, so they stop
     * delivering when it is destroyed.
     */
    private fun observePlayer(playerViewModel: NowPlayingViewModel, itemViewModel: OnDemandMiniPlayerViewModel) {
        playerViewModel.currentItem.observableToLiveData().observe(
            lifecycleOwner,
            Observer { optionalItem ->
                playerItem = optionalItem?.toNullable() as NpoPlayerItem?
                val item = playerItem
                // Removes the previous item's download and bookmark observers before replacing
                // them, so an earlier item's updates stop writing into the shared buttons.
                self.miniPlayerItemViewModel?.downloadText?.removeObservers(lifecycleOwner)
                self.miniPlayerItemViewModel?.downloadImage?.removeObservers(lifecycleOwner)
                bookmarkStatus?.removeObservers(lifecycleOwner)
                if (item != null) {
                    setImagesOnPlayerItemChange(item)
                    // A fresh view model is built for every item, reusing the dependencies of the
                    // one passed to bind.
                    self.miniPlayerItemViewModel = OnDemandMiniPlayerViewModel(
                        item,
                        itemViewModel.downloadStateViewModel,
                        itemViewModel.onDemandNpoPlayerViewModel,
                        itemViewModel.preferenceService,
                        itemViewModel.analyticsService,
                        context
                    )
                    binding.miniPlayerItemViewModel = self.miniPlayerItemViewModel

                    // Offline items always show the offline label, whatever text the view model
                    // emits.
                    self.miniPlayerItemViewModel?.downloadText?.observe(lifecycleOwner, Observer { label ->
                        val downloadLabel: String = if (item.playbackSource == NpoPlayerItem.PlaybackSource.OFFLINE) {
                            context.getString(R.string.episode_offline_available)
                        } else {
                            label
                        }

                        binding.downloadEpisode.label.text = downloadLabel

                        binding.downloadEpisode.apply {
                            this.itemViewModel = self.miniPlayerItemViewModel
                        }
                    })

                    self.miniPlayerItemViewModel?.downloadImage?.observe(lifecycleOwner, Observer { icon ->
                        val downloadIcon = if (item.playbackSource == NpoPlayerItem.PlaybackSource.OFFLINE) {
                            ContextCompat.getDrawable(context, R.drawable.ic_luister_download_done)
                        } else {
                            icon
                        }
                        binding.downloadEpisode.icon.setImageDrawable(downloadIcon)
                    })

                    // The download button's action is chosen once per item from its playback
                    // source.
                    if (item.playbackSource == NpoPlayerItem.PlaybackSource.OFFLINE) {
                        binding.downloadEpisode.root.setOnClickListener {
                            self.miniPlayerItemViewModel?.showEditDownloadsSnackbar(context, binding.root)
                        }
                    } else {
                        binding.downloadEpisode.root.setOnClickListener {
                            self.miniPlayerItemViewModel?.onDownloadClick(context, binding.root)
                        }
                    }

                    // The returned LiveData is stored in bookmarkStatus so the next item change
                    // can remove its observer; a missing identifier is looked up as empty.
                    viewState.playerViewModel.bookmarkModel.getCacheStatus(item.bookmarkIdentifier ?: "").toLiveData()
                        .also { bookmarkStatus = it }
                        .observe(lifecycleOwner, Observer { bookmarked ->
                            val isBookmarked = bookmarked.toNullable() == true
                            val bookmarkIconId =
                                if (isBookmarked) R.drawable.ic_luister_bookmarked else R.drawable.ic_luister_bookmark
                            val bookmarkTextId =
                                if (isBookmarked) R.string.luister_added_to_bookmarks else R.string.luister_bookmark
                            setOptionButton(bookmarkIconId, bookmarkTextId, binding.bookmarkPodcast)
                        })

                    // Reports COLLAPSED when the sheet is in state 4 (collapsed) and EXPANDED for
                    // any other state, including dragging or settling. postValue delivers the new
                    // state later on the main thread.
                    if (playerItem == null) {
                        miniPlayerState.postValue(MiniPlayerState.INVISIBLE)
                        this.visibility = View.GONE
                    } else {
                        this.visibility = View.VISIBLE
                        if (bottomSheetBehavior.state == 4) {
                            miniPlayerState.postValue(MiniPlayerState.COLLAPSED)
                        } else {
                            miniPlayerState.postValue(MiniPlayerState.EXPANDED)
                        }
                    }
                } else {
                    // No current item hides the whole player.
                    miniPlayerState.postValue(MiniPlayerState.INVISIBLE)
                    this.visibility = View.GONE
                }
            })

        playerViewModel.castConnected.observe(
            lifecycleOwner,
            Observer<Boolean> { isActive ->
                val iconResId =
                    if (isActive) R.drawable.ic_audio_ouput_icon_luister_active_orange else R.drawable.ic_audio_ouput_icon_luister_white
                // The expanded audio output icon switches to the active variant while
                // castConnected is true.
                binding.luisterMiniPlayerBar.audioOutputIconExpanded.setImageResource(iconResId)
            })

        playerViewModel.playbackMode.observe(
            lifecycleOwner,
            Observer { streamType ->
                for (view2 in arrayOf(
                    binding.currentlyPlayingInfo,
                    binding.centralImageContainer
                )) {
                    // Opening the series page is possible only during on-demand playback.
                    view2.isEnabled = streamType == PlaybackMode.ON_DEMAND
                }

                val viewBinding = binding

                val containerWidth: Int
                val infoIconResId: Int
                val isLive: Boolean

                when (streamType) {
                    PlaybackMode.LIVE -> {
                        // -2 is WRAP_CONTENT; 0 on a ConstraintLayout child means match
                        // constraint, so on-demand buttons stretch between their constraints.
                        containerWidth = -2
                        infoIconResId = R.drawable.ic_info_live_radio
                        isLive = true

                        for (view3 in arrayOf(
                            viewBinding.btnNextTrack,
                            viewBinding.btnSpeed.root,
                            viewBinding.btnPreviousTrack,
                            viewBinding.downloadEpisode.root,
                            viewBinding.btnQueue.root,
                            viewBinding.bookmarkPodcast.root,
                            viewBinding.shareEpisode.root
                        )) {
                            view3.visibility = View.GONE
                        }

                        for (view4 in arrayOf(
                            viewBinding.stationGuide.root,
                            viewBinding.playedSongsLuister.root
                        )) {
                            view4.visibility = View.VISIBLE
                        }

                        // The channel button appears only when the repository reports several
                        // channels and the current stream id, or an empty one when no channel is
                        // set, differs from both configured stream ids.
                        viewBinding.radioStations.root.visibility =
                            if (isLive && channelService.hasMultipleChannels) {
                                if ((channelService.currentChannel?.streamId ?: "") != context.getString(R.string.channel_stream_id_npo_radio2)
                                    && (channelService.currentChannel?.streamId ?: "") != context.getString(R.string.channel_stream_id_npo_radio2_souljazz)
                                ) {
                                    View.VISIBLE
                                } else View.GONE
                            } else View.GONE
                    }

                    PlaybackMode.ON_DEMAND -> {
                        containerWidth = 0
                        infoIconResId = R.drawable.ic_info
                        isLive = false

                        for (view5 in arrayOf(
                            viewBinding.btnPreviousTrack,
                            viewBinding.btnNextTrack,
                            viewBinding.btnSpeed.root,
                            viewBinding.btnPreviousTrack,
                            viewBinding.downloadEpisode.root,
                            viewBinding.btnQueue.root,
                            viewBinding.bookmarkPodcast.root,
                            viewBinding.shareEpisode.root
                        )) {
                            view5.visibility = View.VISIBLE
                        }

                        for (view6 in arrayOf(
                            viewBinding.stationGuide.root,
                            viewBinding.playedSongsLuister.root,
                            viewBinding.radioStations.root
                        )) {
                            view6.visibility = View.GONE
                        }
                    }

                    else -> {
                        // Any mode other than LIVE and ON_DEMAND shows only the speed and queue
                        // buttons.
                        containerWidth = -2
                        infoIconResId = R.drawable.ic_info
                        isLive = false

                        for (view4 in arrayOf(
                            viewBinding.downloadEpisode.root,
                            viewBinding.bookmarkPodcast.root,
                            viewBinding.playedSongsLuister.root,
                            viewBinding.shareEpisode.root,
                            viewBinding.infoIcon.root,
                            viewBinding.radioStations.root,
                            viewBinding.stationGuide.root
                        )) {
                            view4.visibility = View.GONE
                        }

                        for (view2 in arrayOf(
                            viewBinding.btnSpeed.root,
                            viewBinding.btnQueue.root
                        )) {
                            view2.visibility = View.VISIBLE
                        }
                    }
                }

                // Feeds the lockState setter's AUTOMATIC rule the next time lockState is assigned.
                this@LuisterMiniPlayerView.isLockAllowed = isLive
                this@LuisterMiniPlayerView.isLiveLockable = isLive && playerViewModel is CachedPlayer

                setOptionButton(infoIconResId, R.string.info_icon, viewBinding.infoIcon, R.color.textColorPrimary)

                // Reassigning the params object, not just mutating it, makes the container lay out
                // again with the new width; the cast requires a ConstraintLayout parent.
                viewBinding.optionButtonsContainer.layoutParams =
                    (viewBinding.optionButtonsContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = containerWidth
                    }

                // Only AUTOMATIC follows the playback mode here; LOCKED and NONE keep what the
                // setter last applied.
                if (this@LuisterMiniPlayerView.lockState == LockState.AUTOMATIC) {
                    bottomSheetBehavior.locked = isLive
                    this@LuisterMiniPlayerView.setCollapseButtonHidden(isLive)
                }
            })

        playerViewModel.canForward.observe(
            lifecycleOwner,
            Observer<Boolean?> { isEnabled ->
                binding.forward.isEnabled = isEnabled == true
            })

        playerViewModel.player.queue.stateObservable.toLiveData().observe(
            lifecycleOwner,
            Observer<PlayerQueue.State> { state ->
                this.visibility = if (state.items.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            })

        playerViewModel.canRewind.observe(
            lifecycleOwner,
            Observer<Boolean?> { isEnabled ->
                binding.rewind.isEnabled = isEnabled == true
            })

        playerViewModel.duration.observe(
            lifecycleOwner,
            Observer { progress ->
                progress?.toNullable()?.let { value ->
                    progressPosition = value
                }
            })

        playerViewModel.playerState.observe(
            lifecycleOwner,
            Observer<Player.LoadState> { loadState ->
                val isCollapsed = bottomSheetBehavior.state == STATE_COLLAPSED
                val isLoading = loadState == Player.LoadState.LOADING
                val isReady = loadState == Player.LoadState.READY

                binding.luisterMiniPlayerBar.luisterLoadingIndicator.visibility =
                    if (isCollapsed && isLoading && !isReady) View.VISIBLE else View.GONE
                binding.luisterPlayLoadingIndicator.visibility =
                    if (!isCollapsed && isLoading && !isReady) View.VISIBLE else View.GONE
            })

        playerViewModel.playbackState.observe(lifecycleOwner, Observer<Player.PlayState> { state ->
            playerState = state
        })

        // The playback-mode branch for other modes also hides the info icon, and the later
        // emission of the two wins.
        playerViewModel.detailsVisible.observe(lifecycleOwner, Observer<Boolean> { isAvailable ->
            binding.infoIcon.root.visibility = if (isAvailable) View.VISIBLE else View.GONE
        })

        miniPlayerState.observe(
            lifecycleOwner,
            Observer { state ->
                binding.centralImageContainer.alpha =
                    if (state == MiniPlayerState.EXPANDED) 1.0F else 0.0F
                binding.fader.alpha =
                    if (state == MiniPlayerState.EXPANDED) 1.0F else 0.0F
                binding.luisterMiniPlayerBar.luisterMiniSeekBar.alpha =
                    if (state == MiniPlayerState.COLLAPSED) 1.0F else 0.0F
                binding.luisterMiniPlayerBar.btnCollapse.alpha =
                    if (state == MiniPlayerState.EXPANDED) 1.0F else 0.0F
            })

        playerViewModel.player.currentTime.observableToLiveData().observe(
            lifecycleOwner,
            Observer { position ->
                position?.toNullable()?.let { value ->
                    positionMs = value

                    // Only flips the flag on the first position; later positions only update
                    // positionMs.
                    if (!isPlayerLoading) {
                        isPlayerLoading = true
                    }
                }
            })

        binding.playerInfoView.setOnFocusChangeListener { _, hasFocus ->
            val view = binding.root

            // Gaining focus sets LOCKED, which locks the sheet through the setter as well.
            if (hasFocus) {
                view.isClickable = false
                bottomSheetBehavior.locked = true
                lockState = LockState.LOCKED
            } else {
                // Losing focus returns to AUTOMATIC and then forces the lock off, overriding the
                // setter's result even during live playback.
                view.isClickable = true
                lockState = LockState.AUTOMATIC
                bottomSheetBehavior.locked = false
            }
        }
    }

    /**
     * Sets the option buttons whose icon and label never change; bookmark, download and info
     * buttons are set by observers.
     */
    private fun setupOptionButtons() {
        val viewBinding = binding

        setOptionButton(
            R.drawable.ic_queue,
            R.string.queue_title,
            viewBinding.btnQueue,
            R.color.textColorPrimary
        )
        setOptionButton(
            R.drawable.ic_share,
            R.string.share,
            viewBinding.shareEpisode,
            R.color.textColorPrimary
        )
        setOptionButton(
            R.drawable.ic_guide,
            R.string.gids,
            viewBinding.stationGuide,
            R.color.textColorPrimary
        )
        setOptionButton(
            R.drawable.ic_played_songs,
            R.string.played_tracks_title,
            viewBinding.playedSongsLuister,
            R.color.textColorPrimary
        )
        setOptionButton(
            R.drawable.ic_chevron_down,
            R.string.luister_radio_channels,
            viewBinding.radioStations,
            R.color.textColorPrimary
        )

        // Reads the speed from viewState.playerViewModel, so this must run after bind has assigned
        // it.
        setSpeedSelectorIconState(viewState.playerViewModel.getPlaybackSpeed())
    }

    /**
     * Acts only in the two settled states. miniPlayerState is written before the behavior moves,
     * so observers react at once, and onStateChanged writes the same value again when the sheet
     * settles.
     */
    private fun toggleBottomSheet() {
        if (bottomSheetBehavior.state == STATE_EXPANDED) {
            miniPlayerState.value = MiniPlayerState.COLLAPSED
            bottomSheetBehavior.state = STATE_COLLAPSED
        } else if (bottomSheetBehavior.state == STATE_COLLAPSED) {
            miniPlayerState.value = MiniPlayerState.EXPANDED
            bottomSheetBehavior.state = STATE_EXPANDED
        }
    }

    private fun setImagesOnPlayerItemChange(item: NpoPlayerItem) {
        val infoScreen = item.metadata.infoScreen
        // Cover art is the first entry of the infoScreen's first list. Any missing level leaves
        // the URL empty.
        val coverArtUrl = infoScreen?.first

        val screen = coverArtUrl?.firstOrNull()
        val optimalUrl: String? = if (infoScreen != null && coverArtUrl != null && screen != null) {
            screen.url
        } else null

        val url: String = optimalUrl ?: ""
        val channel = this.channelService.findChannelByStreamId(item.identifier)

        val viewBinding = binding

        // Remote artwork is used only for non-live items with a non-blank URL that is not that
        // exact asset path.
        if (item.playbackSource != NpoPlayerItem.PlaybackSource.LIVE
            && !url.isBlank() && url != "file://android_asset/R.drawable.latest_radio_1_journal_ratio_16_9.webp"
        ) {
            viewBinding.fader.loadImage(
                url, backgroundView = viewBinding.fader
            )
            viewBinding.fader.setBackgroundColor(
                ContextCompat.getColor(
                    viewBinding.fader.context,
                    R.color.transparent
                )
            )

            viewBinding.centralImage.loadImage(url)
            viewBinding.centralImage.scaleType = ImageView.ScaleType.FIT_XY

            viewBinding.playerInfoView.image.loadImage(url)
        } else {
            // Live items, or items without usable art, show the logo of the channel matching the
            // identifier, or a default drawable when no channel matches.
            val drawableResId: Int = channel?.channelLogo ?: R.drawable.latest_radio_1_journal_ratio_1_1
            viewBinding.fader.loadImageResource(drawableResId)
            viewBinding.fader.setBackgroundColor(ContextCompat.getColor(viewBinding.fader.context, R.color.black_a20))

            viewBinding.playerInfoView.imageForLiveRadio.setImageResource(drawableResId)
            // Padding values are in pixels, not density-independent units.
            viewBinding.playerInfoView.imageForLiveRadio.setPadding(48, 48, 48, 48)

            viewBinding.centralImage.setImageResource(drawableResId)
            viewBinding.centralImage.scaleType =
                if (channel != null) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.FIT_XY
        }

        // Live controls are shown only for live items whose identifier the channel repository
        // contains.
        val nonOtterTheBird =
            item.playbackSource == NpoPlayerItem.PlaybackSource.LIVE && this.channelService.containsChannel(item.identifier)
        viewState.showLiveControls = nonOtterTheBird
        // Applies the changed viewState to the layout now rather than at the next frame.
        binding.executePendingBindings()
    }

    /**
     * Normal speed uses the primary text color and any other speed uses the accent color. The
     * label keeps three characters of Float.toString, so 1.25 shows as "1.2" and 0.75 as "0.7".
     */
    private fun setSpeedSelectorIconState(speed: Float) {
        val binding = this.binding.btnSpeed
        val colorForState =
            if (speed == 1.0F) R.color.textColorPrimary
            else R.color.colorAccent

        // Shows only the first three characters of the speed, e.g. "1.5".
        binding.currentSpeed.text = this.context.getString(
            R.string.current_speed,
            speed.toString().substring(0..2)
        )

        binding.currentSpeed.setTextColor(context.resources.getColor(colorForState))

        binding.speedIcon.setColorFilter(
            ContextCompat.getColor(
                context,
                colorForState
            ),
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Makes the view visible even if an observer had hidden it. Setting value directly requires
     * the main thread.
     */
    fun collapse() {
        this.visibility = View.VISIBLE
        this.bottomSheetBehavior.apply {
            this.state = STATE_COLLAPSED
        }
        miniPlayerState.value = MiniPlayerState.COLLAPSED
    }

    /**
     * Same as collapse but for the expanded state, and with the same main-thread requirement.
     */
    fun expand() {
        this.visibility = View.VISIBLE
        this.bottomSheetBehavior.apply {
            this.state = STATE_EXPANDED
        }
        miniPlayerState.value = MiniPlayerState.EXPANDED
    }

    // Collapses an expanded, unlocked sheet; returns whether the back press was handled.
    fun handleBackPress(): Boolean {
        if (bottomSheetBehavior.state == STATE_EXPANDED && !bottomSheetBehavior
                .locked
        ) {
            // The state is expanded here, so the toggle collapses the sheet.
            toggleBottomSheet()
            return true
        }
        return false
    }

    /**
     * Must be called once before the player is used: the setup calls below rely on the view model
     * assigned here.
     */
    fun bind(playerViewModel: NowPlayingViewModel, miniPlayerItemViewModel: OnDemandMiniPlayerViewModel) {
        // Must come before progressPercent is read on the next line, because its lazy initializer
        // reads playerViewModel.
        viewState.playerViewModel = playerViewModel
        binding.viewState = viewState
        viewState.progressPercent = progressPercent
        // Copies the last seen item, which is null before the current-item observer first fires.
        miniPlayerItemViewModel.item = this.playerItem
        binding.lifecycleOwner = lifecycleOwner
        // isExpanded is true only while miniPlayerState is EXPANDED, and false for INVISIBLE and
        // COLLAPSED.
        binding.viewState?.isExpanded =
            MediatorLiveData<Boolean>().apply {
                this.addSource(miniPlayerState, Observer {
                    this.value = it == MiniPlayerState.EXPANDED
                })
            }

        setupClickListeners()
        setupOptionButtons()
        observePlayer(playerViewModel, miniPlayerItemViewModel)
    }

    /**
     * Requires CoordinatorLayout layout params; the sheet behavior is installed and reset to
     * collapsed on every attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (layoutParams as CoordinatorLayout.LayoutParams).behavior = bottomSheetBehavior
        // Starts collapsed on every attach, whatever state the sheet had before.
        bottomSheetBehavior.state = STATE_COLLAPSED
        setupPeekHeight(isPeekExpandedFlag)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Live controls start hidden until setImagesOnPlayerItemChange decides from the first
        // item.
        viewState.showLiveControls = false
        binding.lifecycleOwner = lifecycleOwner
    }
}

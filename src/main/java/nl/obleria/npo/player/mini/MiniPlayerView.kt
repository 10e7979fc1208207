/*
 * Hosts the player as a bottom sheet inside a CoordinatorLayout, with a collapsed bar on top and
 * the full player below it. Construction inflates the layout, creates a
 * LockableBottomSheetBehavior and fills the injected services. Attaching to a window installs the
 * behavior and collapses the sheet. bind() must then be called once with the view models: it
 * stores the NowPlayingViewModel in barState, wires clicks and icons, and registers observers that
 * keep images, icons, visibility and the sheet lock in step with the player. Sheet state is
 * mirrored in miniPlayerState, and the data binding layout reads it through
 * barState.sheetExpanded.
 */
package nl.obleria.npo.player.mini

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.dratarel.esap.core.binding.invoke
import com.dratarel.esap.player.Player
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.gojuno.koptional.Optional
import javax.inject.Inject
import nl.obleria.npo.Timeouts
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.auth.SpotifyAuth
import nl.obleria.npo.base.FragmentWrapperActivity
import nl.obleria.npo.binding.ChannelSelectionDialog
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.databinding.ItemCardBinding
import nl.obleria.npo.databinding.MiniPlayerBinding11 as MiniPlayerBinding
import nl.obleria.npo.luister.LuisterMainActivity
import nl.obleria.npo.luister.R
import app.playbackspeed.PlaybackSpeedItem as SpeedItem
import nl.obleria.npo.luister.home.player.speedselector.SpeedSelectorListener
import nl.obleria.npo.player.adapter.GeniusPagerAdapter
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.playback.CastEnabledPlayer
import nl.obleria.npo.player.playback.NowPlayingViewModel
import nl.obleria.npo.player.playedtracks.PlayedTracksActivity
import nl.obleria.npo.queue.QueueDownloadsActivity
import nl.obleria.npo.station.StationListActivity
import nl.obleria.npo.repository.PodcastStore
import nl.obleria.npo.util.CombinedLiveData
import nl.obleria.npo.util.binding.LifecycleBindingComponent
import nl.obleria.npo.util.binding.loadBlurredDrawable
import nl.obleria.npo.util.binding.loadImage
import nl.obleria.npo.util.extensions.appComponent
import nl.obleria.npo.util.extensions.observableToLiveData
import nl.obleria.npo.util.extensions.setIcon
import nl.obleria.npo.util.extensions.shareUrl

/**
 * Built from XML with an AttributeSet. The hosting context must be an AppCompatActivity, because
 * it is cast to one for every lifecycle-bound observer. The parent must supply
 * CoordinatorLayout.LayoutParams, because the behavior is attached through them.
 */
class MiniPlayerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    lateinit var binding: MiniPlayerBinding

    /**
     * Created in init, so it exists before any setter or listener runs. It only takes effect once
     * onAttachedToWindow assigns it to the layout params.
     */
    lateinit var bottomSheetBehavior: LockableBottomSheetBehavior

    /**
     * All four injected services are filled at the end of init, after the layout has been
     * inflated.
     */
    @Inject
    internal lateinit var channelService: ChannelRepository
    @Inject
    internal lateinit var spotifyService: SpotifyAuth
    @Inject
    internal lateinit var analyticsService: TrackingManager
    @Inject
    internal lateinit var luisterDatabaseRepository: PodcastStore

    /**
     * True only when the item is live and the view model is a CastEnabledPlayer. Together with
     * expandable, it decides whether a bar click opens the main activity or toggles the sheet.
     */
    private var liveRadio: Boolean = false
    /**
     * Recorded by setCastIcon. onCastClick uses it to choose between the route dialog and the
     * device chooser.
     */
    private var castActive: Boolean = false
    /**
     * Rebuilt for every new current item. The previous instance's download observers are removed
     * before it is replaced, so an old item cannot overwrite the download button.
     */
    private var itemViewModel: OnDemandMiniPlayerViewModel? = null
    /**
     * The bookmark LiveData of the previous item, kept only so its observers can be removed when
     * the item changes.
     */
    private var bookmarkStatusData: LiveData<*>? = null
    /**
     * One-shot flag: the first non-empty position refreshes the play/pause icons, and later
     * positions do not.
     */
    private var playerLoaded: Boolean = false
    /**
     * durationMs and positionMs feed only the live-stream branch of updatePlayPauseIcons, which
     * chooses pause or stop.
     */
    private var durationMs: Long = 0L
    private var positionMs: Long = 0L
    private var playbackState: Player.PlayState? = null
    private var currentItem: NpoPlayerItem? = null
    /**
     * startTimeMs and endTimeMs keep the last non-empty position and duration, so an empty
     * emission from one source reuses the previous value instead of zero.
     */
    private var startTimeMs: Long = 0
    private var endTimeMs: Long = 0
    /**
     * Read from the miniPlayerStatusBarPadding attribute in init, with a default of true. Applied
     * in onAttachedToWindow.
     */
    private var statusBarPadding = true
    /**
     * Follows the isLive value. In AUTOMATIC lock mode it also decides whether the sheet is
     * locked.
     */
    private var expandable = true
    private val barState = MiniPlayerModel()

    /**
     * Combines the player position and duration into a whole percentage. Multiplying before
     * dividing keeps precision in Long math: 30000 ms of 120000 ms gives 3000000 / 120000 = 25. A
     * duration of zero or less gives 0 rather than dividing by zero. Being lazy, it reads
     * barState.viewModel only on first access.
     */
    private val progressPercent: CombinedLiveData<Optional<Long>, Optional<Long>, Int> by lazy {
        CombinedLiveData(barState.viewModel.player.currentTime.observableToLiveData(), barState.viewModel.duration) { position, duration ->
            position?.toNullable()?.let { startTimeMs = it }
            duration?.toNullable()?.let { endTimeMs = it }
            if (endTimeMs > 0L) (startTimeMs * 100 / endTimeMs).toInt() else 0
        }
    }

    /**
     * Starts INVISIBLE. It changes from the current-item observer, toggleSheet, expandSheet and
     * the sheet callback.
     */
    val miniPlayerState = MutableLiveData(PlayerSheetState.INVISIBLE)

    /**
     * Lazy, but first read during init while the layout is inflated, so a context that is not an
     * AppCompatActivity fails already at construction.
     */
    private val lifecycleOwner: AppCompatActivity by lazy { context as AppCompatActivity }

    /**
     * The default AUTOMATIC is written to the backing field directly, so the setter does not run
     * until the first explicit assignment.
     */
    var lockState: LockMode = LockMode.AUTOMATIC
        set(value) {
            field = value
            // LOCKED always locks and NONE never does. AUTOMATIC locks only while expandable: for
            // example, AUTOMATIC with expandable true gives locked true and hides the collapse
            // button.
            val locked = value == LockMode.LOCKED || (value == LockMode.AUTOMATIC && expandable)
            bottomSheetBehavior.locked = locked
            setCollapseVisibility(locked)
        }

    /**
     * Runs after the property initializers above it, so barState and miniPlayerState already exist
     * when the layout is inflated.
     */
    init {
        init(context, attrs)
    }

    /**
     * Calls removeItem for the current bookmark identifier, or for an empty string when there is
     * none. It then blocks on the first cached status, and that status alone picks the icon, label
     * and snackbar text.
     */
    private fun showBookmarkSnackbar() {
        barState.viewModel.bookmarkModel.removeItem(itemViewModel?.item?.bookmarkIdentifier ?: "")
        val isBookmark = barState.viewModel.bookmarkModel.getCacheStatus(itemViewModel?.item?.bookmarkIdentifier ?: "")
            .blockingFirst().toNullable() == true
        val playerItem = itemViewModel?.item?.metadata
        setBottomIcon(
            if(isBookmark) R.drawable.ic_luister_bookmarked else R.drawable.ic_luister_bookmark,
            if(isBookmark) R.string.luister_added_to_bookmarks else R.string.luister_bookmark,
            binding.bookmarkPodcast,
            R.color.player_bottom_icon_tint)
        val text = if (isBookmark) context.getString(R.string.serie_is_added_to_favorites, playerItem?.showName) else context.getString(R.string.serie_is_removed_from_favorites, playerItem?.showName)
        // When the item is not a bookmark, the snackbar icon is tinted transparent, so only the
        // message shows.
        val accentColor = if (isBookmark) R.color.colorAccent else R.color.transparent
        Snackbar.make(binding.root, text, resources.getInteger(R.integer.default_snackbar_duration))
            .setIcon(context, R.drawable.ic_library, accentColor)
            .show()
    }

    /**
     * progress is the sheet slide offset: 0 when collapsed and 1 when expanded. At 0.25, title,
     * date and toggle get alpha 0.75, the cast button and broadcast image get 0.25, the collapse
     * arrow turns to -135 degrees and the bar background alpha becomes (0.75 * 255).toInt() = 191.
     */
    private fun applyCollapseFade(progress: Float) {
        binding.miniPlayerBar.apply {
            title.alpha = 1 - progress
            date.alpha = 1 - progress
            btnMiniToggle.alpha = 1 - progress
            btnMiniCast.alpha = progress
            btnCollapse.rotation = (1 - progress) * -180
            imgBroadcast.alpha = progress
            streamLoadingIndicator18.alpha = 1 - progress
            rootLayout.background.alpha = ((1 - progress) * 255).toInt()
        }
        binding.fader.alpha = progress
        // A button is made GONE only at exactly zero alpha, so it stops taking space and clicks
        // when invisible. It comes back as soon as any alpha returns.
        if (binding.miniPlayerBar.btnMiniCast.alpha == 0f) {
            binding.miniPlayerBar.btnMiniCast.visibility = GONE
        } else if (binding.miniPlayerBar.btnMiniCast.visibility == GONE) {
            binding.miniPlayerBar.btnMiniCast.visibility = VISIBLE
        }
        if (binding.miniPlayerBar.btnMiniToggle.alpha == 0f) {
            binding.miniPlayerBar.btnMiniToggle.visibility = GONE
        } else if (binding.miniPlayerBar.btnMiniToggle.visibility == GONE) {
            binding.miniPlayerBar.btnMiniToggle.visibility = VISIBLE
        }
    }

    /**
     * expandable mirrors isLive, so the main activity opens only for live playback whose view
     * model is not a CastEnabledPlayer. In every other case the click toggles the sheet, unless it
     * is locked.
     */
    private fun onMiniPlayerClick() {
        if (expandable && !liveRadio) {
            val startIntent = LuisterMainActivity.createIntent(context)
            startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(startIntent)
        } else {
            if (!bottomSheetBehavior.locked) {
                toggleSheet()
            }
        }
    }

    /**
     * Marquee scrolling needs the title and subtitle to be selected. They are selected 4000 ms
     * after expanding, and stopMarquee clears them on collapse.
     */
    private fun expandSheet() {
        visibility = VISIBLE
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        miniPlayerState.value = PlayerSheetState.EXPANDED
        with(binding) {
            root.postDelayed({
                title.isSelected = true
                subtitle.isSelected = true
            }, 4000L)
        }
    }

    /**
     * Expands the mini player, immediately or, when [delayMs] is given, after the configured extending delay.
     */
    fun expandMiniPlayer(delayMs: Long? = null) {
        // Only whether delayMs is null matters. The actual wait is the mini_player_extending_delay
        // integer resource.
        if (delayMs == null) {
            // immediate execution
            expandSheet()
        } else {
            // Multiplying by 1L widens the Int resource to the Long that postDelayed takes.
            val finalDelay = resources.getInteger(R.integer.mini_player_extending_delay) * 1L
            // delayed execution
            binding.root.postDelayed({
                expandSheet()
            }, finalDelay)
        }
    }

    private fun onCastClick() {
        // Cast clicks are ignored unless the sheet is fully expanded. The collapsed bar fades the
        // button out anyway.
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            return
        }

        if (castActive) {
            barState.viewModel.castService.showRouteDialog(context as AppCompatActivity)
        } else {
            barState.viewModel.castService.showChooserDialog(context as AppCompatActivity)
        }
    }

    /**
     * Without a known state nothing changes. States other than PLAYING and PAUSED also leave both
     * icons as they were.
     */
    private fun updatePlayPauseIcons() {
        val state = playbackState ?: return
        if (state == Player.PlayState.PLAYING) {
            val item = currentItem
            if (item?.playbackSource == NpoPlayerItem.PlaybackSource.LIVE) {
                // Live stream: show pause when behind the live position, stop when at it
                if (durationMs > 0 && positionMs > 0 && (durationMs - positionMs) > 0) {
                    binding.closeButton.setImageResource(R.drawable.ic_pause)
                    binding.miniPlayerBar.btnMiniToggle.setImageResource(R.drawable.mini_player_pause)
                    binding.seekBar.setLiveText(false)
                } else {
                    binding.closeButton.setImageResource(R.drawable.ic_stop)
                    binding.miniPlayerBar.btnMiniToggle.setImageResource(R.drawable.mini_player_stop)
                    binding.seekBar.setLiveText(true)
                }
            } else {
                binding.closeButton.setImageResource(R.drawable.ic_pause)
                binding.miniPlayerBar.btnMiniToggle.setImageResource(R.drawable.mini_player_pause)
            }
        } else if (state == Player.PlayState.PAUSED) {
            binding.closeButton.setImageResource(R.drawable.ic_play)
            binding.miniPlayerBar.btnMiniToggle.setImageResource(R.drawable.mini_player_play)
        }
    }

    /**
     * Peek height is always reset. The platform status_bar_height dimen is looked up by name and
     * counts as 0 when missing. The padding view gets that height only when visible is true;
     * otherwise it keeps the height from the layout.
     */
    private fun applyStatusBarPadding(visible: Boolean) {
        bottomSheetBehavior.peekHeight = context.resources.getDimensionPixelOffset(R.dimen.mini_player_peek_height)
        var statusBarHeight = 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
        if (visible) {
            binding.statusBarPadding.layoutParams.height = statusBarHeight
        }
    }

    /**
     * Starts GONE. The view becomes visible only when an item arrives or the sheet is expanded.
     */
    private fun init(context: Context, attrs: AttributeSet) {
        visibility = GONE
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate<MiniPlayerBinding>(
            inflater,
            R.layout.mini_player,
            this,
            true,
            LifecycleBindingComponent(lifecycleOwner.lifecycle)
        )
        bottomSheetBehavior = LockableBottomSheetBehavior(context, attrs)
        // Reads the status bar padding attribute of the MiniPlayerView styleable, defaulting to true.
        val statusBarPadding = context.theme.obtainStyledAttributes(
            attrs,
            nl.obleria.npo.luister.R.styleable.MiniPlayerView, 0, 0
        )

        // The local TypedArray shadows the field, hence this.statusBarPadding. The finally block
        // recycles the array even if reading it throws.
        try {
            this.statusBarPadding = statusBarPadding.getBoolean(nl.obleria.npo.luister.R.styleable.MiniPlayerView_miniPlayerStatusBarPadding, true)
        } finally {
            statusBarPadding.recycle()
        }

        // Injection comes last. Injected services are not available before this point in
        // construction.
        context.appComponent.inject(this)
    }

    /**
     * The chosen cast drawable gets 18 dp square bounds, converted with the display density: for
     * example, 18 dp at density 2.0 gives 36 px.
     */
    private fun setCastIcon(withRemoteDevice: Boolean) {
        val castIcon = if (withRemoteDevice) R.drawable.cast_ic_notification_on else R.drawable.cast_ic_notification_0

        val drawable = ContextCompat.getDrawable(context, castIcon)
        if (drawable != null) {
            val res = context.resources
            val sizePx = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, res.displayMetrics)
                .toInt()
            drawable.setBounds(0, 0, sizePx, sizePx)
        }

        binding.miniPlayerBar.btnMiniCast.setImageDrawable(drawable)
        castActive = withRemoteDevice
    }

    /**
     * Runs for every non-null current item. It first lets setImagesOnPlayerItemChange set the
     * fader, the overlay and limitedInfo, and the code below may overwrite all of these.
     */
    private fun updateItemState(viewModel: NowPlayingViewModel, item: NpoPlayerItem) {
        setImagesOnPlayerItemChange(item)

        // Show the info icon only when there is information to show
        binding.infoIcon.root.visibility =
            if (item.playbackSource == NpoPlayerItem.PlaybackSource.LIVE) {
                // A live item needs both song and artist before the info icon shows. An on-demand
                // item needs a description.
                if (!item.metadata.song.isNullOrBlank() && !item.metadata.artist.isNullOrBlank()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                if (item.metadata.description.isNullOrBlank()) View.GONE else View.VISIBLE
            }

        var fallbackImageSet = false
        // A live item whose identifier containsChannel does not know gets a plain colour image and
        // limited info, and no image is loaded.
        if (item.playbackSource == NpoPlayerItem.PlaybackSource.LIVE && !channelService.containsChannel(item.identifier)) {
            val placeholderColor =
                ContextCompat.getColor(context, R.color.background_station_player)
            binding.playerImage.setImageDrawable(ColorDrawable(placeholderColor))
            barState.limitedInfo = true
            fallbackImageSet = true
        }

        if (!fallbackImageSet) {
            // The first info screen of the metadata's first list supplies the image URL. When
            // there is none, the URL is an empty string.
            val infoScreen = item.metadata.infoScreen?.first?.firstOrNull()
            val url = infoScreen?.url ?: ""

            if (item.playbackSource == NpoPlayerItem.PlaybackSource.LIVE) {
                val channel = channelService.findChannelByStreamId(item.identifier)

                if (channel != null) {
                    // A known channel with no artwork URL shows its logo, inset by
                    // mini_player_channel_logo_inset, in the bar. Its blurred logo goes on the
                    // fader and its padded logo on the information overlay.
                    if (url.isBlank()) {
                        val inset = resources.getDimensionPixelOffset(R.dimen.mini_player_channel_logo_inset)
                        val drawable = InsetDrawable(ContextCompat.getDrawable(context, channel.channelLogo), inset)
                        binding.miniPlayerBar.itemImage.setImageDrawable(drawable)

                        loadBlurredDrawable(binding.fader, channel.channelLogo)
                        val image= binding.informationOverlay.image
                        image.setImageResource(channel.channelLogo)
                        // setPadding takes pixels, so this is 48 px on every side whatever the
                        // density.
                        image.setPadding(48, 48, 48, 48)
                    } else {
                        binding.miniPlayerBar.itemImage.loadImage(url, false, "1to1", crossFade = false, backgroundView = binding.fader)
                    }
                } else {
                    binding.miniPlayerBar.itemImage.loadImage(url, false, "1to1", crossFade = false, backgroundView = binding.fader)
                }
            } else {
                // On-demand items load the same URL into the bar image, the fader and the
                // information overlay.
                binding.miniPlayerBar.itemImage.loadImage(url, false, "1to1", crossFade = false, backgroundView = binding.fader)
                binding.fader.loadImage(url, backgroundView = binding.fader)
                binding.informationOverlay.image.loadImage(url)
            }

            barState.limitedInfo = false
        }

        // When containsChannel reports false but a channel in the channels list has this streamId,
        // the screen is tracked and the logo posted. The method then returns before showBookmark
        // is set and the bindings are executed.
        if (!channelService.containsChannel(item.identifier)) {
            val channel = channelService.channels.firstOrNull { it.streamId == item.identifier }
            if (channel != null) {
                analyticsService.trackPageLoad(Screen.MenuOtherChannel(channel.name))
                viewModel.channelLogo.postValue(channel.channelLogo)
                return
            }
        }
        barState.showBookmark = (item.bookmarkIdentifier != null)

        // Runs the pending data binding updates for the barState changes now, instead of on the
        // next frame.
        binding.executePendingBindings()
    }

    private fun setCollapseVisibility(locked: Boolean) {
        // INVISIBLE rather than GONE, so the bar keeps its layout when the collapse button hides.
        binding.miniPlayerBar.btnCollapse.visibility = if (locked) INVISIBLE else VISIBLE
    }

    /**
     * The parameter binding shadows the view's own binding. SRC_IN tints every opaque pixel of the
     * icon with colorRes.
     */
    private fun setBottomIcon(drawableRes: Int, stringRes: Int, binding: ItemCardBinding, colorRes: Int) {
        binding.coverImage.setImageDrawable(ContextCompat.getDrawable(context, drawableRes))
        binding.label.text = context.getString(stringRes)
        binding.coverImage.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN)
    }

    /**
     * Called from bind. Each call sets the click listeners again and adds another castConnected
     * observer and another sheet callback.
     */
    private fun bindClickListeners() {
        val viewModel = barState.viewModel

        binding.miniPlayerBar.rootLayout.setOnClickListener { onMiniPlayerClick() }
        binding.forward.setOnClickListener {
            // Each click passes Timeouts.ONE_SECOND to the player's jumpForward; rewind passes the
            // same value to jumpBackward.
            viewModel.player.jumpForward.accept(Timeouts.ONE_SECOND)
        }
        binding.rewind.setOnClickListener {
            viewModel.player.jumpBackward.accept(Timeouts.ONE_SECOND)
        }
        binding.stationGuide.root.setOnClickListener {
            context?.startActivity(FragmentWrapperActivity.createIntent(context, FragmentWrapperActivity.ScreenType.GUIDE))
        }
        binding.radioStations.root.setOnClickListener {
            // The channel dialog opens only when the host is a StationListActivity. In any other
            // host the click does nothing.
            if (context is StationListActivity) {
                ChannelSelectionDialog().show((context as StationListActivity).supportFragmentManager, "themakanalen-mca")
            }
        }
        binding.miniPlayerBar.btnCollapse.setOnClickListener {
            if (!bottomSheetBehavior.locked) {
                toggleSheet()
            }
        }
        binding.btnQueue.root.setOnClickListener {
            val context = context
            context.startActivity(QueueDownloadsActivity.createIntent(context))
        }
        binding.shareEpisode.root.setOnClickListener {
            // Missing show name or title values become empty strings in the share message. The
            // store name and link come from the current channel.
            val text = context.getString(
                R.string.mca_share_message_podcast_episode,
                viewModel.showName.value ?: "",
                viewModel.title.value ?: "",
                channelService.currentChannel.playStoreAppName,
                channelService.currentChannel.playStoreLink
            )

            lifecycleOwner.shareUrl(text)
        }
        binding.bookmarkPodcast.root.setOnClickListener { showBookmarkSnackbar() }
        binding.miniPlayerBar.btnMiniCast.setOnClickListener { onCastClick() }
        binding.playedSongsLuister.root.setOnClickListener {
            context?.startActivity(
                Intent(
                    context,
                    PlayedTracksActivity::class.java
                )
            )
        }

        // A null cast state is ignored. Otherwise the cast icon and castActive follow the
        // connection.
        viewModel.castConnected.observe(lifecycleOwner, Observer { castConnected -> castConnected?.let { setCastIcon(it) } })
        binding.infoIcon.root.setOnClickListener {
            // The sheet stays locked while the information overlay is open. The callback passed to
            // bind unlocks it again. The overlay is hidden before it is rebound.
            bottomSheetBehavior.locked = true
            binding.informationOverlay.hide()
            binding.informationOverlay.bind(barState.viewModel, lifecycleOwner) { bottomSheetBehavior.locked = false }
            binding.informationOverlay.show()
        }
        binding.btnSpeed.root.setOnClickListener {
            // The sheet is locked while the speed wheel is open. Only onCancelled unlocks it;
            // selecting a speed applies it and updates the icon without unlocking here.
            bottomSheetBehavior.locked = true
            analyticsService.trackPageLoad(Screen.PlayerSpeedAdjust)
            binding.speedSelector.show(SpeedItem(barState.viewModel.getPlaybackSpeed()), object : SpeedSelectorListener {
                override fun onSpeedSelected(wheelSelectorItem: SpeedItem) {
                    barState.viewModel.setPlaybackSpeed(wheelSelectorItem.speed)
                    setSpeedSelectorIconState(wheelSelectorItem.speed)
                }

                override fun onCancelled() {
                    bottomSheetBehavior.locked = false
                    analyticsService.trackPageLoad(Screen.PlayerSpeedSettings)
                }
            })
        }

        // Only the settled EXPANDED and COLLAPSED states are published. Dragging, settling and
        // other states leave miniPlayerState unchanged.
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    miniPlayerState.value = PlayerSheetState.EXPANDED
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    miniPlayerState.value = PlayerSheetState.COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                applyCollapseFade(slideOffset)
                // Redrawn on every slide step, so the overlay follows the sheet position.
                binding.informationOverlay.invalidate()
            }
        })
    }

    private fun observePlayerViewModel(viewModel: NowPlayingViewModel, miniPlayerItemViewModel: OnDemandMiniPlayerViewModel) {
        viewModel.currentItem.observableToLiveData().observe(lifecycleOwner, Observer {
            // currentItem delivers the current player item. A value that is not an NpoPlayerItem
            // fails this cast.
            currentItem = it?.toNullable() as NpoPlayerItem?
            val playerItem = currentItem
            if (playerItem != null) {
                updateItemState(viewModel, playerItem)
                val downloadStateViewModel = miniPlayerItemViewModel.downloadStateViewModel
                val onDemandPlayerViewModel = miniPlayerItemViewModel.onDemandNpoPlayerViewModel
                val preferenceService = miniPlayerItemViewModel.preferenceService
                val analyticsService = miniPlayerItemViewModel.analyticsService
                // Observers of the previous item's view model are removed before it is replaced,
                // so the old item's download state cannot reach the shared views.
                itemViewModel?.downloadText?.removeObservers(lifecycleOwner)
                itemViewModel?.downloadImage?.removeObservers(lifecycleOwner)
                itemViewModel = OnDemandMiniPlayerViewModel(
                    playerItem,
                    downloadStateViewModel,
                    onDemandPlayerViewModel,
                    preferenceService,
                    analyticsService,
                    context
                )

                itemViewModel?.downloadText?.observe(lifecycleOwner, Observer { text ->
                    binding.downloadEpisode.label.text = if (playerItem.playbackSource == NpoPlayerItem.PlaybackSource.OFFLINE) context.getString(R.string.episode_offline_available) else text
                    binding.downloadEpisode.viewModel = itemViewModel
                })
                itemViewModel?.downloadImage?.observe(lifecycleOwner, Observer { downloadImage ->
                    binding.downloadEpisode.artworkView.setImageDrawable(if (playerItem.playbackSource == NpoPlayerItem.PlaybackSource.OFFLINE) ContextCompat.getDrawable(context, R.drawable.ic_luister_download_done) else downloadImage)
                })
                // The click action is replaced for each item. OFFLINE items open the
                // edit-downloads snackbar, and all other items start a download.
                if(playerItem.playbackSource == NpoPlayerItem.PlaybackSource.OFFLINE){
                    binding.downloadEpisode.root.setOnClickListener {
                        itemViewModel?.showEditDownloadsSnackbar(context, binding.root)
                    }
                } else {
                    binding.downloadEpisode.root.setOnClickListener {
                        itemViewModel?.onDownloadClick(context, binding.root)
                    }
                }

                if(currentItem == null) {
                    miniPlayerState.postValue(PlayerSheetState.INVISIBLE)
                    visibility = GONE
                } else {
                    // Within this branch the view is made visible and the published state follows
                    // the behavior. COLLAPSED stays COLLAPSED, and every other behavior state is
                    // published as EXPANDED.
                    visibility = VISIBLE
                    if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                        miniPlayerState.postValue(PlayerSheetState.COLLAPSED)
                    } else {
                        miniPlayerState.postValue(PlayerSheetState.EXPANDED)
                    }
                }

                // Observers of the previous item's bookmark status are removed first, so only the
                // current item drives the bookmark icon.
                bookmarkStatusData?.removeObservers(lifecycleOwner)
                val bookmarkStatusLiveData = barState.viewModel.bookmarkModel.getCacheStatus(playerItem.bookmarkIdentifier ?: "").observableToLiveData()
                bookmarkStatusData = bookmarkStatusLiveData
                bookmarkStatusLiveData
                    .observe(lifecycleOwner, Observer { bookmarkStatus ->
                        val isBookmark = bookmarkStatus.toNullable() == true
                        setBottomIcon(
                            if(isBookmark) R.drawable.ic_luister_bookmarked else R.drawable.ic_luister_bookmark,
                            if(isBookmark) R.string.luister_added_to_bookmarks else R.string.luister_bookmark,
                            binding.bookmarkPodcast,
                            R.color.player_bottom_icon_tint)
                    })
            } else {
                miniPlayerState.postValue(PlayerSheetState.INVISIBLE)
                visibility = GONE
            }
        })

        // A null value is ignored. setSecondaryVisibility swaps the live and on-demand controls,
        // expandable follows isLive, and in AUTOMATIC mode the lock follows expandable, the same
        // rule the lockState setter applies.
        viewModel.isLive.observe(lifecycleOwner, Observer { liveRadio ->
            if (liveRadio != null) {
                setSecondaryVisibility(liveRadio)

                this.expandable = liveRadio
                this.liveRadio = liveRadio && viewModel is CastEnabledPlayer
                if (lockState == LockMode.AUTOMATIC) {
                    bottomSheetBehavior.locked = this.expandable
                    setCollapseVisibility(this.expandable)
                }
                binding.onDemandInfoScreenContainer.visibility = if (this.expandable) INVISIBLE else VISIBLE

                binding.liveInfoScreenContainer.visibility = if (this.expandable) VISIBLE else INVISIBLE

                // In a ConstraintLayout a width of 0 means match constraints, so the option
                // buttons stretch for on-demand items and wrap their content when live.
                val width = if (liveRadio) ViewGroup.LayoutParams.WRAP_CONTENT else 0

                val iconRes = if (liveRadio) R.drawable.ic_info_live_radio else R.drawable.ic_info
                setBottomIcon(iconRes, R.string.info_icon, binding.infoIcon, R.color.player_bottom_icon_tint)

                val layoutParams = binding.optionButtonsContainer.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = width
                binding.optionButtonsContainer.layoutParams = layoutParams
            }
        })

        // A null value counts as false, so forward and rewind stay disabled until their view model
        // reports true.
        viewModel.canForward.observe(lifecycleOwner, Observer { queueLoaded -> binding.forward.isEnabled = queueLoaded == true })
        viewModel.canRewind.observe(lifecycleOwner, Observer { playerReady -> binding.rewind.isEnabled = playerReady == true })
        viewModel.infoScreens.observe(lifecycleOwner, Observer { infoScreensLiveData ->
            val infoScreens = infoScreensLiveData.first
            // Only the first info screen is shown. An empty or null list keeps the previous live
            // image.
            if (!infoScreens.isNullOrEmpty()) {
                binding.liveInfoScreen.loadImage(infoScreens.first().url, aspectRatio = "1to1")
            }
        })

        // The pager scrolls to the queue index. onPageSelected below then finds that the page's
        // item is already the current item and does not start it again.
        viewModel.player.queue.stateObservable.observableToLiveData().observe(lifecycleOwner, Observer { queueState ->
            queueState?.index?.let { index ->
                binding.onDemandInfoScreenContainer.setCurrentItem(
                    index,
                    true
                )
            }
        })

        // The duration is stored for the live pause/stop choice.
        viewModel.duration.observe(lifecycleOwner, Observer {
            it?.toNullable()?.let { duration ->
                durationMs = duration
            }
        })

        // Both playerState observers react to each value. Once both have run, both loading
        // indicators are visible on LOADING and gone on READY. Other states leave them unchanged.
        viewModel.playerState.observe(lifecycleOwner, Observer {
            if (it == Player.LoadState.LOADING) {
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    binding.miniPlayerBar.streamLoadingIndicator18.visibility = VISIBLE
                } else {
                    binding.largeStreamLoadingIndicator.visibility = VISIBLE
                }
            }
            if (it == Player.LoadState.READY) {
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    binding.miniPlayerBar.streamLoadingIndicator18.visibility = GONE
                } else {
                    binding.largeStreamLoadingIndicator.visibility = GONE
                }
            }
        })

        viewModel.playbackState.observe(
            lifecycleOwner,
            Observer { playbackState: Player.PlayState? ->
                this.playbackState = playbackState
                updatePlayPauseIcons()
            }
        )

        // The title is set from the current value before observing, so the view is not blank until
        // the first emission.
        val title = viewModel.title.value
        binding.title.text = title
        viewModel.title.observe(lifecycleOwner, Observer { title ->
            if (currentItem?.playbackSource == NpoPlayerItem.PlaybackSource.LIVE) {
                if (!viewModel.showPresenter.value.isNullOrEmpty()) {
                    // Example: title "News" with a presenter gives "News - Host". The presenter
                    // style spans from index 4, the first " - ", to the end. If the title itself
                    // contains " - ", the span starts there instead.
                    val fullText = "$title - ${viewModel.showPresenter.value}"
                    val spannable = SpannableStringBuilder(fullText)
                    spannable.setSpan(
                        TextAppearanceSpan(context, R.style.AppTheme_TextAppearance_MiniPlayer_Presenter),
                        fullText.indexOf(" - "),
                        fullText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.title.text = spannable
                } else {
                    binding.title.text = viewModel.title.value
                }
            } else {
                binding.title.text = viewModel.title.value
            }
        })

        // Each non-empty position is stored for the live pause/stop choice. Only the first one
        // refreshes the icons, because playbackState may have arrived before any position.
        viewModel.player.currentTime.observableToLiveData().observe(lifecycleOwner, Observer {
            it?.toNullable()?.let { position ->
                positionMs = position
                if (!playerLoaded) {
                    updatePlayPauseIcons()
                    playerLoaded = true
                }
            }
        })
        viewModel.playerState.observe(lifecycleOwner, Observer {
            if (it == Player.LoadState.LOADING) {
                binding.miniPlayerBar.streamLoadingIndicator18.visibility = VISIBLE
                binding.largeStreamLoadingIndicator.visibility = VISIBLE
            } else if (it == Player.LoadState.READY) {
                binding.miniPlayerBar.streamLoadingIndicator18.visibility = GONE
                binding.largeStreamLoadingIndicator.visibility = GONE
            }
        })
        // Focus on the overlay makes the root unclickable and locks the sheet. On focus loss the
        // AUTOMATIC setter first picks a lock from expandable, and the following line then unlocks
        // the sheet regardless, while the collapse button keeps the visibility the setter chose.
        binding.informationOverlay.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.root.isClickable = false
                bottomSheetBehavior.locked = true
                lockState = LockMode.LOCKED
            } else {
                binding.root.isClickable = true
                lockState = LockMode.AUTOMATIC
                bottomSheetBehavior.locked = false
            }
        }
        with(binding.onDemandInfoScreenContainer) {
            pageMargin = resources.getDimensionPixelSize(R.dimen.player_page_margin)
            adapter = GeniusPagerAdapter(context, viewModel)
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    val queue = viewModel.player.queue
                    // Positions the queue cannot resolve are ignored.
                    val queuePosition = queue.getItem(position)?.itemId ?: return

                    // Only start playback when another item than the current one was selected
                    if (queue.itemsObservable.blockingFirst().toNullable()?.itemId != queuePosition) {
                        queue.playItem(queuePosition)
                    }
                }
            })
        }
    }

    /**
     * Any speed other than 1 is tinted with the accent colour. Float.toString gives strings such
     * as "1.25", and substring(0..2) keeps the first three characters, so 1.25 shows as 1.2 and
     * 1.5 as 1.5.
     */
    private fun setSpeedSelectorIconState(speed: Float) {
        val color = if (speed == 1f) R.color.player_bottom_icon_tint
            else R.color.colorAccent
        binding.btnSpeed.currentSpeed.text = context.getString(R.string.current_speed, speed.toString().substring(0..2))
        binding.btnSpeed.currentSpeed.setTextColor(context.resources.getColor(color))
        binding.btnSpeed.imageOne.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
    }

    /**
     * Sets the fixed icons and labels. The bookmark, info and download buttons are set by their
     * observers instead.
     */
    private fun setupBottomIcons() = binding.run {
        setBottomIcon(R.drawable.ic_queue, R.string.queue_title, btnQueue, R.color.player_bottom_icon_tint)
        setBottomIcon(R.drawable.ic_share, R.string.share, shareEpisode, R.color.player_bottom_icon_tint)
        setBottomIcon(R.drawable.ic_guide, R.string.gids, stationGuide, R.color.player_bottom_icon_tint)
        setBottomIcon(R.drawable.ic_played_songs, R.string.played_tracks_title, playedSongsLuister, R.color.player_bottom_icon_tint)
        setBottomIcon(R.drawable.ic_chevron_down, R.string.luister_radio_channels, radioStations, R.color.player_bottom_icon_tint)
        setSpeedSelectorIconState(barState.viewModel.getPlaybackSpeed())
    }

    /**
     * Acts only from a settled state. While the sheet is dragging or settling, a toggle request is
     * ignored. The published state is set before the behavior is moved.
     */
    private fun toggleSheet() {
        val currentState = bottomSheetBehavior.state
        if (currentState == BottomSheetBehavior.STATE_EXPANDED) {
            miniPlayerState.value = PlayerSheetState.COLLAPSED
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else if (currentState == BottomSheetBehavior.STATE_COLLAPSED) {
            miniPlayerState.value = PlayerSheetState.EXPANDED
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun stopMarquee() {
        binding.title.isSelected = false
        binding.subtitle.isSelected = false
    }

    /**
     * Returns true only when it collapsed an expanded, unlocked sheet and stopped the marquee.
     * Otherwise it returns false and changes nothing.
     */
    fun collapseIfOpen(): Boolean {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED && !bottomSheetBehavior.locked) {
            toggleSheet()
            stopMarquee()
            return true
        }

        return false
    }

    /**
     * Passes any BottomSheetBehavior state straight through. miniPlayerState follows only once the
     * callback reports EXPANDED or COLLAPSED.
     */
    fun setSheetState(state: Int) {
        bottomSheetBehavior.state = state
    }

    /**
     * visible means live playback. It hides the on-demand controls and shows the guide and played
     * tracks. The channel button additionally needs several channels and a current stream that is
     * neither of the two radio2 stream ids.
     */
    private fun setSecondaryVisibility(visible: Boolean) {
        val visibleToGone = if (visible) GONE else VISIBLE
        listOf(
            binding.btnNextTrack,
            binding.btnSpeed.root,
            binding.btnPreviousTrack,
            binding.downloadEpisode.root,
            binding.btnQueue.root,
            binding.bookmarkPodcast.root,
            binding.shareEpisode.root
        ).forEach {
            it.visibility = visibleToGone
        }
        listOf(
            binding.stationGuide.root,
            binding.playedSongsLuister.root
        ).forEach {
            it.visibility = if (visible) VISIBLE else GONE
        }
        val channelGone = !(visible &&
                channelService.hasMultipleChannels &&
                channelService.currentChannel.streamId != context.getString(R.string.channel_stream_id_npo_radio2) &&
                channelService.currentChannel.streamId != context.getString(R.string.channel_stream_id_npo_radio2_souljazz))
        binding.radioStations.root.visibility = if (channelGone) GONE else VISIBLE
    }

    /**
     * On-demand items with an artwork URL load that URL. Otherwise a known channel supplies its
     * blurred logo with a black_a20 background. In any other case the fader and overlay keep their
     * previous images. limitedInfo is true only for live items whose identifier containsChannel
     * does not know.
     */
    private fun setImagesOnPlayerItemChange(item: NpoPlayerItem) {
        val infoScreen = item.metadata.infoScreen?.first?.firstOrNull()
        val url = infoScreen?.url ?: ""
        val channel = channelService.findChannelByStreamId(item.identifier)
        val isOnDemand = item.playbackSource != NpoPlayerItem.PlaybackSource.LIVE

        with(binding) {
            when {
                isOnDemand && url.isNotBlank() -> {
                    fader.loadImage(url, backgroundView = fader.findViewById<ImageView>(nl.obleria.npo.luister.R.id.fader))
                    fader.setBackgroundColor(ContextCompat.getColor(fader.context, R.color.transparent))
                    informationOverlay.image.loadImage(url)
                }

                channel != null -> {
                    loadBlurredDrawable(fader, channel.channelLogo)
                    fader.setBackgroundColor(ContextCompat.getColor(fader.context, R.color.black_a20))
                    informationOverlay.image.apply {
                        setImageResource(channel.channelLogo)
                        setPadding(48, 48, 48, 48 )
                    }
                }
            }
        }

        barState.limitedInfo = item.playbackSource == NpoPlayerItem.PlaybackSource.LIVE && !channelService.containsChannel(item.identifier)
        binding.executePendingBindings()
    }

    /**
     * barState.viewModel must be set before progressPercent is first read, because the lazy
     * initializer reads barState.viewModel.player.currentTime and duration.
     */
    fun bind(viewModel: NowPlayingViewModel, miniPlayerItemViewModel: OnDemandMiniPlayerViewModel) {
        barState.viewModel = viewModel

        // barState becomes the layout's binding variable, so the flags set on it later reach the
        // views.
        binding.miniPlayerItem = barState
        // Reading progressPercent here runs its lazy initializer, which is why barState.viewModel
        // is assigned first.
        barState.progressPercent = progressPercent

        // On the first call currentItem is still null, because only the current-item observer
        // registered below sets it.
        miniPlayerItemViewModel.item = currentItem
        binding.lifecycleOwner = lifecycleOwner
        // sheetExpanded is true only while miniPlayerState is EXPANDED. As a MediatorLiveData it
        // follows its source only while it has an active observer.
        binding.miniPlayerItem?.sheetExpanded = MediatorLiveData<Boolean>().apply {
            addSource(miniPlayerState) { sheetState ->
                this@apply.value = sheetState == PlayerSheetState.EXPANDED
            }
        }

        // Listeners and icons come before the observers, so setupBottomIcons reads the playback
        // speed from the view model that was just stored.
        bindClickListeners()
        setupBottomIcons()
        observePlayerViewModel(viewModel, miniPlayerItemViewModel)
    }

    /**
     * Runs after this view's own XML inflation, before bind. It resets limitedInfo and sets the
     * lifecycle owner on the binding.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        this.barState.limitedInfo = false
        binding.lifecycleOwner = lifecycleOwner
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Throws ClassCastException unless the parent is a CoordinatorLayout. Every attach
        // reinstalls the behavior, collapses the sheet and hides the cast button until a slide
        // fades it back in.
        val params = layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = bottomSheetBehavior
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        applyStatusBarPadding(statusBarPadding)
        binding.miniPlayerBar.btnMiniCast.visibility = GONE
    }

    /**
     * Consumed by the lockState setter: LOCKED always locks, NONE never locks, and AUTOMATIC locks
     * while expandable. Only AUTOMATIC lets the isLive observer change the lock.
     */
    enum class LockMode {
        AUTOMATIC, NONE, LOCKED
    }

    /**
     * INVISIBLE is published when there is no current item. The other two values follow the
     * sheet's settled position.
     */
    enum class PlayerSheetState {
        INVISIBLE, EXPANDED, COLLAPSED
    }
}

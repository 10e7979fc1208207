/*
 * Runs the live radio player screen. It binds three view models shared with the activity to the
 * layout, wires the option buttons, the seek buttons and the highlights pager, and keeps the play
 * button icon in step with playback. Observers registered in onViewCreated either write straight
 * into views or update playerState, livePosition and liveDuration, which updatePlayButtonIcon
 * reads. When highlights arrive, the layout switches to another constraint set and the program
 * line is built from endTime instead of durationLabel. The first time the screen is shown with
 * navigation enabled, playback starts once and navigation is then disabled.
 */
package nl.obleria.npo.player

import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.Gravity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.transition.TransitionManager
import com.dratarel.esap.core.binding.trigger
import com.dratarel.esap.player.Player
import nl.obleria.npo.MainActivity
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.tracking.events.RadioEvent
import nl.obleria.npo.analytics.events.ListenLivePlayEvent
import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.AppConfig
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.Highlight
import nl.obleria.npo.databinding.BaseItemBinding
import nl.obleria.npo.databinding.PlayerBinding
import nl.obleria.npo.station2.ViewModelFactory
import nl.obleria.npo.highlights.HighlightClickListener
import nl.obleria.npo.highlights.HighlightsPagerAdapter
import nl.obleria.npo.highlights.HighlightsViewModel
import nl.obleria.npo.luister.R
import nl.obleria.npo.main.MainViewModel
import nl.obleria.npo.player.model.LiveNpoPlayerViewModel
import nl.obleria.npo.util.Mode
import nl.obleria.npo.util.binding.LifecycleBindingComponent
import nl.obleria.npo.util.binding.loadImage

/**
 * Acts as its own HighlightClickListener, so the pager adapter built with `this` sends highlight
 * taps back here.
 */
class PlayerFragment : BindingFragment<PlayerBinding>(), HighlightClickListener {

    override val layoutRes = R.layout.fragment_player
    /**
     * Read from appComponent on every access; all three activityViewModels delegates use it, so
     * the models are shared with the activity and its other fragments.
     */
    private val viewModelFactory: ViewModelFactory
        get() = appComponent.viewModelFactory()

    private val mainViewModel by activityViewModels<MainViewModel> { viewModelFactory }
    private val livePlayerViewModel by activityViewModels<LiveNpoPlayerViewModel> { viewModelFactory }
    private val highlightsViewModel by activityViewModels<HighlightsViewModel> { viewModelFactory }

    /**
     * Stays null until the first playState emission, and updatePlayButtonIcon does nothing while
     * it is null.
     */
    private var playerState: Player.PlayState? = null
    /**
     * Holds the latest value from livePositionEvents, zero until one arrives; it is read only when
     * the icon is refreshed, never acted on directly.
     */
    private var livePosition: Long = 0
    private var liveDuration: Long = 0
    /**
     * Tied to the fragment lifecycle rather than the view lifecycle, and used as the data binding
     * component for the layout.
     */
    private val lifecycleBinder = LifecycleBindingComponent(lifecycle)

    override val dataBindingComponent = lifecycleBinder
    override fun setupToolbar() {
        // The toolbar is changed only when hosted by MainActivity; it gets a transparent
        // background and the home icon colour.
        if (activity is MainActivity) {
            val root = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.transparent))
            (activity as MainActivity).applyToolbarBackground(
                root,
                ContextCompat.getColor(requireContext(), R.color.nav_icon_home_colour),
                true
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (mainViewModel.navigationEnabled) {
            val isPlaying = livePlayerViewModel.isPlaying
            val owner = viewLifecycleOwner
            isPlaying.observe(owner, {
                // Only the first emitted value is handled
                isPlaying.removeObservers(owner)
                // Triggers play whatever value was emitted; the emission only signals that the
                // player state is available.
                livePlayerViewModel.playerBindings.playBinding.trigger()
                updatePlayButtonIcon()
                mainViewModel.setNavigationEnabled(false)
            })
        }
    }


    override fun onResume() {
        super.onResume()
        // Page and event are tracked on every resume, not once per view.
        livePlayerViewModel.getAnalyticsService()
            .trackPage(AnalyticsPage.LISTEN_LIVE)
        livePlayerViewModel.getAnalyticsService()
            .trackEvent(RadioEvent.LiveRadio)
        updatePlayButtonIcon()
        // Reloading on every resume can make the highlights observer run several times, which is
        // why it removes the text observers before adding one again.
        highlightsViewModel.loadHighlights()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mainViewModel = mainViewModel
        binding.playerViewModel = livePlayerViewModel
        // Progress is taken once from the seek bar's livePositionPercentage, and
        // executePendingBindings applies the variables at once, before the views are changed
        // below.
        binding.progress = binding.seekBar.livePositionPercentage
        binding.executePendingBindings()
        val ctx = requireContext()

        val pagerAdapter = HighlightsPagerAdapter(ctx, this)

        binding.program.isSelected = true
        binding.song.isSelected = true
        binding.playerOptionButtons.radioStations.root.isVisible = mainViewModel.hasTop2000()
        // Clears the overlay and binds it to the live player model with a no-op action each time
        // the info button is tapped.
        binding.playerOptionButtons.infoIcon.setupOptionButton(R.drawable.ic_info, R.string.info_icon) {
            binding.overlay.reset()
            livePlayerViewModel.let { viewModel ->
                binding.overlay.bind(
                    viewModel,
                    viewLifecycleOwner,
                    NoOpAction
                )
            }
        }
        binding.playerOptionButtons.visualRadio.setupOptionButton(
            R.drawable.ic_visualradio,
            R.string.visualradio_title
        ) {
            // Each option button posts a different Mode: visual radio Dark, played songs Light,
            // and radio stations System.
            mainViewModel.postChannelType(Mode.Dark)
        }
        binding.playerOptionButtons.playedSongsLuister.setupOptionButton(
            R.drawable.ic_played_songs,
            R.string.played_tracks_title
        ) {
            mainViewModel.postChannelType(Mode.Light)
        }
        binding.playerOptionButtons.radioStations.setupOptionButton(
            R.drawable.ic_chevron_down,
            R.string.luister_radio_channels
        ) {
            mainViewModel.postChannelType(Mode.System)
        }
        binding.playerOptionButtons.nosJournal.root.visibility = View.GONE
        binding.playerOptionButtons.nosJournal.root.setOnClickListener {
        }
        binding.highlightsPager.adapter = pagerAdapter
        // Removes both observers of program text first, so only one of durationLabel or endTime
        // writes binding.program after each emission.
        highlightsViewModel.highlights.observe(viewLifecycleOwner, { highlights ->
            livePlayerViewModel.durationLabel.removeObservers(this@PlayerFragment.viewLifecycleOwner)
            livePlayerViewModel.endTime.removeObservers(this@PlayerFragment.viewLifecycleOwner)

            if (highlights.isNullOrEmpty()) {
                highlightsViewModel.setHasHighlights(false)
                livePlayerViewModel.durationLabel.observe(
                    viewLifecycleOwner, {
                        val broadcaster = it.second
                        val duration = it.first
                        // For broadcaster "NPO" and duration "10-12" the text is "NPO - 10-12";
                        // the first span covers 0..3 and the second covers 3..11.
                        val fullText = "$broadcaster - $duration"
                        val ssb =
                            SpannableStringBuilder(fullText)
                        if (broadcaster != null && broadcaster.isNotEmpty()) {
                            ssb.setSpan(
                                TextAppearanceSpan(
                                    context,
                                    R.style.AppTheme_TextAppearance_BroadcasterTitle_Light
                                ),
                                0, broadcaster.length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                        if (duration != null && duration.isNotEmpty()) {
                            ssb.setSpan(
                                TextAppearanceSpan(
                                    context,
                                    R.style.AppTheme_TextAppearance_BroadcasterTitle_Regular_Light
                                ),
                                broadcaster?.length ?: 0,
                                fullText.length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                        binding.program.text = ssb
                        binding.executePendingBindings()
                    })
            } else {
                highlightsViewModel.setHasHighlights(true)
                val constraintSet = ConstraintSet()
                // Copies the constraints of the highlights layout; starting the delayed transition
                // before applyTo animates the move and the gravity changes.
                constraintSet.clone(activity, R.layout.fragment_player_with_highlights)
                TransitionManager.beginDelayedTransition(binding.infoLayout)
                binding.program.gravity = Gravity.START
                binding.song.gravity = Gravity.START
                binding.artist.gravity = Gravity.START
                constraintSet.applyTo(binding.infoLayout)
                pagerAdapter.setHighlights(highlights)
                binding.presenter.isGone = true
                livePlayerViewModel.endTime.observe(viewLifecycleOwner) {
                    var broadcaster: String? = null
                    var title: String? = null
                    var duration: String? = null
                    it.let { trio ->
                        title = trio.first
                        broadcaster = trio.second
                        duration = trio.third
                    }
                    // A blank title gives the duration alone, a blank duration gives the title
                    // alone, and otherwise duration "10-12" with title "Show" gives "10-12 -
                    // Show". If both are blank, the duration is used.
                    val filledTitle = when {
                        title.isNullOrBlank() -> duration
                        duration.isNullOrBlank() -> title
                        else -> "$duration - $title"
                    }
                    // The text is written only while hasHighlights holds; executePendingBindings
                    // below runs either way.
                    if (highlightsViewModel.hasHighlights) {
                        val fullText =
                            "${broadcaster ?: ""}  ${filledTitle ?: ""}"
                        val ssb = SpannableStringBuilder(fullText)
                        if (broadcaster != null && broadcaster!!.isNotEmpty()) {
                            ssb.setSpan(
                                TextAppearanceSpan(
                                    context,
                                    R.style.AppTheme_TextAppearance_BroadcasterTitle
                                ),
                                0, broadcaster!!.length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                        if (filledTitle != null && filledTitle!!.isNotEmpty()) {
                            ssb.setSpan(
                                TextAppearanceSpan(
                                    context,
                                    R.style.AppTheme_TextAppearance_BroadcasterTitle_Regular
                                ),
                                broadcaster?.length ?: 0,
                                fullText.length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                        binding.program.text = ssb
                    }
                    binding.executePendingBindings()
                }
            }
            // Visibility is applied again on every highlights emission; visual radio falls back to
            // hidden while channelNumberLive has no value yet.
            binding.playerOptionButtons.radioStations.root.isVisible =
                mainViewModel.hasTop2000()
            binding.playerOptionButtons.visualRadio.root.isVisible =
                mainViewModel.channelNumberLive.value ?: false
        })
        // Visual radio visibility also follows every later channelNumberLive change.
        mainViewModel.channelNumberLive.observe(viewLifecycleOwner, {
            binding.playerOptionButtons.visualRadio.root.isVisible = it
        })

        livePlayerViewModel.infoScreens.observe(viewLifecycleOwner) {
            // Only the first screen's image is used, loaded square into both the cover and the
            // overlay.
            val screens: Array<CoverInfoScreen>? = it.first
            if (!screens.isNullOrEmpty()) {
                binding.infoScreen.loadImage(screens.first().url, aspectRatio = "1to1")
                binding.overlay.image.loadImage(screens.first().url, aspectRatio = "1to1")
            }
        }

        livePlayerViewModel
            .loadState
            .observe(viewLifecycleOwner, { loadState ->
                if (loadState == Player.LoadState.LOADING) {
                    binding.streamLoadingIndicator9.visibility = View.VISIBLE
                }
                if (loadState == Player.LoadState.READY) {
                    binding.streamLoadingIndicator9.visibility = View.GONE
                }
            })

        livePlayerViewModel
            .livePositionEvents
            .observe(viewLifecycleOwner, {
                // Only non-null contents are stored; storing one does not refresh the icon.
                it?.getContent()?.let { position -> livePosition = position }
            })

        livePlayerViewModel
            .liveDurationEvents
            .observe(viewLifecycleOwner, {
                it?.getContent()?.let { duration -> liveDuration = duration }
            })

        livePlayerViewModel
            .playState
            .observe(viewLifecycleOwner, {
                // The state is stored before the refresh because updatePlayButtonIcon reads the
                // field.
                this@PlayerFragment.playerState = it
                updatePlayButtonIcon()
            })
        livePlayerViewModel.canForward.observe(viewLifecycleOwner, {
            // Null and false both disable the button; only true enables it.
            val state = it ?: null
            binding.forward.isEnabled = state == true
        })
        livePlayerViewModel.canRewind.observe(viewLifecycleOwner, {
            val state = it ?: null
            binding.rewind.isEnabled = state == true
        })
        binding.forward.setOnClickListener {
            // Forward and rewind both pass the same AppConfig.seekInterval() amount.
            livePlayerViewModel.forwardBinding.accept(AppConfig.seekInterval())
        }
        binding.rewind.setOnClickListener {
            livePlayerViewModel.rewindBinding.accept(AppConfig.seekInterval())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs on resume, after the first isPlaying value, and on each playState emission. Every run
     * in PLAYING state tracks the play page and event again. Example: position 5000 and duration
     * 3000 give 2000 > 0, so the pause icon shows with non-live text. Position 3000 and duration
     * 5000, or either value zero, give the stop icon and live text. PAUSED shows play, and other
     * states leave the icon unchanged.
     */
    private fun updatePlayButtonIcon() {
        playerState?.let {
            if (it == Player.PlayState.PLAYING) {
                livePlayerViewModel.getPlayerAnalyticsService()
                    .trackPage(AnalyticsPage.LISTEN_LIVE_PLAY)
                livePlayerViewModel.getPlayerAnalyticsService()
                    .trackPlayerEvent(ListenLivePlayEvent)
                if (livePosition > 0 && liveDuration > 0 && livePosition - liveDuration > 0) {
                    binding.shareButton.setImageResource(R.drawable.ic_pause)
                    binding.seekBar.setLiveText(isLive = false)
                } else {
                    binding.shareButton.setImageResource(R.drawable.ic_stop)
                    binding.seekBar.setLiveText(isLive = true)
                }
            }
            if (it == Player.PlayState.PAUSED) {
                binding.shareButton.setImageResource(R.drawable.ic_play)
            }
        }
    }

    /**
     * Sets the icon and label, tints the icon with SRC_IN so the tint colour replaces its pixels
     * while keeping its alpha, and forwards root clicks to onClick.
     */
    private fun BaseItemBinding.setupOptionButton(
        @DrawableRes drawableRes: Int,
        @StringRes titleRes: Int,
        onClick: (View) -> Unit
    ) {
        imageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), drawableRes))
        label.text = requireContext().getString(titleRes)
        imageView.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.player_bottom_icon_tint),
            PorterDuff.Mode.SRC_IN
        )
        root.setOnClickListener { onClick(it) }
    }

    /**
     * Hands the tapped highlight to MainActivity.openHighlight.
     */
    override fun onHighlightClick(highlight: Highlight) {
        (activity as MainActivity).openHighlight(highlight)
    }

    companion object

}

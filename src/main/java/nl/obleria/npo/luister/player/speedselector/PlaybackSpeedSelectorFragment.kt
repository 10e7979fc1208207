/*
 * Lets the listener choose a playback speed from a horizontally snapping wheel or a row of
 * quick-speed buttons, next to play/pause and skip controls. The speed lists come from this
 * fragment's own view model, while the current speed and player state come from the
 * activity-scoped PlayerViewModel, so the picker follows the main player. A chosen speed goes
 * through setPlaybackSpeed, which applies it to the player and records a tracking event. The new
 * speed then comes back through playbackSpeedLive to update the label, the quick-speed selection
 * and the wheel position. Every observer is tied to the view lifecycle and registered from
 * onViewCreated.
 */
package nl.obleria.npo.luister.player.speedselector

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.LinearLayoutManager
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.PlayerState
import nl.obleria.npo.luister.player.PlayerViewModel
import nl.obleria.npo.luister.util.extensions.centerItem
import nl.obleria.npo.luister.util.extensions.delayOnMainThread
import nl.obleria.npo.luister.util.viewBindingDelegate
import app.playbackspeed.CenterSnapHelper
import app.playbackspeed.CenteredSpacingItemDecoration
import app.playbackspeed.HiltPlaybackSpeedFragment
import app.playbackspeed.PlaybackSpeedBallAdapter
import app.playbackspeed.PlaybackSpeedItem
import app.playbackspeed.PlaybackSpeedLineAdapter
import app.playbackspeed.SnapPositionScrollListener
import app.playbackspeed.SpeedListener
import app.ui.binding.SpeedSelectorBinding

class PlaybackSpeedSelectorFragment : HiltPlaybackSpeedFragment() {

    private val binding by viewBindingDelegate(SpeedSelectorBinding::bind)
    override fun getLayoutResId() = R.layout.fragment_playback_speed_selector
    private val viewModel: PlaybackSpeedSelectorViewModel by viewModels()
    private val playerViewModel: PlayerViewModel by activityViewModels()

    private val snapHelper: CenterSnapHelper = CenterSnapHelper()
    /**
     * Index of the current player speed in the wheel list, recomputed when either the speed or the
     * list changes. indexOfFirst yields -1 when the speed is absent, e.g. speed 1.3 against a list
     * of 1.0, 1.25 and 1.5.
     */
    private val indexOfMatchingItem: LiveData<Int> by lazy {
        playerViewModel.playbackSpeedLive.switchMap { speedSelected ->
            viewModel.speeds.map { speeds ->
                speeds.indexOfFirst { it.speed == speedSelected }
            }
        }
    }

    private val wheelSelectorAdapter: PlaybackSpeedLineAdapter by lazy {
        PlaybackSpeedLineAdapter()
    }

    private val ballSelectorAdapter: PlaybackSpeedBallAdapter by lazy {
        PlaybackSpeedBallAdapter { ballItemSelected(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSpeedToolbar()
        setupRecyclerViews()
        setupSpeedScroller()
        setupObservers()
        observePlayerState()
        setupClickListeners()
        setupTracking()
    }

    /**
     * Finds each wheel entry whose speed compares equal to the tapped quick speed, centers the
     * wheel on it and applies that speed 100 ms later. If no entry matches, or the list has not
     * loaded yet, nothing happens.
     */
    private fun ballItemSelected(itemSelected: PlaybackSpeedItem) {
        viewModel.speeds.value?.let { items ->
            items.forEachIndexed { index, speed ->
                if (speed.speed.compareTo(itemSelected.speed) == 0) {
                    binding.speedRecycler.centerItem(index, snapHelper)
                    viewLifecycleOwner.delayOnMainThread(100) {
                        setPlaybackSpeed(items[index].speed)
                    }
                }
            }
        }
    }

    private fun observePlayerState() {
        val buttons = binding.controlButtons
        playerViewModel.playerState.observe(viewLifecycleOwner) {
            updatePlayPauseIcon()
            buttons.playLoadingIndicator.visibility =
                if (it == PlayerState.LOADING) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun setupRecyclerViews() {
        binding.speedRecycler.adapter = wheelSelectorAdapter
        binding.speedButtonsRecycler.adapter = ballSelectorAdapter
    }

    private fun setupObservers() {
        viewModel.speeds.observe(viewLifecycleOwner) { speeds ->
            wheelSelectorAdapter.submitList(speeds)
        }

        // Submits copies of the items in a new mutable list, so the adapter holds its own
        // instances rather than those in the view model's list.
        viewModel.quickSpeeds.observe(viewLifecycleOwner) { quickSpeeds ->
            ballSelectorAdapter.submitList(quickSpeeds.map { it.copy() }.toMutableList())
        }

        // Each speed change rewrites the label and marks the matching quick speed in the view
        // model.
        playerViewModel.playbackSpeedLive.observe(viewLifecycleOwner) { selectedSpeed ->
            binding.selectedValueText.text =
                resources.getString(R.string.speed_x, selectedSpeed.toString())
            viewModel.selectQuickSpeed(selectedSpeed)
        }
    }

    /**
     * Each button's behaviour is set by what its handler calls, not by the handler's name: next
     * calls resumeOrPlay, previous calls skipPrevious, skip-back calls rewind and skip-forward
     * calls fastForward.
     */
    private fun setupClickListeners() {
        val buttons = binding.controlButtons
        buttons.playButton.setOnClickListener(::onPlayPauseClicked)
        buttons.nextButton.setOnClickListener(::onRewindClicked)
        buttons.previousButton.setOnClickListener(::onFastForwardClicked)
        buttons.skipBackButton.setOnClickListener (::onSkipForwardClicked)
        buttons.skipForwardButton.setOnClickListener(::onSkipBackClicked)
    }

    /**
     * currentItem and isPlaying are read right after the toggle, so the tracked play state is
     * whatever the player reports at that moment.
     */
    private fun onPlayPauseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        playerViewModel.togglePlayPause()
        val state = playerViewModel.currentItem.value
        viewModel.trackClickOnPlayPauseButton(state, playerViewModel.player?.isPlaying)
    }

    private fun onRewindClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        playerViewModel.resumeOrPlay()
        viewModel.trackClickOnNextButton(playerViewModel.currentItem.value)
    }

    private fun onFastForwardClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        playerViewModel.skipPrevious()
        viewModel.trackClickOnPreviousButton(playerViewModel.currentItem.value)
    }

    private fun onSkipForwardClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        playerViewModel.rewind()
        viewModel.trackClickOnSkipBackwardButton(playerViewModel.currentItem.value)
    }

    private fun onSkipBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        playerViewModel.fastForward()
        viewModel.trackClickOnSkipForwardButton(playerViewModel.currentItem.value)
    }

    private fun setupSpeedScroller() {
        val speedScroller = binding.speedRecycler
        // distinctUntilChanged keeps the wheel from re-centering when the speed or list changes
        // but the resulting index stays the same.
        indexOfMatchingItem.distinctUntilChanged().observe(viewLifecycleOwner) { scrollSpeedScrollerTo(it) }
        speedScroller.layoutManager = LinearLayoutManager(
            speedScroller.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        speedScroller.addItemDecoration(CenteredSpacingItemDecoration(0))
        snapHelper.attachToRecyclerView(speedScroller)
        // Any snap clears the quick-speed selection. Only a user-driven snap changes the player
        // speed; otherwise just the label follows the centered item.
        speedScroller.addOnScrollListener(SnapPositionScrollListener(snapHelper, object : SpeedListener {
            override fun onSpeedSelected(position: Int, isUserInteraction: Boolean) {
                viewModel.clearQuickSpeedSelection()
                // position indexes currentList directly, so it must lie within the list last
                // submitted to the wheel adapter.
                val speed = wheelSelectorAdapter.currentList[position].speed
                if (isUserInteraction) {
                    setPlaybackSpeed(speed)
                } else {
                    binding.selectedValueText.text =
                        speedScroller.resources.getString(R.string.speed_x, speed.toString())
                }
            }
        }))
    }

    /**
     * A negative index means the current speed is not on the wheel, and the wheel is then left
     * where it is.
     */
    private fun scrollSpeedScrollerTo(index: Int) {
        if (index >= 0) {
            binding.speedRecycler.centerItem(index, snapHelper)
        }
    }

    private fun setupSpeedToolbar() {
        with(binding.bottomSheetToolbar) {
            toolbarTitle.setText(R.string.playback_speed)
            toolbarCloseButton.setOnClickListener(::onCloseClicked)
        }
        // Only the layout manager is set here; the adapter is attached in setupRecyclerViews.
        binding.speedButtonsRecycler.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    /**
     * Shows the stop icon when playing near live and the pause icon when playing otherwise. Any
     * other state gets the play icon. While the state is still null the icon is left unchanged.
     */
    private fun updatePlayPauseIcon() {
        val playButton = binding.controlButtons.playButton
        val state = playerViewModel.playerState.value ?: return
        if (state == PlayerState.PLAYING && playerViewModel.isNearLive()) {
            playButton.setImageResource(R.drawable.ic_stop_filled)
        } else if (state == PlayerState.PLAYING) {
            playButton.setImageResource(R.drawable.ic_pause_filled)
        } else {
            playButton.setImageResource(R.drawable.ic_play_filled)
        }
    }

    /**
     * Single path for applying a speed from either selector. It sets the speed on the shared
     * player and tracks it with the current item and the speed as text.
     */
    private fun setPlaybackSpeed(speed: Float) {
        playerViewModel.setPlaybackSpeed(speed)
        viewModel.trackClickOnPlaybackSpeedChanged(
            playerViewModel.currentItem.value,
            speed.toString()
        )
    }

    /**
     * Page-load tracking for the current item is handed to whenCreatedInitially.
     */
    private fun setupTracking() {
        viewControllerRecreationState.whenCreatedInitially {
            viewModel.setPageLoadTracker(playerViewModel.currentItem.value)
        }
    }
}

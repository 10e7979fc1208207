package nl.obleria.npo.luister.podcast.detail

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController
import app.ui.binding.DownloadMenuBottomSheetBinding
import app.ui.dialog.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.model.Downloading
import app.model.Ended
import app.model.Idle
import extensions.formatRelativeDate
import extensions.htmlNewlinesToBreaks
import extensions.linkifyHtml
import extensions.loadImage
import extensions.normalizeHtmlBreaks
import extensions.observeOnce
import extensions.setTintFromAttribute
import java.time.LocalDateTime
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.Constants
import nl.obleria.npo.luister.GlobalDirections
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.PlayerItemType
import nl.obleria.npo.luister.data.model.PlayerState
import nl.obleria.npo.luister.loginregister.LoginRegisterModalViewModel
import nl.obleria.npo.luister.player.PlayerViewModel
import nl.obleria.npo.luister.player.more.MoreOptionsFragment
import nl.obleria.npo.luister.programs.detail.ProgramDetailFragment
import nl.obleria.npo.luister.util.setOnSingleClickListener
import nl.obleria.npo.luister.util.viewBindingDelegate
import nl.obleria.npo.luister.util.extensions.navigateSafely
import nl.obleria.npo.luister.util.extensions.shareFromFragment

class EpisodeInfoBottomSheet : BaseBottomSheetFragment() {
    override fun getLayoutResId() = R.layout.bottom_sheet_episode_info
    private val binding by viewBindingDelegate(DownloadMenuBottomSheetBinding::bind)

    /**
     * Scoped to the parent fragment so this sheet reads the episode the parent already holds.
     * requireParentFragment throws when there is no parent fragment.
     */
    private val episodeViewModel by viewModels<EpisodeViewModel>(::requireParentFragment)
    private val playerViewModel by activityViewModels<PlayerViewModel>()
    private val loginViewModel by activityViewModels<LoginRegisterModalViewModel>()

    // True if the episode the user is currently looking at is in the Queue, false if not.
    private val isQueued: LiveData<Boolean> by lazy {
        // switchMap recomputes the flag whenever the queue changes, and the inner map does so
        // whenever the episode changes, so either source updates the queue button.
        playerViewModel.queue.switchMap {
            episodeViewModel.episode.map { episode -> playerViewModel.isInQueue(episode) }
        }
    }

    private fun setupObservers() {
        episodeViewModel.episode.observe(viewLifecycleOwner) { episode ->
            if (episode == null) return@observe
            binding.apply {
                toolbar.toolbarTitle.text = episode.parentName ?: ""

                songImage.loadImage(episode.imageUrl ?: "")

                title.text = episode.name ?: ""

                subtitle.text = listOfNotNull(episode.from, episode.publishedAt).firstOrNull()?.toLocalDate()?.formatRelativeDate(root.context, Constants.fullDateFormatter) ?: ""
                subtitle.visibility = if (subtitle.text.isBlank()) View.GONE else View.VISIBLE

                // Null chapters set null text, which the TextView stores as empty, so the subtitle
                // is hidden.
                optionalSubtitle.text = episode.chapters?.map { it.name }?.joinToString(" / ")
                optionalSubtitle.visibility =
                    if (optionalSubtitle.text.isBlank()) View.GONE else View.VISIBLE

                // A missing description falls back to the no-info text, so the summary is normally
                // not empty.
                val descriptionHtml =
                    (episode.description ?: getString(R.string.no_info_available)).htmlNewlinesToBreaks().normalizeHtmlBreaks()

                // Apply clickable links to the summary
                descriptionHtml.linkifyHtml(summary)
                summary.visibility = if (summary.text.isBlank()) View.GONE else View.VISIBLE

                val now = LocalDateTime.now()
                // Live now means the broadcast window holds the current moment and there is no
                // on-demand audio. A null from or until makes it false. For example, from 10:00,
                // until 11:00, now 10:30 and a null audioUrl gives true.
                val isNowListeningTo =
                    episode.from?.isBefore(now) == true && episode.until?.isAfter(now) == true && episode.audioUrl.isNullOrEmpty()
                val playerState = playerViewModel.playerState.value
                val isPlaying = playerState == PlayerState.PLAYING
                // The episode counts as the current player item when its id equals the player's
                // stream URL. With no current item, id is compared against null.
                val isPlayingNow = episode.id == playerViewModel.currentItem.value?.streamUrl

                // Check if the audio is currently live in the background
                if (isNowListeningTo && !isPlaying) {
                    // If the item is playing live now but not playing live in background, change the button diplay accordingly
                    binding.playIcon.setImageResource(R.drawable.ic_play)
                    binding.playText.text = requireContext().getString(R.string.play_radio)
                } else if (isPlaying && (isPlayingNow || (isNowListeningTo && playerViewModel.isLive()))) {
                    // When this item is playing right now or live playback is active in background
                    // Show the pause button
                    binding.playIcon.setImageResource(R.drawable.ic_pause)
                    binding.playText.setText(R.string.pause)

                } else {
                    // If a different song is playing in the background than the item we're looking right now, set the button to play
                    binding.playIcon.setImageResource(R.drawable.ic_play)
                    binding.playText.setText(R.string.play)
                }

                // Hide the buttons that need audio when there is nothing to play or download
                val noAudioUrl = episode.audioUrl.isNullOrEmpty()
                // Play stays visible for a live broadcast without an audio URL, because pressing
                // it starts the live stream instead.
                playButton.visibility = if (noAudioUrl && !isNowListeningTo) View.GONE else View.VISIBLE

                downloadButton.visibility = if (noAudioUrl) View.GONE else View.VISIBLE

                queueButton.visibility = if (noAudioUrl) View.GONE else View.VISIBLE

                // Hide these buttons if this episode is the current player item or has no audio
                playedButton.visibility = if (isPlayingNow || noAudioUrl) View.GONE else View.VISIBLE
                removeButton.visibility = if (isPlayingNow || noAudioUrl) View.GONE else View.VISIBLE

                // Set Go to feed button accordingly
                when (episode.getType()) {
                    PlayerItemType.PROGRAM_FRAGMENT, PlayerItemType.PROGRAM_EPISODE -> {
                        // The button is hidden when the sheet already sits on a program detail
                        // screen, where going to the program would lead back to the same screen.
                        if (parentFragment is ProgramDetailFragment) {
                            binding.goToFeedButton.visibility = View.GONE
                        } else {
                            binding.goToFeedImage.setImageResource(R.drawable.ic_guide)
                            binding.goToFeedText.text = requireContext().getString(R.string.go_to_program)
                        }
                    }
                    PlayerItemType.PODCAST_EPISODE -> {
                        // The button is hidden when the sheet already sits on a podcast detail
                        // screen, for the same reason.
                        if (parentFragment is PodcastDetailFragment) {
                            binding.goToFeedButton.visibility = View.GONE
                        } else {
                            binding.goToFeedImage.setImageResource(R.drawable.ic_podcast)
                            binding.goToFeedText.text = requireContext().getString(R.string.go_to_feed)
                        }
                    }
                    else -> {
                        binding.goToFeedButton.visibility = View.GONE
                    }
                }
            }

            // Track viewing the info menu
            viewControllerRecreationState.whenCreatedInitially {
                episodeViewModel.trackScreenView()
            }
        }

        // Observe the continue listening, if the episode is in continue listening the remove button is shown otherwise it's hidden
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below, so login changes apply only while the sheet is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loginViewModel.state.collect { state ->
                    if (state.isLoggedIn) {
                        // Remove is shown only when the user is logged in, the episode is in
                        // continue listening and it is not the current player item.
                        episodeViewModel.isContinueListening.removeObservers(viewLifecycleOwner)
                        episodeViewModel.isContinueListening.observe(viewLifecycleOwner) { isContinueListening ->
                            binding.removeButton.visibility = if (episodeViewModel.episode.value?.id != playerViewModel.currentItem.value?.streamUrl && isContinueListening) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        }
                    } else {
                        // Logged-out users can neither remove nor mark as played, so both buttons
                        // are hidden whatever the audio state.
                        binding.removeButton.visibility = View.GONE
                        binding.playedButton.visibility = View.GONE
                    }
                }
            }
        }

        // Update the play button when the player state changes while the sheet is open
        this.playerViewModel.playerState.observe(viewLifecycleOwner) { playerState ->
            val now = LocalDateTime.now()
            // Both values must be loaded; until then the play button keeps what the episode
            // observer set.
            val episode = episodeViewModel.episode.value ?: return@observe
            val item = playerViewModel.currentItem.value ?: return@observe
            val isNowListeningTo =
                episode.from?.isBefore(now) == true && episode.until?.isAfter(now) == true && episode.audioUrl.isNullOrEmpty()
            val isPlayingNow = episode.id == item.streamUrl

            binding.apply {
                // Check if the audio is currently live in the background
                if (isNowListeningTo && playerState != PlayerState.PLAYING) {
                    // If the item is playing live now but not playing live in background, change the button diplay accordingly
                    playIcon.setImageResource(R.drawable.ic_play)
                    playText.text = requireContext().getString(R.string.play_radio)
                } else if (playerState == PlayerState.PLAYING && (isPlayingNow || (isNowListeningTo && playerViewModel.isLive()))) {
                    // When this item is playing right now or live playback is active in background
                    // Show the pause button
                    playIcon.setImageResource(R.drawable.ic_pause)
                    playText.setText(R.string.pause)

                } else {
                    // If a different song is playing in the background than the item we're looking right now, set the button to play
                    playIcon.setImageResource(R.drawable.ic_play)
                    playText.setText(R.string.play)
                }

                // Hide these buttons if this episode is the current player item
                if (isPlayingNow) {
                    playedButton.visibility = View.GONE
                    removeButton.visibility = View.GONE
                }
            }
        }

        // Changes the "add to/remove from queue" button depending on whether the episode is in queue
        isQueued.observe(viewLifecycleOwner) { queueState ->
            binding.queueText.setText(if (queueState) R.string.remove_from_queue else R.string.add_to_queue)
        }

        // Adjusts the played button depending on whether the episode has been played already
        episodeViewModel.playedState.observe(viewLifecycleOwner) { isPlayed ->
            binding.apply {
                playedText.setText(
                    if (isPlayed) R.string.episode_is_played else R.string.mark_episode_as_played
                )
                playedImage.setTintFromAttribute(if (isPlayed) R.attr.colorPrimary else R.attr.colorOnSurface)
            }
        }

        // Changes download button when the episode is downloaded/downloading
        episodeViewModel.downloadStatus.observe(viewLifecycleOwner) { downloadStatus ->
            binding.let {
                // Ended is treated like not downloaded, while Idle offers removal of an existing
                // download. Any other status leaves the button unchanged.
                when (downloadStatus) {
                    is Ended -> {
                        it.downloadText.setText(R.string.download_episode)
                        it.downloadImage.setImageResource(R.drawable.ic_download)
                        it.progressBar.visibility = View.GONE
                    }
                    is Downloading -> {
                        it.downloadText.text = getString(
                            R.string.downloading_with_percentage,
                            downloadStatus.progress.toInt()
                        )
                        it.downloadImage.setImageResource(R.drawable.ic_download_running)
                        // The progress bar takes an Int, so the fraction is truncated.
                        it.progressBar.progress = downloadStatus.progress.toInt()
                        it.progressBar.visibility = View.VISIBLE
                    }
                    is Idle -> {
                        it.downloadText.setText(R.string.remove_download)
                        it.downloadImage.setImageResource(R.drawable.ic_delete)
                        it.progressBar.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        }
    }

    private fun addListeners() {
        binding.apply {
            toolbar.toolbarCloseButton.setOnSingleClickListener { dismiss() }

            playButton.setOnSingleClickListener {
                // observeOnce reads the episode once per click instead of adding a lasting
                // observer on every press.
                episodeViewModel.episode.observeOnce(viewLifecycleOwner) { episode ->
                    if (episode == null) return@observeOnce
                    val now = LocalDateTime.now()
                    val isNowListeningTo =
                        episode.from?.isBefore(now) == true && episode.until?.isAfter(now) == true && episode.audioUrl.isNullOrEmpty()
                    if (isNowListeningTo) {
                        // A second press during live playback pauses it, so the button toggles
                        // live audio.
                        if (playerViewModel.playerState.value == PlayerState.PLAYING && playerViewModel.isLive()) {
                            // Pause here as well, if the user presses it again to toggle it off
                            playerViewModel.pausePlayback()
                        } else {
                            playerViewModel.playLive()
                        }
                    } else {
                        playerViewModel.playEpisode(episode)
                    }
                    episodeViewModel.trackSkipForward()
                }
            }
            queueButton.setOnSingleClickListener {
                episodeViewModel.episode.observeOnce(viewLifecycleOwner) { episode ->
                    if (episode == null) return@observeOnce
                    playerViewModel.toggleQueueItem(episode)
                    // This runs after the toggle, so it reflects the new queue membership.
                    if (playerViewModel.isInQueue(episode)) {
                        episodeViewModel.trackSpeedChange()
                    } else {
                        episodeViewModel.trackSkipBackward()
                    }
                }
            }

            downloadButton.setOnSingleClickListener {
                episodeViewModel.downloadOrDeleteItem(requireContext())
                episodeViewModel.trackPlayback()
            }

            shareButton.setOnSingleClickListener {
                episodeViewModel.episode.observeOnce(viewLifecycleOwner) { episode ->
                    if (episode == null) return@observeOnce
                    shareFromFragment(
                        episode.title,
                        episode.parentName,
                        episode.url
                    )
                    episodeViewModel.trackAddToList()
                }
            }

            playedButton.setOnSingleClickListener {
                episodeViewModel.toggleCompleted()
                episodeViewModel.trackSleepTimer()
            }

            goToFeedButton.setOnSingleClickListener {
                navigateToFeed()
                episodeViewModel.trackPausePlayback()
            }

            removeButton.setOnSingleClickListener {
                episodeViewModel.removeEpisodeFromContinueListening()
                dismiss()
                episodeViewModel.trackShare()
            }
        }
    }

    private fun navigateToFeed() {
        // When nested in another sheet, dismissing the parent takes this sheet with it. Otherwise
        // only this sheet closes, without throwing if state was already saved.
        if (parentFragment is BottomSheetDialogFragment) {
            (parentFragment as BottomSheetDialogFragment).dismiss()
        } else {
            // State loss is allowed so the dismissal does not throw when navigation happens after
            // the state is saved.
            dismissAllowingStateLoss()
        }

        // Types other than podcast and program items produce no navigation, but the sheet has
        // already been dismissed above.
        val action = when (episodeViewModel.episode.value?.getType()) {
            PlayerItemType.PODCAST_EPISODE -> GlobalDirections.actionPodcastDetail(
                null,
                episodeViewModel.episode.value?.description2
            )
            PlayerItemType.PROGRAM_FRAGMENT, PlayerItemType.PROGRAM_EPISODE -> GlobalDirections.actionProgramDetail(
                null,
                episodeViewModel.episode.value?.description2
            )
            else -> null
        }

        action?.let {
            findNavController().navigateSafely(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupObservers()
        addListeners()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val moreOptionsDialog =
            if (parentFragment is BottomSheetDialogFragment) (parentFragment as? MoreOptionsFragment) else return
        moreOptionsDialog?.dismiss()
    }

    companion object
}

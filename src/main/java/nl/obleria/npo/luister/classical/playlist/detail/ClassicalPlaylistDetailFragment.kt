/*
 * Shows one classical playlist. It loads the playlist by the id in the navigation arguments, fills
 * the header from the loaded playlist, and lists its performances, each with a playback state. The
 * list merges four streams: the playlist's performances and the player's position, current item
 * and state. A change in any of them rebuilds every row. Tapping a row plays it from the start,
 * and the row menu opens a bottom sheet. The header buttons toggle the favorite or play all. A
 * data state drives the loader and an offline view, whose retry button reruns the toolbar setup
 * and so requests the playlist again.
 */
package nl.obleria.npo.luister.classical.playlist.detail

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.CollectionScreenBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.htmlNewlinesToBreaks
import extensions.linkifyHtml
import extensions.loadImage
import extensions.normalizeHtmlBreaks
import extensions.observeOnce
import kotlinx.coroutines.flow.combine
import navargs.ClassicalPlaylistDetailFragmentArgs
import nl.obleria.npo.luister.GlobalDirections
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.classical.performance.ClassicalPerformanceAdapter
import nl.obleria.npo.luister.classical.performance.ClassicalPerformanceBottomSheet
import nl.obleria.npo.luister.data.model.ClassicalPlaylist
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.model.PlayerState
import nl.obleria.npo.luister.player.PlayerViewModel
import nl.obleria.npo.luister.podcast.detail.PlayerState2
import nl.obleria.npo.luister.util.ReadMoreTextView
import nl.obleria.npo.luister.util.extensions.navigateSafely
import nl.obleria.npo.luister.util.viewBindingDelegate
import ui.support.formatHoursMinutes

/**
 * Toont een klassieke playlist met favorieten, afspelen en voortgang per uitvoering.
 */
@AndroidEntryPoint
class ClassicalPlaylistDetailFragment :
    ClassicalPlaylistDetailHiltFragment(R.layout.fragment_classical_playlist_detail) {
    private val binding by viewBindingDelegate(CollectionScreenBinding::bind)
    private val navArgs by navArgs<ClassicalPlaylistDetailFragmentArgs>()

    private val playlistViewModel by viewModels<ClassicalPlaylistDetailViewModel>()
    /**
     * Scoped to the activity, so rows reflect the player that the rest of the app uses, not one
     * owned by this screen.
     */
    private val playerViewModel by activityViewModels<PlayerViewModel>()
    /**
     * Lazy, so the callbacks can reach both view models once the fragment is attached. A row tap
     * always starts at position 0.0.
     */
    private val performancesAdapter by lazy {
        ClassicalPerformanceAdapter(
            onMoreClicked = { performance ->
                ClassicalPerformanceBottomSheet.newInstance(performance).show(childFragmentManager, tag)
                playlistViewModel.selectPerformance(performance)
                playlistViewModel.trackPlayback(true)
            },
            onItemClicked = { performance ->
                playerViewModel.playPerformance(performance, 0.0)
                playlistViewModel.trackPlayback()
            },
        )
    }

    /**
     * combine emits only after each of the four sources has emitted at least once. Every later
     * emission from any of them maps the whole performance list again.
     */
    private val performancesLiveData by lazy {
        combine(
            playlistViewModel.performances.asFlow(),
            playerViewModel.playbackPosition.asFlow(),
            playerViewModel.currentItem.asFlow(),
            playerViewModel.playerState.asFlow(),
        ) { performances, playbackPosition, currentItem, playerState ->
            performances.map { performance ->
                val updatedPerformance = performance.copy()
                // Fetched for every performance with an id, before the current-item check
                val progress = updatedPerformance.id?.let { playlistViewModel.fetchPlaylist(it) }
                val state =
                    when {
                        // The current item wins over stored progress and is matched by comparing
                        // its streamUrl with the performance id. With position 95 and duration 300
                        // while paused, this gives IsPlaying(95, 300, false). A missing position
                        // or duration becomes 0.
                        currentItem?.streamUrl == updatedPerformance.id ->
                            PlayerState2.IsPlaying(
                                playbackPosition?.position?.toLong() ?: 0L,
                                playbackPosition?.duration?.toLong() ?: 0L,
                                playerState == PlayerState.PLAYING,
                            )

                        // Fully played progress gives Completed, whatever its seconds value is.
                        progress != null && progress.fullyPlayed -> PlayerState2.Completed

                        // Partial progress keeps its seconds next to the performance's own
                        // duration, for example IsPreviouslyPlayed(120, duration).
                        progress != null ->
                            PlayerState2.IsPreviouslyPlayed(
                                progress.progressInSeconds.toLong(),
                                updatedPerformance.duration,
                            )

                        else -> PlayerState2.Idle
                    }
                // detail is where the adapter reads the row's state from.
                updatedPerformance.detail = state

                updatedPerformance
            }
        }.asLiveData()
    }

    /**
     * setupToolbar may pop the back stack and return early, but the other setups below still run.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupFavoriteButton()
        setupObservers()
        setupRecyclerView()
        setupPlayAllButton()
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbarHolder.toolbar
        observeNavDestination(toolbar)
        setupToolbarInsets(toolbar, binding.toolbarHolder.toolbarBackground)
        // Shows a zero duration until the playlist arrives; the playlist observer then overwrites
        // it.
        binding.header.subtitleTextView.text = 0L.formatHoursMinutes()
        // Registers a listener that ignores every state change.
        binding.header.readMoreTextView.changeListener = object : ReadMoreTextView.StateChangeListener { override fun onStateChanged(state: ReadMoreTextView.State) {} }
        val playlist = navArgs.classicalPlaylist
        if (playlist != null) {
            // A playlist in the nav args takes precedence over the id. Its id must be
            // non-null, otherwise this throws.
            playlistViewModel.getClassicalPlaylistById(playlist.id!!)
        } else {
            val playlistId = navArgs.id
            // A null or blank id leaves the screen without requesting any playlist.
            if (playlistId.isNullOrBlank()) {
                findNavController().popBackStack()
                return
            }
            playlistViewModel.getClassicalPlaylistById(playlistId)
        }
    }

    private fun setupObservers() {
        playlistViewModel.playlist.observe(viewLifecycleOwner) { playlist: ClassicalPlaylist ->
            binding.toolbarHolder.titleText.text = playlist.name.orEmpty()
            binding.header.titleTextView.text = playlist.name
            // Null durations count as zero, so file durations of 1800, null and 600 sum to 2400
            // before formatting.
            binding.header.subtitleTextView.text = playlist.classicalPerformances.sumOf { it.fileDuration ?: 0L }.formatHoursMinutes()
            binding.header.mainImage.loadImage(playlist.image)
            (playlist.description ?: getString(R.string.no_info_available)).htmlNewlinesToBreaks().normalizeHtmlBreaks().linkifyHtml(
                binding.header.readMoreTextView,
            )
            // The page view is registered again on every playlist emission.
            viewControllerRecreationState.whenCreatedInitially { playlistViewModel.trackPlayback() }
        }

        // The list is resubmitted on every combined emission, including each playback position
        // update.
        performancesLiveData.observe(viewLifecycleOwner) { performances -> performancesAdapter.submitList(performances) }
        playlistViewModel.dataState.observe(viewLifecycleOwner) { dataState ->
            binding.loader.isVisible = dataState == DataState.LOADING && binding.noInternetView.root.isVisible.not()
            applyState(dataState)
        }
    }

    private fun setupFavoriteButton() {
        playlistViewModel.isFavorite.observe(viewLifecycleOwner) { isFavorite: Boolean ->
            binding.header.favoriteChipHolder.favoriteButton.isChecked = isFavorite
        }
        binding.header.favoriteChipHolder.favoriteButton.setOnClickListener {
            // Reads the playlist from the view model at click time rather than keeping it in a
            // field.
            playlistViewModel.playlist.observeOnce(viewLifecycleOwner) { playlist ->
                playlistViewModel.toggleFavorite(playlist)
                playlistViewModel.trackShare()
            }
        }
    }

    private fun setupRecyclerView() {
        binding.list.adapter = performancesAdapter
        // Without an animator, resubmitting the list on frequent position updates runs no item
        // animations.
        binding.list.itemAnimator = null
    }

    private fun setupPlayAllButton() {
        binding.playViews.setOnClickListener {
            playlistViewModel.playlist.observeOnce(viewLifecycleOwner) { playlist ->
                playerViewModel.playItems(playlist.classicalPerformances)
                playlistViewModel.trackDownload()
            }
        }
    }

    private fun applyState(dataState: DataState) {
        val isError = dataState == DataState.ERROR

        binding.contentWrapper.isVisible = !isError
        // ERROR shows the offline view and hides the content. A following LOADING keeps the
        // offline view if it is already visible. Any other state hides it.
        binding.noInternetView.root.isVisible =
            isError || (dataState == DataState.LOADING && binding.noInternetView.root.isVisible)
        // Retry runs the whole toolbar setup again, which calls getClassicalPlaylistById again or
        // pops back if the id is blank.
        binding.noInternetView.tryAgainButton.setOnClickListener {
            setupToolbar()
        }
        binding.noInternetView.goToDownloadsButton.setOnClickListener {
            findNavController().navigateSafely(GlobalDirections.actionDownloads())
        }
    }
}

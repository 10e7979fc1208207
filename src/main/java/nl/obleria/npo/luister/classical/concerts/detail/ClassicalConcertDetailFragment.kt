/*
 * Shows the detail screen for one classical concert: it loads the concert named by the navigation
 * arguments, fills the header and info panel from the view model's concert data, and lists its
 * performances with a playback state for each row. The row states come from combining the concert
 * view model's list with three player streams from the activity-scoped player view model, so every
 * playback tick rebuilds the list. onViewCreated must run setupToolbar first, because that is
 * where loading starts, and the same method is reused as the retry action from the error view.
 * Play and favorite clicks act on the concert delivered through observeOnce on concertLiveData,
 * not on the clicked view.
 */
package nl.obleria.npo.luister.classical.concerts.detail

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.ListScreenBinding2
import extensions.capitalize
import extensions.htmlNewlinesToBreaks
import extensions.linkifyHtml
import extensions.loadImage
import extensions.normalizeHtmlBreaks
import extensions.observeOnce
import kotlinx.coroutines.flow.combine
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.GlobalDirections
import nl.obleria.npo.luister.classical.performance.ClassicalPerformanceAdapter
import nl.obleria.npo.luister.classical.performance.ClassicalPerformanceBottomSheet
import nl.obleria.npo.luister.data.model.ClassicalConcert
import nl.obleria.npo.luister.data.model.ClassicalPerformance
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.model.PlayerState
import nl.obleria.npo.luister.player.PlayerViewModel
import nl.obleria.npo.luister.podcast.detail.PlayerState2
import nl.obleria.npo.luister.util.ReadMoreTextView
import nl.obleria.npo.luister.util.extensions.navigateSafely
import nl.obleria.npo.luister.util.viewBindingDelegate
import ui.support.formatHoursMinutes

class ClassicalConcertDetailFragment :
    ClassicalConcertDetailFragmentBase(R.layout.fragment_classical_concert_detail) {
    /**
     * Carries either a full concert or only an id; setupToolbar checks the concert first.
     */
    private val args: ClassicalConcertDetailFragmentArgs by navArgs()

    private val binding by viewBindingDelegate(ListScreenBinding2::bind)

    private val viewModel: ClassicalConcertDetailViewModel by viewModels()

    /**
     * Activity-scoped, so the player state seen here is shared with other screens of the activity.
     */
    private val playerViewModel: PlayerViewModel by activityViewModels()
    /**
     * The "more" callback opens the performance sheet, and a click on the row itself plays that
     * performance.
     */
    private val classicalPerformancesAdapter: ClassicalPerformanceAdapter by lazy {
        ClassicalPerformanceAdapter(
            onMoreClicked = { performance -> onPerformanceClicked(performance) },
            onItemClicked = { performance -> onPerformancePlayClicked(performance) },
        )
    }

    /**
     * Built lazily, so the flow is created only on first observation in setupObservers. With
     * kotlinx combine, nothing is emitted until all four sources have emitted once. After that,
     * any change in any source re-runs the mapping for the whole list.
     */
    private val performances: LiveData<List<ClassicalPerformance>> by lazy {
        combine(
            viewModel.concertIdLiveData.asFlow(),
            playerViewModel.playbackPosition.asFlow(),
            playerViewModel.currentItem.asFlow(),
            playerViewModel.playerState.asFlow()
        ) { items, playbackPosition, playable, playerState ->
            items.map {
                // The playback detail is set on this copy, not on the element received from the
                // view model.
                val performance = it.copy()
                // Stored listening progress, looked up before the playing state is checked
                val progress = performance.id?.let { id -> viewModel.fetchConcert(id) }
                when {
                    // This branch matches when the player's current item has a streamUrl equal to
                    // the performance id. For example, if playbackPosition is null, position and
                    // duration are both 0. A matched item that is paused still gets IsPlaying, but
                    // with active false.
                    playable?.streamUrl == performance.id -> {
                        performance.detail =
                            PlayerState2.IsPlaying(
                                position = playbackPosition?.position?.toLong() ?: 0L,
                                duration = playbackPosition?.duration?.toLong() ?: 0L,
                                active = playerState == PlayerState.PLAYING
                            )
                    }

                    // Stored progress that is fully played gives Idle. Otherwise the saved
                    // position in seconds is shown against the performance's own duration.
                    progress != null -> {
                        if (progress.fullyPlayed) {
                            performance.detail = PlayerState2.Idle
                        } else {
                            performance.detail =
                                PlayerState2.IsPreviouslyPlayed(
                                    savedPosition = progress.progressInSeconds.toLong(),
                                    duration = performance.duration
                                )
                        }
                    }

                    else -> {
                        performance.detail = PlayerState2.Completed
                    }
                }
                performance
            }
        }.asLiveData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupFavoriteButton()
        setupObservers()
        setupPerformancesList()
        setupPlayButton()
    }

    /**
     * The View parameter is shadowed inside the lambda by the concert that observeOnce delivers.
     */
    private fun onPlayClicked(it: View) {
        viewModel.concertLiveData.observeOnce(viewLifecycleOwner) {
            playConcert(it)
        }
    }

    private fun onFavoriteClicked(it: View) {
        viewModel.concertLiveData.observeOnce(viewLifecycleOwner) {
            toggleFavorite(it)
        }
    }

    private fun toggleFavorite(concert: ClassicalConcert) {
        viewModel.toggleFavorite(concert)
        viewModel.trackShareClick()
    }

    private fun setupObservers() {
        viewModel.concertLiveData.observe(viewLifecycleOwner) {
            // The toolbar title falls back to an empty string when the name is null, unlike the
            // header title.
            binding.toolbarHolder.titleText.text = it.name ?: ""

            binding.header.titleTextView.text = it.name

            binding.header.subtitleTextView.text = it.duration

            binding.header.optionalSubtitleTextView.text = it.subtitle
            // The subtitle is hidden when it is null or empty.
            binding.header.optionalSubtitleTextView.isVisible = !it.subtitle.isNullOrEmpty()

            // Convert description HTML.
            val descriptionHtml =
                (it.description ?: getString(R.string.no_info_available)).htmlNewlinesToBreaks()
                    .normalizeHtmlBreaks()

            descriptionHtml.linkifyHtml(binding.header.readMoreTextView)

            binding.header.mainImage.loadImage(it.image)

            binding.classicalConcertInfo.apply {
                recordingDate.text = it.formattedRecordedAt?.capitalize()
                // Each of the four name groups follows the same pattern. The plural label is
                // chosen by the list's size, and the label and its values are hidden when the list
                // is empty. Names are sorted and joined with ", ", so ["Mahler", "Bach"] shows as
                // "Bach, Mahler".
                broadcastersLabel.text = resources.getQuantityString(
                    R.plurals.broadcaster_plural,
                    it.broadcasterNames.size
                )
                broadcastersLabel.isVisible = it.broadcasterNames.isNotEmpty()
                broadcasters.text = it.broadcasterNames.sortedBy { it }.joinToString()
                broadcasters.isVisible = it.broadcasterNames.isNotEmpty()
                composersLabel.text = resources.getQuantityString(
                    R.plurals.composer_plural,
                    it.composerNames.size
                )
                composersLabel.isVisible = it.composerNames.isNotEmpty()
                composers.text = it.composerNames.sortedBy { it }.joinToString()
                composers.isVisible = it.composerNames.isNotEmpty()
                performersLabel.text = resources.getQuantityString(
                    R.plurals.performer_plural,
                    it.performerNames.size
                )
                performersLabel.isVisible = it.performerNames.isNotEmpty()
                performers.text = it.performerNames.sortedBy { it }.joinToString()
                performers.isVisible = it.performerNames.isNotEmpty()
                erasLabel.text = resources.getQuantityString(
                    R.plurals.era_plural,
                    it.eraNames.size
                )
                erasLabel.isVisible = (it.eraNames.isNotEmpty())
                eras.text = it.eraNames.sortedBy { it }.joinToString()
                eras.isVisible = it.eraNames.isNotEmpty()
                // The venue is always assigned and never hidden, even when it is null.
                venue.text = it.venueName
            }

            viewControllerRecreationState.whenCreatedInitially { viewModel.trackPageView() }
        }

        performances.observe(viewLifecycleOwner) {
            classicalPerformancesAdapter.submitList(it)
        }

        // The loader checks the no-internet view's visibility before updateDataState changes it. A
        // LOADING state right after an error therefore keeps the error view showing instead of the
        // spinner.
        viewModel.dataState.observe(viewLifecycleOwner) {
            binding.loader.isVisible = it == DataState.LOADING
                    && !binding.noInternetView.root.isVisible
            // The info panel is visible only on SUCCESS.
            binding.classicalConcertInfo.root.isVisible = it == DataState.SUCCESS

            updateDataState(it)
        }
    }

    /**
     * Queues every performance of the concert in the player.
     */
    private fun playConcert(concert: ClassicalConcert) {
        playerViewModel.playItems(concert.classicalPerformances)
        viewModel.trackPlayClick()
    }

    private fun setupToolbar() {
        binding.toolbarHolder.toolbar.apply {
            observeNavDestination(this)
            setupToolbarInsets(this, binding.toolbarHolder.toolbarBackground)
        }

        // This placeholder duration shows until the concert arrives and the observer overwrites
        // the subtitle.
        binding.header.subtitleTextView.text = 0L.formatHoursMinutes()

        binding.header.readMoreTextView.changeListener = ReadMoreStateListener()

        // The concert argument takes priority over the id argument. Its id is force-unwrapped, so
        // a concert without an id throws here.
        val concert = args.classicalConcert
        if (concert != null) {
            viewModel.getClassicalConcertById(concert.id!!)
            return
        }

        val concertId = args.id
        // A null or blank id leaves the screen instead of loading.
        if (concertId.isNullOrBlank()) {
            findNavController().navigateUp()
            return
        }

        viewModel.getClassicalConcertById(concertId)
    }

    private fun updateDataState(it: DataState) {
        // ERROR hides the content and shows the no-internet view. LOADING keeps that view only if
        // it is already showing, and SUCCESS hides it. Both click listeners are set again on every
        // state change, each one replacing the last.
        binding.contentWrapper.isGone = it == DataState.ERROR

        binding.noInternetView.root.isVisible = it == DataState.ERROR
                || (binding.noInternetView.root.isVisible && it == DataState.LOADING)

        binding.noInternetView.tryAgainButton.setOnClickListener {
            onRetryClicked()
        }
        binding.noInternetView.goToDownloadsButton.setOnClickListener {
            onNavigateClicked()
        }
    }

    /**
     * Retrying re-runs the whole of setupToolbar, which also reapplies the toolbar setup, the
     * subtitle placeholder and the read-more listener before loading again.
     */
    private fun onRetryClicked() {
        setupToolbar()
    }

    private fun onNavigateClicked() {
        findNavController().navigateSafely(GlobalDirections.actionDownloads())
    }

    private fun onPerformanceClicked(performance: ClassicalPerformance) {
        showPerformanceSheet(performance)
    }

    /**
     * The sheet goes into this fragment's child fragment manager under the fragment's own tag. The
     * selected performance is then handed to the view model.
     */
    private fun showPerformanceSheet(performance: ClassicalPerformance) {
        ClassicalPerformanceBottomSheet.newInstance(performance).show(childFragmentManager, tag)
        viewModel.setPerformance(performance)

        viewModel.trackPageView(true)
    }

    private fun onPerformancePlayClicked(performance: ClassicalPerformance) {
        playPerformance(performance)
    }

    private fun playPerformance(performance: ClassicalPerformance) {
        // Playback always starts from position 0.0, whatever progress was saved for the
        // performance.
        playerViewModel.playClassicalPerformance(
            playable = performance,
            startPosition = 0.0,
        )
        viewModel.trackDownloadClick()
    }

    private fun setupPerformancesList() {
        binding.list.adapter = classicalPerformancesAdapter
        // Change animations are turned off, because the list is resubmitted on every playback
        // position update from the combined stream.
        binding.list.itemAnimator = null
    }

    private fun setupFavoriteButton() {
        // The checked state follows isFavorite, so a toggle shows only once the view model emits
        // the new value.
        viewModel.isFavorite.observe(viewLifecycleOwner) {
            binding.header.favoriteChipHolder.favoriteButton.setChecked(it)
        }
        binding.header.favoriteChipHolder.favoriteButton.setOnClickListener {
            onFavoriteClicked(it)
        }
    }

    private fun setupPlayButton() {
        // The whole playViews container acts as the play button for the full concert.
        binding.playViews.setOnClickListener { onPlayClicked(it) }
    }

    private class ReadMoreStateListener : ReadMoreTextView.StateChangeListener {
        override fun onStateChanged(state: ReadMoreTextView.State) {
        }
    }
}

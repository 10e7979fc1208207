/*
 * Shows one podcast's details and its paged episode list, and routes taps to playback, an info
 * sheet, favorites or login. onViewCreated resolves the podcast from the navigation arguments,
 * attaches the list adapter and then subscribes to view-model data. The episode list is derived
 * again whenever the episodes, playback progress, current item, player state, playlist ids or
 * window focus emit, and each episode gets a playback state. Login state decides whether the
 * favorite button toggles a favorite or opens login, and it also sets the flag that chooses how
 * saved progress is shown. Listeners registered during setup are removed again in releaseViews.
 */
package nl.obleria.npo.luister.podcast.detail

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.map
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CoordinatorScreenBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.htmlNewlinesToBreaks
import extensions.linkifyHtml
import extensions.loadImage
import extensions.normalizeHtmlBreaks
import extensions.observeOnce
import java.time.LocalDateTime
import kotlinx.coroutines.launch
import navargs.PodcastDetailFragmentArgs
import nl.obleria.npo.luister.GlobalDirections
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.model.PlayerState
import nl.obleria.npo.luister.loginregister.LoginRegisterModalViewModel
import nl.obleria.npo.luister.player.PlayerViewModel
import nl.obleria.npo.luister.podcast.HiltScreenFragmentBase
import nl.obleria.npo.luister.util.ReadMoreTextView
import nl.obleria.npo.luister.util.extensions.navigateSafely
import nl.obleria.npo.luister.util.sort.SortOption
import nl.obleria.npo.luister.util.viewBindingDelegate
import ui.support.LoadStateAdapter
import ui.support.hasError
import sorting.SortOptionAdapter
import spinner.OnItemSelectedListener

@AndroidEntryPoint
class PodcastDetailFragment : HiltScreenFragmentBase(R.layout.fragment_podcast_detail) {

    private val binding by viewBindingDelegate(CoordinatorScreenBinding::bind) { releaseViews() }
    private val viewModel by viewModels<PodcastDetailViewModel>()
    /**
     * The player and login view models are scoped to the activity, so playback and login state are
     * shared with other screens, while the podcast and episode view models belong to this
     * fragment.
     */
    private val playerViewModel by activityViewModels<PlayerViewModel>()
    private val episodeViewModel by viewModels<EpisodeViewModel>()
    private val loginViewModel by activityViewModels<LoginRegisterModalViewModel>()

    /**
     * Set to true whenever the window regains focus, which re-maps the episode list.
     */
    private val windowFocusLiveData = MutableLiveData(false)

    /**
     * The adapter is lazy and held by the fragment, so it survives view recreation. That is why
     * releaseViews has to unregister everything attached to it.
     */
    private val episodesAdapter by lazy {
        EpisodesAdapter(
            onItemClicked = { selected ->
                episodeViewModel.setEpisode(selected)
                episodeViewModel.episode.observeOnce(viewLifecycleOwner) { episode ->
                    if (episode == null) return@observeOnce
                    val now = LocalDateTime.now()
                    // Example: from 10:00, until 11:00, now 10:30 and an empty audioUrl means
                    // live. If audioUrl is set, or either time is null, the tap plays it as a
                    // normal episode.
                    val isLive = episode.from?.isBefore(now) == true &&
                            episode.until?.isAfter(now) == true &&
                            episode.audioUrl.isNullOrEmpty()
                    if (isLive) {
                        // Tapping a live episode while the live stream is playing pauses it; any
                        // other state starts the live stream, so repeated taps toggle playback.
                        if (playerViewModel.playerState.value == PlayerState.PLAYING && playerViewModel.isPlayingLive()) {
                            playerViewModel.pause()
                        } else {
                            playerViewModel.playLive()
                        }
                    } else {
                        playerViewModel.playEpisode(episode)
                    }
                    viewModel.trackEpisodicSortSelected()
                }
            },
            onMoreClicked = {
                episodeViewModel.setEpisode(it)
                val sheet = EpisodeInfoBottomSheet()
                sheet.show(childFragmentManager, sheet.tag)
            }
        )
    }

    /**
     * A full change or a move jumps the list back to the top, for example after re-sorting.
     * Inserts and removals don't scroll, so appended pages keep the position.
     */
    private val adapterDataObserver by lazy {
        object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                binding.list.scrollToPosition(0)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                binding.list.scrollToPosition(0)
            }
        }
    }

    val args by navArgs<PodcastDetailFragmentArgs>()

    /**
     * Despite its name, setupObservers sets this from login state. It is a plain var, so changing
     * it does not re-map the list until another source emits.
     */
    private var windowFocused : Boolean = false

    /**
     * Kept so releaseViews can remove these exact instances.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    private var windowFocusListener: ViewTreeObserver.OnWindowFocusChangeListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadPodcast runs first to request the podcast, and the adapter is attached before the
        // observers start submitting data into it.
        loadPodcast()
        setupRecyclerView()
        setupObservers()
    }

    private fun setupRecyclerView() {
        episodesAdapter.registerAdapterDataObserver(adapterDataObserver)
        binding.list.apply {
            // The footer shows the paging append state. Animations are turned off because the
            // whole list is resubmitted whenever any playback source emits.
            adapter = episodesAdapter.withLoadStateFooter(LoadStateAdapter())
            itemAnimator = null
        }
    }

    private fun setupFavoriteButton(enabled: Boolean) {
        if (enabled) {
            viewModel.isFavoriteState.observe(viewLifecycleOwner) { value ->
                binding.header.favoriteChipHolder.favoriteButton.setChecked(value)
            }

            binding.header.favoriteChipHolder.favoriteButton.setOnClickListener {
                // The podcast is read at click time, so the toggle always acts on the currently
                // loaded podcast.
                viewModel.podcast.observeOnce(viewLifecycleOwner) { podcast ->
                    viewModel.toggleFavorite(podcast)
                    if (viewModel.isFavoriteState.value == false) {
                        viewModel.trackSerialSortSelected()
                    }
                }
            }
        } else {
            // Dropping the observer stops favorite updates from re-checking the button after
            // logout.
            viewModel.isFavoriteState.removeObservers(viewLifecycleOwner)
            binding.header.favoriteChipHolder.favoriteButton.setChecked(false)
            binding.header.favoriteChipHolder.favoriteButton.setOnClickListener {
                findNavController().navigateSafely(PodcastDetailFragmentDirections.actionToLoginRegister())
            }
        }
    }

    private val episodesLiveData by lazy {
        // The nested switchMaps mean that any outer emission rebuilds the inner chain, and nothing
        // emits until every source has a value. The playlistIds and windowFocusLiveData values are
        // unused and act only as re-map triggers.
        viewModel.episodes.switchMap { items ->
            playerViewModel.playbackProgress.switchMap { progress ->
                playerViewModel.currentItem.switchMap { currentItem ->
                    playerViewModel.playerState.switchMap { playerState ->
                        playerViewModel.playlistIds.switchMap {
                            windowFocusLiveData.map {
                                items.map { item ->
                                    val episode = item.copy()
                                    val itemProgress = episode.id?.let { viewModel.getPlayerItemProgress(it) }
                                    // Branches are checked in order. The loaded item (streamUrl
                                    // equal to the episode id) wins, with position and duration
                                    // defaulting to 0. Without saved progress the state is
                                    // Completed. When logged in: fully played gives Idle, 0.0
                                    // seconds gives Completed, and 125.7 seconds gives
                                    // IsPreviouslyPlayed(125, duration).
                                    episode.setDetailState(when {
                                        currentItem?.streamUrl == episode.id -> PlayerState2.IsPlaying(
                                            progress?.position?.toLong() ?: 0L,
                                            progress?.duration?.toLong() ?: 0L,
                                            playerState == PlayerState.PLAYING
                                        )
                                        itemProgress == null -> PlayerState2.Completed
                                        windowFocused -> when {
                                            itemProgress.fullyPlayed -> PlayerState2.Idle
                                            !itemProgress.fullyPlayed && itemProgress.progressInSeconds == 0.0 -> PlayerState2.Completed
                                            else -> PlayerState2.IsPreviouslyPlayed(itemProgress.progressInSeconds.toLong(), episode.duration)
                                        }
                                        else -> {
                                            // When logged out, every re-map asks the view model to
                                            // refresh progress for each episode that has saved
                                            // progress.
                                            viewModel.updatePlaybackProgress(episode)
                                            PlayerState2.Completed
                                        }
                                    })
                                    episode
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so the favorite button is
            // wired again each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loginViewModel.state.collect { state ->
                    if (state.isLoggedIn) {
                        setupFavoriteButton(true)
                        windowFocused = true
                    } else {
                        setupFavoriteButton(false)
                        windowFocused = false
                    }
                }
            }
        }

        viewModel.podcast.observe(viewLifecycleOwner) {
            setupSortSpinner()
            binding.toolbarHolder.titleText.text = it.name.orEmpty()
            binding.header.subtitleTextView.text = it.name
            binding.header.optionalSubtitleTextView.text = viewModel.broadcasterNames
            binding.header.topFilterSortBar.isVisible = true
            // A null description falls back to a string resource, and HTML newlines are turned
            // into breaks before links are applied.
            val description = it.description ?: getString(R.string.no_info_available)
            val text = description.htmlNewlinesToBreaks().normalizeHtmlBreaks()
            text.linkifyHtml(binding.header.readMoreTextView)
            binding.header.mainImage.loadImage(viewModel.podcastImageUrl)

            viewControllerRecreationState.whenCreatedInitially { viewModel.trackPageViewed() }
        }

        // Submitting with the view lifecycle ties the paging work to the current view.
        episodesLiveData.observe(viewLifecycleOwner) { items ->
            episodesAdapter.submitData(viewLifecycleOwner.lifecycle, items)
        }

        // Example: refresh NotLoading, zero items, isInitialLoad false and no error shows the
        // empty text. The spinner stays while a refresh loads or the initial load is flagged.
        val listener: (CombinedLoadStates) -> Unit = { loadStates ->
            val hasError = hasError(loadStates)
            binding.centralLoadingSpinner.isVisible =
                loadStates.refresh is LoadState.Loading || viewModel.isInitialLoad
            binding.noItemsFoundText.isVisible = loadStates.refresh is LoadState.NotLoading
                    && episodesAdapter.itemCount == 0
                    && !viewModel.isInitialLoad
                    && !hasError
            updateErrorState(loadStates = loadStates, navigatedAway = hasError)
        }
        loadStateListener = listener
        episodesAdapter.addLoadStateListener(listener)

        viewModel.dataState.observe(viewLifecycleOwner) {
            updateErrorState(it)
        }

        // Only gaining focus acts. Setting true again still dispatches, which re-maps the episodes
        // after returning from another window.
        val focusListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            if (hasFocus) {
                windowFocusLiveData.value = true
            }
        }
        windowFocusListener = focusListener
        view?.viewTreeObserver?.addOnWindowFocusChangeListener(focusListener)
    }

    private fun setupSortSpinner() {
        val adapter = SortOptionAdapter(viewModel.sortOptions, true)
        binding.header.spinner.adapter = adapter
        binding.header.spinner.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                // A null selection is ignored. The sort option is stored before the reload so the
                // new load uses it.
                val option = binding.header.spinner.selectedItem as SortOption?
                if (option != null) {
                    viewModel.sortItems(option)
                    viewModel.reloadEpisodes()
                }
            }
            override fun onNothingSelected() { }
        })
    }

    private fun loadPodcast() {
        // Setup of toolbar
        val toolbar = binding.toolbarHolder.toolbar
        observeNavDestination(toolbar)
        setupToolbarInsets(toolbar, binding.toolbarHolder.toolbarBackground)
        // Expand and collapse changes trigger nothing on this screen.
        binding.header.readMoreTextView.changeListener = object : ReadMoreTextView.StateChangeListener {
            override fun onStateChanged(state: ReadMoreTextView.State) { }
        }
        when {
            // A passed podcast is preferred over an id. With no podcast and a null or blank id,
            // the screen navigates back.
            args.podcast != null -> viewModel.setPodcast(args.podcast!!)
            !args.id.isNullOrBlank() -> viewModel.getPodcastById(args.id!!)
            else -> findNavController().navigateUp()
        }
    }

    /**
     * Called with only dataState or only load states, so the other argument is null and its checks
     * are false.
     */
    private fun updateErrorState(
        dataState : DataState? = null,
        loadStates : CombinedLoadStates? = null,
        navigatedAway : Boolean = false
    ) {
        val view = binding.noInternetView.root
        // Shown on ERROR or a paging error. If already visible, it stays up during LOADING or a
        // refresh, so a retry doesn't flicker; otherwise it hides. Example: visible plus LOADING
        // stays visible, hidden plus LOADING stays hidden.
        val visible = dataState == DataState.ERROR
                || navigatedAway
                || (view.isVisible && dataState == DataState.LOADING)
                || (view.isVisible && loadStates?.refresh == LoadState.Loading)
        view.isVisible = visible
        // Try again reruns loadPodcast, which requests the podcast again.
        binding.noInternetView.tryAgainButton.setOnClickListener { loadPodcast() }
        binding.noInternetView.goToDownloadsButton.setOnClickListener {
            findNavController().navigateSafely(GlobalDirections.actionDownloads())
        }
    }

    /**
     * Run by the binding delegate when the view goes; the adapter is detached.
     */
    private fun releaseViews() {
        // The adapter outlives the view, and registering the same lazy observer twice would throw
        // on the next view, so it must be unregistered here.
        episodesAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        loadStateListener?.let { episodesAdapter.removeLoadStateListener(it) }
        loadStateListener = null
        windowFocusListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnWindowFocusChangeListener(it) }
        windowFocusListener = null
        binding.list.adapter = null
    }
}

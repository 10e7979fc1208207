/*
 * Builds the library screen, which has continue-listening, favorites and downloads sections fed by
 * several view models. Login state drives the layout: when logged in, the favorites and
 * continue-listening groups are shown and their lists are wired up; otherwise a login view is
 * shown. Continue-listening and download lists are merged with the player's current item and
 * playback position, so the item being played shows live progress. A separate data-state observer
 * toggles the loader and the no-internet view, and the connection state can force that into ERROR.
 */
package nl.obleria.npo.luister.library

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.favorites.FavoriteItem
import app.favorites.FavoritesAdapter
import app.ui.binding.LibraryBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.GlobalDirections
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.model.PlayerState
import nl.obleria.npo.luister.data.model.Podcast
import nl.obleria.npo.luister.data.model.Program
import nl.obleria.npo.luister.downloads.DownloadsViewModel
import nl.obleria.npo.luister.downloads.OfflineItemBottomSheet
import nl.obleria.npo.luister.favorites.FavoriteListViewModel
import nl.obleria.npo.luister.favorites.FavoritesManager
import nl.obleria.npo.luister.home.adapter.ContinueListeningAdapter
import nl.obleria.npo.luister.loginregister.LoginRegisterModalViewModel
import nl.obleria.npo.luister.main.MainViewModel
import nl.obleria.npo.luister.player.PlayerViewModel
import nl.obleria.npo.luister.podcast.detail.EpisodeInfoBottomSheet
import nl.obleria.npo.luister.podcast.detail.EpisodeViewModel
import nl.obleria.npo.luister.podcast.detail.PlayerState2
import nl.obleria.npo.luister.util.extensions.isNetworkAvailable
import nl.obleria.npo.luister.util.extensions.navigateSafely
import nl.obleria.npo.luister.util.setOnSingleClickListener
import nl.obleria.npo.luister.util.viewBindingDelegate
import app.model.ItemWithState
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

@AndroidEntryPoint
class LibraryFragment : HiltLibraryFragmentBase(R.layout.fragment_library) {

    private val binding by viewBindingDelegate(LibraryBinding::bind)

    /**
     * The library, episode and downloads view models belong to this fragment, while main,
     * favorites, player and login view models are shared with the activity, so player and login
     * state match what other screens see.
     */
    private val libraryViewModel: LibraryViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    private val favoriteListViewModel: FavoriteListViewModel by activityViewModels()
    private val episodeViewModel: EpisodeViewModel by viewModels()
    private val downloadsViewModel: DownloadsViewModel by viewModels()
    private val playerViewModel: PlayerViewModel by activityViewModels()
    private val loginRegisterViewModel: LoginRegisterModalViewModel by activityViewModels()

    /**
     * Injected by Hilt; used only when the user is logged in, to load favorites.
     */
    @Inject
    lateinit var favoritesManager: FavoritesManager

    /**
     * combine emits only after all three sources have emitted once, then recomputes on any change.
     * Lazy, so it is first built when showFavoritesSection observes it.
     */
    private val continueListeningItems by lazy {
        combine(
            libraryViewModel.playerItemProgress.asFlow(),
            playerViewModel.playbackPosition.asFlow(),
            playerViewModel.currentItem.asFlow()
        ) { items, playbackPosition, currentItem ->
            items.map {
                // Example: if the current item has id 7 and playback is at 120, the entry with id
                // 7 gets position 120 and isPlaying true, while every other entry keeps its saved
                // position. A null playbackPosition sends even the current item to the saved
                // position.
                if (playbackPosition != null && it.item.id == currentItem?.id) {
                    ItemWithState(
                        item = it,
                        currentPosition = playbackPosition.position.toLong(),
                        isPlaying = true
                    )
                } else {
                    ItemWithState(
                        item = it,
                        currentPosition = it.savedPosition.toLong(),
                        isPlaying = false
                    )
                }
            }
        }.asLiveData()
    }

    /**
     * Recomputes every download's state whenever the download list, playback position, current
     * item or player state changes.
     */
    private val downloadItems by lazy {
        combine(
            downloadsViewModel.downloads.asFlow(),
            playerViewModel.playbackPosition.asFlow(),
            playerViewModel.currentItem.asFlow(),
            playerViewModel.playerState.asFlow()
        ) { downloads, playbackPosition, currentItem, playerState ->
            val updated = downloads.map { download ->
                val item = download.copy()
                // Progress is read synchronously for each download on each emission, separately
                // from the flows being combined.
                val progress = downloadsViewModel.fetchProgress(item.id)
                // detailState is set on the result of copy(), not on the download as received. The
                // branch order matters: the current item wins over saved progress.
                item.detailState = when {
                    currentItem?.id == item.id -> {
                        // A paused current item still maps to IsPlaying, with active false. A
                        // missing playbackPosition gives position and duration 0.
                        PlayerState2.IsPlaying(
                            position = ((playbackPosition?.position) ?: 0L).toLong(),
                            duration = ((playbackPosition?.duration) ?: 0L).toLong(),
                            active = playerState == PlayerState.PLAYING
                        )
                    }

                    progress != null -> {
                        // Example: an item with progress 300 seconds that is not fully played gets
                        // IsPreviouslyPlayed with savedPosition 300 and the item's own duration.
                        if (progress.fullyPlayed) {
                            PlayerState2.Completed
                        } else {
                            PlayerState2.IsPreviouslyPlayed(
                                savedPosition = progress.progressInSeconds.toLong(),
                                duration = item.duration.toLong()
                            )
                        }
                    }

                    else -> {
                        // Downloads that are neither current nor have stored progress.
                        PlayerState2.Idle
                    }
                }
                item
            }
            return@combine updated
        }.asLiveData()
    }

    // Adapters
    private val continueListeningAdapter by lazy {
        // Tapping an item plays it and then reports the click. "More" acts only for Episode items;
        // other player items are ignored.
        ContinueListeningAdapter(
            onItemClicked = { playerItem ->
                playerViewModel.playItem(playerItem)
                playerViewModel.onContinueListeningItemClicked()
            },
            onMoreClicked = { playerItem ->
                if (playerItem is Episode) {
                    // The episode is set before the sheet is shown.
                    episodeViewModel.setEpisode(playerItem)
                    EpisodeInfoBottomSheet().show(childFragmentManager, tag)
                }
            }
        )
    }

    private val favoritesAdapter by lazy {
        // Navigates first, then reports the favorite click.
        FavoritesAdapter {
            navigateToItem(it)
            playerViewModel.onFavoriteItemClicked()
        }
    }

    private val downloadsAdapter by lazy {
        // Tapping an item plays it offline-list style; "more" stores the item in the downloads
        // view model before opening the offline bottom sheet.
        LibraryDownloadsAdapter(
            onItemClicked = { item ->
                playerViewModel.playItem(item)
                playerViewModel.onDownloadItemClicked()
            },
            onMoreClicked = { item ->
                downloadsViewModel.setOfflinePlayerItem(item)
                OfflineItemBottomSheet()
                    .show(childFragmentManager, tag)
            }
        )
    }

    /**
     * The toolbar is set up first; the sections, data state and tracking follow in this order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarHolder.titleText.setText(R.string.mijn_luister_title)
        setupToolbarInsets(binding.toolbarHolder.toolbar, binding.toolbarHolder.toolbarBackground)

        setup()
        setupDownloads()
        observeDataState()
        setupTracking()
    }

    /**
     * Only Podcast and Program have a destination; any other FavoriteItem yields null and nothing
     * happens. Both destinations get null as their second argument.
     */
    private fun navigateToItem(item: FavoriteItem) {
        val navigation: NavDirections? = when(item) {
            is Podcast -> LibraryFragmentDirections.toPodcastDetailFragment(item, null)
            is Program -> LibraryFragmentDirections.toProgramDetailFragment(item, null)
            else -> null
        }
        navigation?.run {
            findNavController()
                .navigateSafely(this)
        }
    }

    private fun observeDataState() {
        // Losing the connection is pushed into the library state as ERROR. Regaining it does not
        // change the state here.
        mainViewModel.visibleState.observe(viewLifecycleOwner) { connected ->
            if (!connected) {
                // Losing the connection forces the error state, so the no-internet view is shown.
                libraryViewModel.setState(DataState.ERROR)
            }
        }

        libraryViewModel.state.observe(viewLifecycleOwner) { state ->
            binding.loader.isVisible = state == DataState.LOADING
            // The view also shows when the device has no network, even if the state is not ERROR.
            binding.noInternetView.root.isVisible =
                state == DataState.ERROR || !requireContext().isNetworkAvailable()
            // Both listeners are replaced on every state emission, so they capture the latest
            // state. Try-again only hides the view, and does so unless the state is ERROR with
            // still no network; the state itself is left unchanged.
            binding.noInternetView.tryAgainButton.setOnClickListener {
                val isConnected = requireContext().isNetworkAvailable()
                if (state != DataState.ERROR || isConnected) {
                    binding.noInternetView.root.isVisible = false
                }
            }
            binding.noInternetView.goToDownloadsButton.setOnClickListener {
                findNavController().navigateSafely(LibraryFragmentDirections.toDownloadsFragment())
            }

        }
    }

    private fun setup() {
        // Collection starts each time the view reaches STARTED and is cancelled when it drops
        // below that.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loginRegisterViewModel.state.collect {
                    if (it.errorMessage != null) {
                        Toast.makeText(
                            requireContext(),
                            it.errorMessage,
                            Toast.LENGTH_LONG
                        ).show()
                        // The toast is followed by resetState on the login view model.
                        loginRegisterViewModel.resetState()
                    }

                    // Each logged-in emission runs showFavoritesSection again and reloads
                    // favorites.
                    if (it.isLoggedIn) {
                        showFavoritesSection()
                        favoritesManager.loadFavorites()
                    } else {
                        showLoginState()
                    }
                }
            }
        }
    }

    private fun setupDownloads() {
        // Turns off item animations, which would otherwise run on every emission of downloadItems,
        // including each playback-position update.
        binding.rcvDownloads.itemAnimator = null
        binding.rcvDownloads.adapter = downloadsAdapter
        downloadItems.observe(viewLifecycleOwner) { downloadItems ->
            downloadsAdapter.submitList(downloadItems)
            // The empty-state text appears only when the combined list has no entries.
            binding.noDownloadsFoundText.isVisible = downloadItems.isEmpty()
        }

        // Navigates to the full downloads list, then reports the click.
        binding.downloadsShowAll.setOnSingleClickListener {
            findNavController().navigateSafely(LibraryFragmentDirections.toDownloadsFragment())
            libraryViewModel.onDownloadsShowAllClicked()
        }
    }

    /**
     * Can run more than once, on every logged-in emission, so each step here has to tolerate being
     * repeated.
     */
    private fun showFavoritesSection() {
        binding.loginRegisterView.root.isVisible = false
        binding.continueListeningGroup.isVisible = true
        binding.favoritesGroup.isVisible = true

        val snapHelper = GravitySnapHelper(Gravity.START)
        snapHelper.setSnapToPadding(true)
        snapHelper.setSnapLastItem(true)
        // attachToRecyclerView throws if the RecyclerView already has an OnFlingListener, so the
        // snap helper is attached only on the first call.
        if (binding.rcvFavorites.onFlingListener == null) {
            snapHelper.attachToRecyclerView(binding.rcvFavorites)
        }

        binding.rcvContinueListening.adapter = continueListeningAdapter
        binding.rcvFavorites.adapter = favoritesAdapter

        continueListeningItems.observe(viewLifecycleOwner) { items ->
            val layoutManager = binding.rcvContinueListening.layoutManager as GridLayoutManager
            // A single item takes the full width
            layoutManager.spanCount = if (items.size == 1) 1 else 2
            // Span count is set before submitting, so one item fills the row and two or more share
            // a two-column grid.
            continueListeningAdapter.submitList(items)
            binding.noItemsFoundText.isVisible = items.isEmpty()
        }

        // Each entry is a pair, and only its first value of the last five is shown.
        favoriteListViewModel.favoriteItems.observe(viewLifecycleOwner) { items ->
            favoritesAdapter.submitList(items.takeLast(5).map { it.first })
        }

        // distinctUntilChanged skips repeated equal states, so the loader and empty text update
        // only on a real change.
        favoriteListViewModel.getState().distinctUntilChanged().observe(viewLifecycleOwner) { state ->
            binding.favoritesLoader.isVisible = state == DataState.LOADING
            // The empty text reacts only to EMPTY; the loader only to LOADING.
            binding.noFavoritesFoundText.isVisible = state == DataState.EMPTY
        }

        // Navigates to the full favorites list, then reports the click.
        binding.favoritesShowAll.setOnSingleClickListener {
            findNavController().navigateSafely(LibraryFragmentDirections.toFavoriteListFragment())
            libraryViewModel.onFavoritesShowAllClicked()
        }
    }

    /**
     * Shows the login view and hides the continue-listening and favorites groups.
     */
    private fun showLoginState() {
        binding.loginRegisterView.root.isVisible = true
        binding.continueListeningGroup.isVisible = false
        binding.favoritesGroup.isVisible = false
        with(binding.loginRegisterView) {
            // setOnClickListener replaces any earlier listener, so showing this state again does
            // not stack handlers.
            loginButton.setOnClickListener {
                loginRegisterViewModel.onLoginClicked()
            }

            registerButton.setOnClickListener {
                loginRegisterViewModel.onRegisterClicked()
            }
        }
    }

    private fun setupTracking() {
        // Init tracking
        viewControllerRecreationState.whenCreatedInitially {
            // The page view is reported only through this callback passed to
            // viewControllerRecreationState, not directly from onViewCreated.
            libraryViewModel.trackPageView()
        }
    }
}

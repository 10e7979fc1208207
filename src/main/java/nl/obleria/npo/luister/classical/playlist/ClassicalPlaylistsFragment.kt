/*
 * Shows a paged grid of classical playlists with a sort spinner, pull-to-refresh and loading,
 * empty and offline states. Data goes from the view model's playlists LiveData into one
 * PlaylistAdapter, and tapping an item navigates to that playlist's detail screen. The adapter
 * outlives the view, so setupList attaches a data observer and a load-state listener for each
 * view, and clearList detaches both and empties the RecyclerView. A single load-state listener
 * works out every status view from the refresh state, the item count and the refresh layout.
 */
package nl.obleria.npo.luister.classical.playlist

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import app.playlist.ui.PlaylistAdapter
import app.ui.binding.ListScreenBinding3
import dagger.hilt.android.AndroidEntryPoint
import decoration.GridSpacingDecoration
import javax.inject.Inject
import nl.obleria.npo.luister.GlobalDirections
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.service.ChannelService
import nl.obleria.npo.luister.util.extensions.navigateSafely
import nl.obleria.npo.luister.util.sort.SortOption
import nl.obleria.npo.luister.util.viewBindingDelegate
import sorting.SortOptionAdapter
import spinner.OnItemSelectedListener
import ui.support.LoadStateAdapter
import ui.support.hasError

@AndroidEntryPoint
class ClassicalPlaylistsFragment :
    ClassicalPlaylistsHiltFragment(R.layout.fragment_classical_playlists) {

    /**
     * clearList is handed to the binding delegate so that what setupList attached to the adapter
     * and list is undone when that delegate calls it.
     */
    private val binding by viewBindingDelegate(ListScreenBinding3::bind) {
        clearList()
    }

    private val viewModel: ClassicalPlaylistsViewModel by viewModels()

    /**
     * Lazy, so it is built once per fragment instance; the tapped playlist and its id are both
     * passed to the detail destination.
     */
    private val adapter: PlaylistAdapter by lazy {
        PlaylistAdapter { _, classicalPlaylist ->
            findNavController().navigateSafely(
                ClassicalPlaylistsFragmentDirections.actionClassicalPlayListsFragmentToClassicalPlaylistDetailFragment(
                    classicalPlaylist,
                    classicalPlaylist.id
                )
            )
        }
    }

    @Inject
    lateinit var channelService: ChannelService

    /**
     * Kept so clearList can remove exactly the listener setupList added; null while no listener is
     * attached.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    // Scrolls the list back to the top whenever its content changes or moves
    private val adapterDataObserver: RecyclerView.AdapterDataObserver by lazy {
        object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                binding.list.scrollToPosition(0)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                binding.list.scrollToPosition(0)
            }
        }
    }

    /**
     * setupList registers the load-state listener and data observer on the adapter before
     * setupObservers starts submitting paging data into it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupList()
        setupSortBar()
        setupObservers()
        setupTracking()
    }

    /**
     * Removing the observer and listener matters because the lazy adapter is reused, and setupList
     * adds a fresh copy of each for every new view.
     */
    private fun clearList() {
        adapter.unregisterAdapterDataObserver(adapterDataObserver)
        loadStateListener?.let { adapter.removeLoadStateListener(it) }
        loadStateListener = null
        binding.list.adapter = null
    }

    private fun setupList() {
        adapter.registerAdapterDataObserver(adapterDataObserver)
        binding.list.apply {
            adapter = this@ClassicalPlaylistsFragment.adapter
                .withLoadStateFooter(LoadStateAdapter())
            itemAnimator = null
            addItemDecoration(
                GridSpacingDecoration(
                    spanCount = resources.getInteger(R.integer.podcast_grid_span),
                    spacing = resources.getDimensionPixelSize(R.dimen.small_spacing)
                )
            )
        }
        // Pull-to-refresh is enabled only when no refresh is running and there is no load error.
        // The offline view stays up during a retry: after an error, tapping try again makes
        // refresh Loading while the view is visible, so it remains shown and the loader stays
        // hidden.
        loadStateListener = { loadStates: CombinedLoadStates ->
            val isLoadingWithError = hasError(loadStates)
            val refreshState = loadStates.refresh
            binding.loader.isVisible = refreshState is LoadState.Loading && !binding.noInternetView.root.isVisible
            binding.pullToRefreshLayout.isEnabled = refreshState !is LoadState.Loading && !isLoadingWithError
            val listEmpty = listOf(
                refreshState is LoadState.NotLoading,
                this.adapter.itemCount == 0,
                binding.pullToRefreshLayout.isRefreshing.not(),
                isLoadingWithError.not()
            )
            binding.noItemsFoundText.isVisible = listEmpty.all { it }
            binding.noInternetView.root.isVisible =
                isLoadingWithError.or(binding.noInternetView.root.isVisible && refreshState is LoadState.Loading)
            binding.noInternetView.tryAgainButton.setOnClickListener {
                viewModel.reload()
            }
            binding.noInternetView.goToDownloadsButton.setOnClickListener {
                findNavController().navigateSafely(GlobalDirections.actionDownloads())
            }
        }.also { this.adapter.addLoadStateListener(it) }
    }

    private fun setupObservers() {
        viewModel.playlists.observe(viewLifecycleOwner) { list ->
            adapter.submitData(viewLifecycleOwner.lifecycle, list)
        }

        binding.pullToRefreshLayout.setOnRefreshListener { refresh() }
    }

    /**
     * Submitting empty PagingData clears the grid before reload, and the refreshing flag is set
     * around it, which the load-state listener reads when deciding on the empty text.
     */
    private fun refresh() {
        binding.pullToRefreshLayout.isRefreshing = true
        adapter.submitData(viewLifecycleOwner.lifecycle, PagingData.empty())
        viewModel.reload()
        binding.pullToRefreshLayout.isRefreshing = false
    }

    private fun setupSortBar() {
        val spinnerAdapter = SortOptionAdapter(viewModel.sortOptions)
        binding.spinner.adapter = spinnerAdapter

        binding.spinner.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                // A null selection returns early, so neither sorting nor tracking runs; otherwise
                // items are sorted first and the option's title is then tracked.
                val selected = binding.spinner.selectedItem as SortOption? ?: return
                viewModel.sortItems(selected)
                viewModel.trackSearch(selected.title)
            }

            override fun onNothingSelected() {
                // Not needed
            }
        })
    }

    private fun setupToolbar() {
        binding.toolbarHolder.titleText.setText(R.string.nav_item_playlists)
        val toolBar = binding.toolbarHolder.toolbar
        observeNavDestination(toolBar)
        setupToolbarInsets(toolBar, binding.toolbarHolder.toolbarBackground)
        // Places the refresh spinner's travel below the filter and sort bar.
        val topOffset = resources.getDimensionPixelSize(R.dimen.filter_sort_bar_height)
        val endOffset = resources.getDimensionPixelSize(R.dimen.swipe_refresh_end_offset)
        binding.pullToRefreshLayout.setProgressViewOffset(true, topOffset, endOffset)
    }

    private fun setupTracking() {
        // The screen view is tracked only through whenCreatedInitially, not directly on every
        // onViewCreated.
        viewControllerRecreationState.whenCreatedInitially {
            viewModel.trackScreenView()
        }
    }
}

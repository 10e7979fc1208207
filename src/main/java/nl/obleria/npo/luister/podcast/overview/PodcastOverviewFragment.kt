/*
 * Shows podcasts for a chosen category in a sortable list and opens a detail screen when one is
 * tapped. onViewCreated starts the first fetch, then wires the list, sort spinner, observers and
 * filter button. The view model exposes podcasts, load state, filters and the selected category as
 * LiveData, all observed against the view lifecycle. Load state drives the loader, the empty text
 * and a no-internet panel whose buttons retry the fetch or open downloads. The block given to the
 * binding delegate detaches the shared adapter and its observer from the list.
 */
package nl.obleria.npo.luister.podcast.overview

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import decoration.GridSpacingDecoration
import javax.inject.Inject
import nl.obleria.npo.luister.GlobalDirections
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.service.ChannelService
import nl.obleria.npo.luister.podcast.HiltScreenFragmentBase
import nl.obleria.npo.luister.podcast.PodcastScreensInjector
import nl.obleria.npo.luister.podcast.overview.filter.PodcastCategoriesFilterFragment
import nl.obleria.npo.luister.util.extensions.navigateSafely
import nl.obleria.npo.luister.util.sort.SortOption
import nl.obleria.npo.luister.util.viewBindingDelegate
import app.podcasts.ui.PodcastAdapter
import app.ui.binding.FilterListBinding
import sorting.SortOptionAdapter
import spinner.OnItemSelectedListener

class PodcastOverviewFragment : HiltScreenFragmentBase(R.layout.fragment_podcast_overview) {
    /**
     * Casts the component to PodcastScreensInjector, so a component of any other type throws
     * ClassCastException here.
     */
    override fun injectMembers(component: Any) = (component as PodcastScreensInjector).inject(this)

    private val binding by viewBindingDelegate(FilterListBinding::bind) {
        clearAdapter()
    }

    private val viewModel by viewModels<PodcastOverviewViewModel>()

    /**
     * Built lazily on first access and takes viewLifecycleOwner, so it must first be touched while
     * a view exists; a tap navigates to the detail screen with the podcast and null as the second
     * argument.
     */
    private val podcastsAdapter by lazy {
        PodcastAdapter(viewLifecycleOwner) { _, podcast ->
            findNavController().navigateSafely(
                PodcastOverviewFragmentDirections.actionToPodcastDetailFragment(podcast, null)
            )
        }
    }

    // Scrolls the list back to the top whenever its content changes
    private val adapterDataObserver by lazy {
        // Only inserts, moves and whole-list changes scroll to the top; removals and in-place item
        // changes keep the current position.
        object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                binding.list.scrollToPosition(0)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                binding.list.scrollToPosition(0)
            }

            override fun onChanged() {
                binding.list.scrollToPosition(0)
            }
        }
    }

    private fun updateNoInternetView(state: DataState) {
        val view = binding.noInternetView.root
        // ERROR shows the panel, LOADING keeps it only if it is already shown, and every other
        // state hides it. For example, visible plus LOADING stays VISIBLE, while hidden plus
        // LOADING becomes GONE, so the panel stays up until the retry actually finishes.
        view.visibility = if (state == DataState.ERROR || (view.isVisible && state == DataState.LOADING)) View.VISIBLE else View.GONE
        // Both listeners are set again on every state change, each replacing the one before.
        binding.noInternetView.tryAgainButton.setOnClickListener {
            viewModel.fetchPodcastsByCategory()
        }

        binding.noInternetView.goToDownloadsButton.setOnClickListener {
            findNavController().navigateSafely(GlobalDirections.actionDownloads())
        }
    }

    private fun clearAdapter() {
        // Unregisters the observer before removing the adapter, so no scroll callback runs against
        // a list that is being torn down.
        podcastsAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        binding.list.adapter = null
    }

    private fun setupRecyclerView() {
        podcastsAdapter.registerAdapterDataObserver(adapterDataObserver)
        binding.list.apply {
            adapter = podcastsAdapter
            itemAnimator = null
            addItemDecoration(
                GridSpacingDecoration(
                    resources.getInteger(R.integer.podcast_grid_span),
                    resources.getDimensionPixelSize(R.dimen.small_spacing),
                    false
                )
            )
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rcv: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(rcv, dx, dy)
                    // Pull-to-refresh is enabled only while the first visible item is at position
                    // 0. The cast throws if the list uses a layout manager that is not a
                    // LinearLayoutManager.
                    binding.pullToRefreshLayout.isEnabled = (binding.list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0
                }
            })
        }
    }

    private fun setupFilter() {
        viewModel.filters.observe(viewLifecycleOwner) { tags ->
            binding.filterButton.isVisible = !tags.isNullOrEmpty()
        }

        viewModel.selectedCategory.observe(viewLifecycleOwner) { category ->
            binding.filterConcertsButtonTitle.setText(category?.name)
        }

        binding.filterButton.setOnClickListener {
            PodcastCategoriesFilterFragment().show(childFragmentManager, "PodcastCategoriesFilterFragment")
        }
    }

    private fun setupObservers() {
        // submitList hands each new list to the adapter, and that triggers the scroll-to-top
        // observer.
        viewModel.podcasts.observe(viewLifecycleOwner) { podcasts -> podcastsAdapter.submitList(podcasts) }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.loader.isVisible = state == DataState.LOADING && !binding.noInternetView.root.isVisible
            binding.noItemsFoundText.isVisible = state == DataState.EMPTY
            updateNoInternetView(state)
        }

        binding.pullToRefreshLayout.setOnRefreshListener {
            binding.pullToRefreshLayout.isRefreshing = true
            viewModel.fetchPodcastsByCategory()
            binding.pullToRefreshLayout.isRefreshing = false
        }
    }

    private fun setupSortSpinner() {
        binding.spinner.setAdapter(SortOptionAdapter(viewModel.sortOptions))
        binding.spinner.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                // A null selection leaves the current sort unchanged.
                val item = binding.spinner.selectedItem as SortOption?

                item?.let { viewModel.sortPodcasts(it) }
            }

            override fun onNothingSelected() {}
        })
    }

    private fun setupToolbar() {
        binding.toolbarHolder.titleText.setText(R.string.nav_item_podcasts)
        observeNavDestination(binding.toolbarHolder.toolbar)
        setupToolbarInsets(binding.toolbarHolder.toolbar, binding.toolbarHolder.toolbarBackground)

        // The first fetch starts here, before the observers exist; LiveData hands its latest value
        // to observers once they are registered later.
        viewModel.fetchPodcastsByCategory()

        val progressStartOffset = resources.getDimensionPixelSize(R.dimen.filter_sort_bar_height)
        val progressEndOffset = resources.getDimensionPixelSize(R.dimen.swipe_refresh_end_offset)

        binding.pullToRefreshLayout.setProgressViewOffset(true, progressStartOffset, progressEndOffset)
        binding.pullToRefreshLayout.setDistanceToTriggerSync(500)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupRecyclerView()
        setupSortSpinner()
        // Runs after setupRecyclerView, so the first list submitted goes to an adapter that is
        // already attached and observed.
        setupObservers()
        setupFilter()
    }

    @Inject
    lateinit var channelService: ChannelService
}

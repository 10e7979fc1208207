/*
 * Shows a paged grid of classical concerts with a sort spinner, a program filter dialog,
 * pull-to-refresh, and loading, empty and offline states. onViewCreated wires each part in turn.
 * Paging data observed from the view model is submitted to the adapter. A load-state listener then
 * derives which state views are visible from the adapter's load states and item count. The adapter
 * observer, the listener and the list adapter are attached in setupAdapter and released again by
 * detachAdapter.
 */
package nl.obleria.npo.luister.classical.concerts

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import adapters.ClassicalConcertsAdapter
import app.ui.binding.FilterListBinding2
import decoration.GridSpacingDecoration
import nl.obleria.npo.luister.GlobalDirections
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.util.extensions.navigateSafely
import nl.obleria.npo.luister.util.sort.SortOption
import nl.obleria.npo.luister.util.viewBindingDelegate
import sorting.SortOptionAdapter
import spinner.OnItemSelectedListener
import ui.support.LoadStateAdapter
import ui.support.hasError

class ClassicalConcertsFragment : ClassicalConcertsFragmentBase(R.layout.fragment_classical_concerts) {
    /**
     * Hands detachAdapter to the delegate, which releases the observer, load-state listener and
     * list adapter that setupAdapter attaches.
     */
    private val binding by viewBindingDelegate(FilterListBinding2::bind) { detachAdapter() }
    private val viewModel by viewModels<ClassicalConcertsViewModel>()

    private val overviewAdapter by lazy {
        // A tapped concert opens its detail screen with the concert and its id, or null as the id
        // when it has none.
        ClassicalConcertsAdapter { _, classicalConcert ->
            classicalConcert.id?.let {
                findNavController().navigateSafely(
                    ClassicalConcertsFragmentDirections.actionToClassicalConcertDetail(classicalConcert, it)
                )
            } ?: run {
                findNavController().navigateSafely(
                    ClassicalConcertsFragmentDirections.actionToClassicalConcertDetail(classicalConcert, null)
                )
            }
        }
    }

    /**
     * Kept as a field so detachAdapter can remove the same listener instance; it stays null until
     * setupAdapter has run.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    private fun detachAdapter() {
        // Observers are released before the adapter is cleared from the list.
        overviewAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        loadStateListener?.let { overviewAdapter.removeLoadStateListener(it) }
        binding.list.adapter = null
    }

    /**
     * Scrolls back to the first item whenever the whole data set changes or items move, so a
     * refreshed or reordered list starts at the top.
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

    private fun setupAdapter() {
        overviewAdapter.registerAdapterDataObserver(adapterDataObserver)

        val list = binding.list
        list.setHasFixedSize(true)
        // The footer adapter shows load states for pages appended below the list.
        list.adapter = overviewAdapter.withLoadStateFooter(LoadStateAdapter())
        list.itemAnimator = null
        list.addItemDecoration(
            GridSpacingDecoration(
                list.resources.getInteger(R.integer.podcast_grid_span),
                list.resources.getDimensionPixelSize(R.dimen.small_spacing)
            )
        )

        // The loader shows during a refresh only while the offline view is hidden. Pull-to-refresh
        // is disabled while loading or after an error. The empty text needs all four conditions: a
        // finished refresh with 0 items, no active swipe refresh and no error show it, while a
        // single item hides it.
        loadStateListener = { loadStates: CombinedLoadStates ->
            binding.loader.visibility = if (loadStates.refresh is LoadState.Loading
                && binding.noInternetView.root.visibility != View.VISIBLE
            ) View.VISIBLE else View.GONE

            binding.pullToRefreshLayout.isEnabled = loadStates.refresh !is LoadState.Loading
                    && !hasError(loadStates)

            binding.noItemsFoundText.visibility = listOf(
                loadStates.refresh is LoadState.NotLoading,
                overviewAdapter.itemCount == 0,
                !binding.pullToRefreshLayout.isRefreshing,

                !hasError(loadStates)
            ).all { value -> value }.let { noItems ->
                if (noItems) View.VISIBLE else View.GONE
            }

            // The offline view stays up while a retry is still loading
            binding.noInternetView.root.visibility =
                if (hasError(loadStates) || (binding.noInternetView.root.visibility == View.VISIBLE && loadStates.refresh is LoadState.Loading)) View.VISIBLE else View.GONE

            binding.noInternetView.tryAgainButton.setOnClickListener {
                // Retrying asks the view model to reload the concerts, which drives a new refresh
                // through this listener.
                viewModel.refreshConcerts()
            }

            binding.noInternetView.goToDownloadsButton.setOnClickListener {
                findNavController().navigateSafely(GlobalDirections.actionDownloads())
            }
        }.also { overviewAdapter.addLoadStateListener(it) }
    }

    private fun setupFilterButton() {
        viewModel.programs.observe(viewLifecycleOwner) {
            // The filter button appears only when the program list is non-null and non-empty.
            binding.filterConcertsButton.isVisible = it?.isNotEmpty() == true
        }

        viewModel.selectedProgram.observe(viewLifecycleOwner) {
            binding.filterConcertsButtonTitle.text = it.name
        }

        binding.filterConcertsButton.setOnClickListener { showFilterFragment(it) }
    }

    private fun showFilterFragment(view: View) {
        val filterFragment = ClassicalConcertsFilterFragment()
        // The tag identifies the dialog within this fragment's child fragment manager.
        filterFragment.show(childFragmentManager, "ClassicalConcertsFilterFragment")
    }

    private fun setupObservers() {
        viewModel.concerts.observe(viewLifecycleOwner) {
            // Submitting against the view lifecycle ties paging work to the current view.
            overviewAdapter.submitData(viewLifecycleOwner.lifecycle, it)
        }

        binding.pullToRefreshLayout.setOnRefreshListener { onRefresh() }
    }

    /**
     * Submits an empty page set so old items disappear at once, then asks the view model to
     * reload.
     */
    private fun onRefresh() {
        binding.pullToRefreshLayout.isRefreshing = true
        overviewAdapter.submitData(viewLifecycleOwner.lifecycle, PagingData.empty())

        viewModel.refreshConcerts()

        // Reset within the same call, so the swipe indicator does not linger; the listener's
        // loader covers the reload.
        binding.pullToRefreshLayout.isRefreshing = false
    }

    private fun setupSortSpinner() {
        val adapter = SortOptionAdapter(viewModel.sortOptions)
        val spinner = binding.spinner
        spinner.adapter = adapter
        spinner.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                (spinner.selectedItem as SortOption?)?.let {
                    viewModel.sortItems(it)
                    viewModel.trackRemoveFavorite(it.title)
                }
            }

            override fun onNothingSelected() {}
        })
    }

    private fun setupToolbar() {
        binding.toolbarHolder.titleText.setText(R.string.nav_item_concerts)
        observeNavDestination(binding.toolbarHolder.toolbar)

        setupToolbarInsets(binding.toolbarHolder.toolbar, binding.toolbarHolder.toolbarBackground)

        // Places the swipe progress indicator below the filter and sort bar, moving from the bar
        // height to the end offset.
        val filterSortBarHeight = resources.getDimensionPixelSize(R.dimen.filter_sort_bar_height)
        val swipeRefreshEndOffset = resources.getDimensionPixelSize(R.dimen.swipe_refresh_end_offset)
        binding.pullToRefreshLayout.setProgressViewOffset(true, filterSortBarHeight, swipeRefreshEndOffset)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // The adapter and its load-state listener are set up before setupObservers starts
        // submitting data.
        setupAdapter()
        setupSortSpinner()
        setupObservers()
        setupFilterButton()
        setupTracking()
    }

    private fun setupTracking() {
        // The page view is tracked through whenCreatedInitially, not on every call to
        // onViewCreated.
        viewControllerRecreationState.whenCreatedInitially {
            viewModel.trackPageView()
        }
    }
}

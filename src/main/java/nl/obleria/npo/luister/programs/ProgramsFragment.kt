/*
 * Shows a sortable, pull-to-refresh list of programs, passes user actions to ProgramsViewModel and
 * renders its program list and DataState. onViewCreated wires the toolbar, list, sort spinner,
 * observers and tracking in that order. Tapping a program opens its detail screen. The adapter and
 * its scroll-to-top observer are lazy fragment properties, so they outlive a single view, and the
 * binding delegate's teardown callback detaches them each time the view goes away.
 */
package nl.obleria.npo.luister.programs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListScreenBinding3
import javax.inject.Inject
import nl.obleria.npo.luister.GlobalDirections
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.service.ChannelService
import nl.obleria.npo.luister.podcast.HiltScreenFragmentBase
import nl.obleria.npo.luister.podcast.PodcastScreensInjector
import nl.obleria.npo.luister.util.extensions.navigateSafely
import nl.obleria.npo.luister.util.sort.SortOption
import nl.obleria.npo.luister.util.viewBindingDelegate
import programlist.ProgramsAdapter
import sorting.SortOptionAdapter
import spinner.OnItemSelectedListener

internal class ProgramsFragment : HiltScreenFragmentBase(R.layout.fragment_programs) {
    /**
     * The component must be a PodcastScreensInjector, or the cast throws ClassCastException.
     */
    override fun injectMembers(component: Any) = (component as PodcastScreensInjector).inject(this)

    @Inject
    lateinit var channelService: ChannelService

    /**
     * Runs when the view binding is released, so the next view can register the observer again
     * without stacking a second copy.
     */
    private val binding: ListScreenBinding3 by viewBindingDelegate(ListScreenBinding3::bind) {
        unregisterAdapter()
    }

    private val viewModel by viewModels<ProgramsViewModel>()

    /**
     * Each click goes to the program detail with a null id, so the detail screen gets only the
     * program object.
     */
    private val programsAdapter by lazy {
        ProgramsAdapter { _, program ->
            findNavController().navigateSafely(
                ProgramsFragmentDirections.actionToProgramDetail(program, null)
            )
        }
    }

    /**
     * Scrolls back to the first row when the adapter reports a full change or moved items, so a
     * list reordered by a new sort is seen from its top.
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupRecyclerView()
        setupSortBar()
        setupObservers()
        setupTracking()
    }

    private fun unregisterAdapter() {
        programsAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        binding.list.adapter = null
    }

    /**
     * This registration pairs with unregisterAdapter; each created view registers once and each
     * destroyed view unregisters once.
     */
    private fun setupRecyclerView() {
        with(programsAdapter) {
            registerAdapterDataObserver(adapterDataObserver)
        }

        binding.list.apply {
            adapter = programsAdapter
            this.setHasFixedSize(true)
            this.itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Pull to refresh is only allowed while the list is at its top
                    binding.pullToRefreshLayout.isEnabled =
                        (binding.list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0
                }
            })
        }
    }

    private fun setupObservers() {
        viewModel.podcasts.observe(viewLifecycleOwner) {
            programsAdapter.submitList(it)
        }

        binding.pullToRefreshLayout.setOnRefreshListener { refreshPrograms() }

        // The loader check reads the error view's visibility before this callback updates it. For
        // example, after ERROR a retry emits LOADING while the error view is still visible, so the
        // loader stays GONE and the error view is then hidden.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.loader.visibility = if (state == DataState.LOADING && binding.noInternetView.root.visibility != View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.noItemsFoundText.visibility = if (state == DataState.EMPTY) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.noInternetView.root.visibility = if (state == DataState.ERROR) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Both button listeners are set again on every state emission, and each new one
            // replaces the last.
            binding.noInternetView.tryAgainButton.setOnClickListener {
                viewModel.fetchProgramList()
            }

            binding.noInternetView.goToDownloadsButton.setOnClickListener {
                findNavController().navigateSafely(GlobalDirections.actionDownloads())
            }
        }
    }

    private fun setupSortBar() {
        val sortOptionsAdapter = SortOptionAdapter(viewModel.sortOptions)
        binding.spinner.adapter = sortOptionsAdapter
        binding.spinner.setOnItemSelectedListener(object : OnItemSelectedListener {
            // A null selection is ignored. Otherwise the list is re-sorted and the option's title
            // is sent as a search event.
            override fun onItemSelected(position: Int) {
                val selectedItem = binding.spinner.selectedItem as SortOption?
                if (selectedItem != null) {
                    viewModel.sortPodcasts(selectedItem)
                    viewModel.trackSearch(selectedItem.title)
                }
            }

            override fun onNothingSelected() { /* no-op */
            }
        })
    }

    private fun setupToolbar() {
        binding.toolbarHolder.titleText.setText(R.string.nav_item_programs)
        val toolbar = binding.toolbarHolder.toolbar
        observeNavDestination(toolbar)
        setupToolbarInsets(toolbar, binding.toolbarHolder.toolbarBackground)

        // Adjust pull to refresh layout
        val filterSortBarHeight = resources.getDimensionPixelSize(R.dimen.filter_sort_bar_height)
        val swipeRefreshEndOffset = resources.getDimensionPixelSize(R.dimen.swipe_refresh_end_offset)
        binding.pullToRefreshLayout.setProgressViewOffset(true, filterSortBarHeight, swipeRefreshEndOffset)
    }

    private fun setupTracking() {
        // The page view is sent only inside whenCreatedInitially, not on every view creation.
        viewControllerRecreationState.whenCreatedInitially {
            viewModel.trackPageView()
        }
    }

    private fun refreshPrograms() {
        // isRefreshing is cleared as soon as fetchProgramList returns, so the swipe indicator does
        // not wait for the state observer; progress after that is shown by the loader.
        binding.pullToRefreshLayout.isRefreshing = true
        viewModel.fetchProgramList()
        binding.pullToRefreshLayout.isRefreshing = false
    }
}

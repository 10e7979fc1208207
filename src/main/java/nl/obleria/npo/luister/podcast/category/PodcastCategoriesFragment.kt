/*
 * Shows podcast categories in a list fed by PodcastCategoriesViewModel and opens a category
 * overview when an item is tapped. The view model's categoryItems feed the adapter, while its
 * dataState toggles the loader, the empty text and the no-internet view. Pull-to-refresh and the
 * retry button both call fetchPodcastCategories. Pull-to-refresh is enabled only while the first
 * row is fully visible.
 */
package nl.obleria.npo.luister.podcast.category

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.podcast.ui.PodcastCategoriesInjector
import javax.inject.Inject
import nl.obleria.npo.luister.GlobalDirections
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.service.ChannelService
import nl.obleria.npo.luister.podcast.HiltScreenFragmentBase
import nl.obleria.npo.luister.util.extensions.navigateSafely
import nl.obleria.npo.luister.util.viewBindingDelegate
import app.podcast.ui.PodcastCategoryAdapter
import app.ui.binding.ListFragmentBinding

class PodcastCategoriesFragment : HiltScreenFragmentBase(R.layout.fragment_podcast_categories) {
    /**
     * Casts the supplied component, so a component that is not a PodcastCategoriesInjector makes
     * this throw ClassCastException.
     */
    override fun injectMembers(component: Any) = (component as PodcastCategoriesInjector).injectFragment(this)

    @Inject
    lateinit var channelService: ChannelService

    /**
     * When the view binding is destroyed, the adapter is detached from the list, because the
     * lazily built adapter lives as long as the fragment rather than its view.
     */
    private val binding by viewBindingDelegate(ListFragmentBinding::bind, onDestroy = { clearRecyclerViewAdapter() })
    /**
     * Both callbacks open the same overview screen: categories pass their name as the title and
     * themes pass their title.
     */
    private val adapter: PodcastCategoryAdapter by lazy {
        PodcastCategoryAdapter(
            { podcastCategory -> findNavController().navigateSafely(PodcastCategoriesFragmentDirections.actionToPodcastCategoryOverview(podcastCategory.slug, podcastCategory.name, podcastCategory.variant)) },
            { podcastTheme -> findNavController().navigateSafely(PodcastCategoriesFragmentDirections.actionToPodcastCategoryOverview(podcastTheme.slug, podcastTheme.title, podcastTheme.variant)) }
        )
    }
    private val viewModel: PodcastCategoriesViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        setupObservers()
    }

    private fun clearRecyclerViewAdapter() {
        binding.list.adapter = null
    }

    private fun setupRecyclerView() {
        with(binding.list) {
            adapter = this@PodcastCategoriesFragment.adapter

//          Init the swipe refresh
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rcv: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(rcv, dx, dy)
                    // Position 0 is returned only when the top row is wholly on screen, so a
                    // downward pull starts a refresh only at the top of the list instead of
                    // competing with scrolling up. The cast requires the list to use a
                    // LinearLayoutManager.
                    val firstChildHasTop = (binding.list.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0
                    binding.swipeRefreshLayout.isEnabled = firstChildHasTop
                }
            })
        }
    }

    private fun setupObservers() {
        viewModel.categoryItems.observe(viewLifecycleOwner) { categories ->
            adapter.submitList(categories)
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            // The indicator is set and cleared around the call, so it is cleared as soon as
            // fetchPodcastCategories returns.
            binding.swipeRefreshLayout.isRefreshing = true
            viewModel.fetchPodcastCategories()
            binding.swipeRefreshLayout.isRefreshing = false
        }

//      State listener
        viewModel.dataState.observe(viewLifecycleOwner) { dataState ->
            binding.loader.isGone = dataState != DataState.LOADING || binding.noInternetView.root.isVisible
            binding.noItemsFoundText.isVisible = dataState == DataState.EMPTY

//          show no internet layout
            binding.noInternetView.root.isVisible = dataState == DataState.ERROR

//          Retry button in no internet view
            binding.noInternetView.tryAgainButton.setOnClickListener {
                viewModel.fetchPodcastCategories()
            }

//          Podcast button in no internet view
            binding.noInternetView.goToDownloadsButton.setOnClickListener {
                findNavController().navigateSafely(GlobalDirections.actionDownloads())
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbarHolder.titleText.setText(R.string.nav_item_podcasts)
        observeNavDestination(binding.toolbarHolder.toolbar)
        setupToolbarInsets(binding.toolbarHolder.toolbar, binding.toolbarHolder.toolbarBackground)

        val toolbarHeightPx = resources.getDimensionPixelSize(R.dimen.filter_sort_bar_height)
        val swipeOffsetPx = resources.getDimensionPixelSize(R.dimen.swipe_refresh_end_offset)
        // The first flag makes the spinner scale as it appears; it starts below the bar height and
        // settles at the end offset.
        binding.swipeRefreshLayout.setProgressViewOffset(true, toolbarHeightPx, swipeOffsetPx)

//      Pull distance needed before a refresh is triggered
        binding.swipeRefreshLayout.setDistanceToTriggerSync(500)
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            android.R.id.home -> {
                // Routes the Up button through the back dispatcher, so registered back callbacks
                // handle it like a system back press.
                requireActivity().onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
}

/*
 * Shows a category's podcasts, or a theme's podcasts or episodes, depending on the categoryVariant
 * navigation argument. onViewCreated sets up the toolbar, then the two lists, the sort spinner,
 * the observers and the trackers, in that order. setupToolbar hands categorySlug to the view model
 * before it starts the first fetch. The view model's LiveData then feeds the two adapters and the
 * dataState observer, which toggles the progress, empty and no-internet views. Both adapters are
 * rebuilt for each view, and detachAdapters takes them off their lists again through the binding
 * delegate's callback.
 */
package nl.obleria.npo.luister.podcast.category.overview

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import decoration.GridSpacingDecoration
import nl.obleria.npo.luister.GlobalDirections
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.service.ChannelService
import nl.obleria.npo.luister.podcast.HiltScreenFragmentBase
import nl.obleria.npo.luister.podcast.PodcastScreensInjector
import nl.obleria.npo.luister.util.extensions.navigateSafely
import nl.obleria.npo.luister.util.sort.SortOption
import nl.obleria.npo.luister.util.viewBindingDelegate
import app.podcasts.ui.EpisodeAdapter
import app.podcasts.ui.PodcastAdapter
import app.podcasts.ui.PodcastCategoryOverviewFragmentArgs
import app.ui.binding.EpisodeListBinding
import spinner.OnItemSelectedListener
import sorting.SortOptionAdapter

class PodcastCategoryOverviewFragment : HiltScreenFragmentBase(R.layout.fragment_podcast_category_overview) {
    /**
     * A component that is not a PodcastScreensInjector makes this cast throw ClassCastException.
     */
    override fun injectMembers(component: Any) = (component as PodcastScreensInjector).inject(this)

    lateinit var channelService: ChannelService

    /**
     * detachAdapters reads both lateinit adapters, so this callback must not run before
     * onViewCreated has set them.
     */
    private val binding by viewBindingDelegate(EpisodeListBinding::bind) {
        detachAdapters()
    }
    /**
     * viewModels() scopes the view model to the fragment, so it outlives view recreation, unlike
     * the adapters and binding.
     */
    private val viewModel: PodcastCategoryOverviewViewModel by viewModels()

    /**
     * Created again for each view in setupPodcastsList, so it holds the current view lifecycle
     * owner.
     */
    private lateinit var podcastsAdapter: PodcastAdapter
    /**
     * Also rebuilt for each view, in setupEpisodesList.
     */
    private lateinit var episodesAdapter: EpisodeAdapter
    /**
     * A podcast tap passes the podcast object with a null id, then records the click.
     */
    private fun createPodcastsAdapter() = run {
        PodcastAdapter(viewLifecycleOwner) { _, podcast ->
            findNavController().navigateSafely(
                PodcastCategoryOverviewFragmentDirections.actionToPodcastDetail(
                    podcast = podcast,
                    id = null
                )
            )
            viewModel.trackClickOnPodcastItem(podcast)
        }
    }
    /**
     * An episode tap passes no podcast object, only the episode's feedId as id.
     */
    private fun createEpisodesAdapter() = run {
        EpisodeAdapter(viewLifecycleOwner) { _, episode ->
            findNavController().navigateSafely(
                PodcastCategoryOverviewFragmentDirections.actionToPodcastDetail(
                    podcast = null,
                    id = episode.feedId
                )
            )
            viewModel.trackClickOnEpisodeItem(episode)
        }
    }

    /**
     * lazy keeps one observer instance per fragment, so the same instance is registered on each
     * new adapter and unregistered in detachAdapters.
     */
    private val adapterDataObserverPodcasts by lazy { PodcastsAdapterObserver() }
    private val adapterDataObserverEpisodes by lazy { EpisodesAdapterObserver() }

    val navArgs by navArgs<PodcastCategoryOverviewFragmentArgs>()

    private fun setupSortFilter() {
        val adapter = SortOptionAdapter(viewModel.sortOptions)
        binding.spinner.adapter = adapter
        binding.spinner.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                // A null selection is ignored, so only a real option is sorted on and tracked by
                // its title.
                val sortOption = binding.spinner.selectedItem as SortOption?
                sortOption?.let {
                    viewModel.sortPodcasts(it)
                    viewModel.trackClickOnSortOption(it.title)
                }
            }

            // Do nothing
            override fun onNothingSelected() {}
        })
    }

    private fun setupToolbar() {
        binding.toolbarHolder.titleText.text = navArgs.categoryTitle
        observeNavDestination(binding.toolbarHolder.toolbar)
        setupToolbarInsets(
            binding.toolbarHolder.toolbar,
            binding.toolbarHolder.toolbarBackground
        )
        // Set before the when below, because both fetch calls run right after this.
        viewModel.categoryId = navArgs.categorySlug

        // Any other variant value starts no fetch and leaves the filter bar as the layout defines
        // it.
        when (navArgs.categoryVariant) {
            "category" -> {
                binding.topFilterSortBar.visibility = View.VISIBLE
                viewModel.fetchPodcastsForCategory()
            }
            "theme" -> {
                binding.topFilterSortBar.visibility = View.GONE
                viewModel.fetchPodcastsOrEpisodesForTheme()
            }
        }

        // Both refresh layouts share these offsets, so the spinner appears below the filter and
        // sort bar in either list.
        val topMarginSwipeRefresh = resources.getDimensionPixelSize(R.dimen.filter_sort_bar_height)
        val endMarginSwipeRefresh = resources.getDimensionPixelSize(R.dimen.swipe_refresh_end_offset)
        binding.pullToRefreshPodcast.setProgressViewOffset(
            true,
            topMarginSwipeRefresh,
            endMarginSwipeRefresh
        )
        binding.pullToRefreshPodcast.setDistanceToTriggerSync(500)

        binding.pullToRefreshEpisode.setProgressViewOffset(
            true,
            topMarginSwipeRefresh,
            endMarginSwipeRefresh
        )
        binding.pullToRefreshEpisode.setDistanceToTriggerSync(500)
    }

    private fun updateNoInternetView(status: DataState) {
        // Shown on ERROR and kept through a following LOADING if already shown, so a retry does
        // not hide it mid-load; any other state hides it.
        binding.noInternet.root.isVisible =
            status == DataState.ERROR || (binding.noInternet.root.isVisible && status == DataState.LOADING)
        // Listeners are reassigned on every state change, each replacing the previous one.
        binding.noInternet.tryAgainButton.setOnClickListener {
            onRetryClick(it)
        }
        binding.noInternet.goToDownloadsButton.setOnClickListener { onBrowseClick(it) }
    }

    /**
     * The fetch is chosen by the category variant.
     */
    private fun onRetryClick(view: View) {
        // which variant are we? category or theme?
        if (navArgs.categoryVariant == "category") {
            // fetch podcasts
            viewModel.fetchPodcastsForCategory()
        } else {
            // Unlike the when blocks elsewhere, any variant other than "category", including an
            // unknown one, falls through to the theme fetch.
            viewModel.fetchPodcastsOrEpisodesForTheme()
        }
    }

    private fun onBrowseClick(view: View) {
        findNavController().navigateSafely(GlobalDirections.actionDownloads())
    }

    /**
     * The adapters are set in onViewCreated, before this can run.
     */
    private fun detachAdapters() {
        // Each observer is unregistered before its list drops the adapter, so it no longer scrolls
        // a released list.
        podcastsAdapter.unregisterAdapterDataObserver(adapterDataObserverPodcasts)
        binding.podcastList.adapter = null

        episodesAdapter.unregisterAdapterDataObserver(adapterDataObserverEpisodes)
        binding.episodesList.adapter = null
    }

    private fun setupPodcastsList() {
        // createPodcastsAdapter reads viewLifecycleOwner, so this must only run once the view
        // exists, as it does from onViewCreated.
        podcastsAdapter = createPodcastsAdapter()
        podcastsAdapter.registerAdapterDataObserver(adapterDataObserverPodcasts)
        binding.podcastList.apply {
            adapter = podcastsAdapter
            itemAnimator = null
            val spacing = resources.getDimensionPixelSize(R.dimen.small_spacing)
            addItemDecoration(
                GridSpacingDecoration(
                    resources.getInteger(R.integer.podcast_grid_span),
                    spacing
                )
            )
            addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    rcv: androidx.recyclerview.widget.RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(rcv, dx, dy)
                    // Pull to refresh is enabled only while the first item is fully visible. The
                    // cast requires a LinearLayoutManager or subclass, and the flag is not set
                    // until the first scroll.
                    binding.pullToRefreshPodcast.isEnabled =
                        (binding.podcastList.layoutManager as androidx.recyclerview.widget.LinearLayoutManager)
                            .findFirstCompletelyVisibleItemPosition() == 0
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // The lists are set up before setupObservers, whose callbacks call submitList on the
        // lateinit adapters.
        setupPodcastsList()
        setupEpisodesList()
        setupSortFilter()
        setupObservers()
        setupTrackers()
    }

    private fun setupTrackers() {
        viewControllerRecreationState.whenCreatedInitially {
            // A null category title is tracked as an empty string.
            viewModel.setPageLoadTracker(navArgs.categoryTitle ?: "")
        }
    }

    private fun onPodcastsRefresh() {
        // isRefreshing is cleared in this same call, right after the fetch call returns, not when
        // new data arrives.
        binding.pullToRefreshPodcast.isRefreshing = true
        when (navArgs.categoryVariant) {
            "category" -> {
                viewModel.fetchPodcastsForCategory()
            }
            "theme" -> {
                viewModel.fetchPodcastsOrEpisodesForTheme()
            }
        }
        binding.pullToRefreshPodcast.isRefreshing = false
    }

    private fun onEpisodesRefresh() {
        // This runs the same fetch as onPodcastsRefresh for the same variant.
        binding.pullToRefreshEpisode.isRefreshing = true
        when (navArgs.categoryVariant) {
            "category" -> {
                viewModel.fetchPodcastsForCategory()
            }
            "theme" -> {
                viewModel.fetchPodcastsOrEpisodesForTheme()
            }
        }
        binding.pullToRefreshEpisode.isRefreshing = false
    }

    private inner class PodcastsAdapterObserver : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {

        override fun onChanged() {
            // A full change or a move jumps back to the top, so a newly sorted list shows from its
            // first item; inserts and removals keep the scroll position.
            binding.podcastList.scrollToPosition(0)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            binding.podcastList.scrollToPosition(0)
        }
    }

    private inner class EpisodesAdapterObserver : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {

        override fun onChanged() {
            binding.episodesList.scrollToPosition(0)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            binding.episodesList.scrollToPosition(0)
        }
    }

    private fun setupEpisodesList() {
        episodesAdapter = createEpisodesAdapter()
        episodesAdapter.registerAdapterDataObserver(adapterDataObserverEpisodes)
        binding.episodesList.apply {
            adapter = episodesAdapter
            itemAnimator = null
            val spacing = resources.getDimensionPixelSize(R.dimen.small_spacing)
            addItemDecoration(
                GridSpacingDecoration(
                    resources.getInteger(R.integer.podcast_grid_span),
                    spacing
                )
            )
            addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    rcv: androidx.recyclerview.widget.RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(rcv, dx, dy)
                    binding.pullToRefreshEpisode.isEnabled =
                        (binding.episodesList.layoutManager as androidx.recyclerview.widget.LinearLayoutManager)
                            .findFirstCompletelyVisibleItemPosition() == 0
                }
            })
        }
    }

    private fun setupObservers() {
        when (navArgs.categoryVariant) {
            "category" -> {
                // Null or empty lists are skipped, so the adapter keeps its previous items; the
                // empty case is shown by the dataState observer instead.
                viewModel.podcasts.observe(viewLifecycleOwner, { podcasts ->
                    if (podcasts.isNullOrEmpty().not()) {
                        // Exactly one refresh layout is visible at a time.
                        binding.pullToRefreshEpisode.visibility = View.INVISIBLE
                        binding.pullToRefreshPodcast.visibility = View.VISIBLE
                        podcastsAdapter.submitList(podcasts)
                    }
                })
            }
            "theme" -> {
                viewModel.themePodcasts.observe(viewLifecycleOwner, { podcasts ->
                    if (podcasts.isNullOrEmpty().not()) {
                        binding.pullToRefreshEpisode.visibility = View.INVISIBLE
                        binding.pullToRefreshPodcast.visibility = View.VISIBLE
                        podcastsAdapter.submitList(podcasts)
                    }
                })
                // For a theme, whichever of podcasts or episodes last arrived non-empty decides
                // which refresh layout is visible.
                viewModel.themeEpisodes.observe(viewLifecycleOwner, { episodes ->
                    if (episodes.isNullOrEmpty().not()) {
                        binding.pullToRefreshEpisode.visibility = View.VISIBLE
                        binding.pullToRefreshPodcast.visibility = View.INVISIBLE
                        episodesAdapter.submitList(episodes)
                    }
                })
            }
        }

        viewModel.dataState.observe(viewLifecycleOwner, { state ->
            binding.progressIndicator.isVisible =
                state == DataState.LOADING && binding.noInternet.root.isVisible.not()
            binding.noItemsFoundText.isVisible =
                state == DataState.EMPTY

            updateNoInternetView(
                state
            )
        })

        // Both refresh listeners are set for either variant, though only the visible layout can be
        // pulled.
        binding.pullToRefreshPodcast.setOnRefreshListener { onPodcastsRefresh() }
        binding.pullToRefreshEpisode.setOnRefreshListener { onEpisodesRefresh() }
    }
}

/*
 * Runs the search screen. A debounced text field sends queries to SearchViewModel, and the
 * fragment turns that view model's LiveData into which section of the screen is visible: the
 * searching state, filters, paged results and recent queries. onViewCreated wires every part to
 * the current view lifecycle. The adapters are lazy fragment fields that are reused across views;
 * their data observers are registered during setup and unregistered through the binding delegate's
 * callback. A tapped result either loads an episode through EpisodeViewModel, then plays it or
 * shows its info, or opens a podcast detail. Connectivity reported by MainViewModel moves the
 * search state to ERROR and back, which switches the offline view on and off.
 */
package nl.obleria.npo.luister.search

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
import app.model.SearchItem
import app.model.SearchResultHeader
import app.model.SearchResultType
import app.model.SearchedQuery
import app.podcast.ui.PodcastCategoryAdapter
import app.search.SearchQueryAdapter
import app.search.SearchResultTypeAdapter
import app.ui.binding.SearchBinding
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import logging.AppLogger
import nl.obleria.npo.luister.GlobalDirections
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.model.SearchFilterType
import nl.obleria.npo.luister.main.MainViewModel
import nl.obleria.npo.luister.player.PlayerViewModel
import nl.obleria.npo.luister.podcast.category.PodcastCategoriesViewModel
import nl.obleria.npo.luister.podcast.detail.EpisodeInfoBottomSheet
import nl.obleria.npo.luister.podcast.detail.EpisodeViewModel
import nl.obleria.npo.luister.util.extensions.clearFocusOnScroll
import nl.obleria.npo.luister.util.extensions.hideKeyboard
import nl.obleria.npo.luister.util.extensions.isNetworkAvailable
import nl.obleria.npo.luister.util.extensions.navigateSafely
import nl.obleria.npo.luister.util.extensions.onFocusChanged
import nl.obleria.npo.luister.util.extensions.textChanges
import nl.obleria.npo.luister.util.viewBindingDelegate

@AndroidEntryPoint
class SearchFragment : HiltSearchFragmentBase(R.layout.fragment_search) {

    /**
     * Every setup step reads binding or viewLifecycleOwner, so they all run here once the view
     * exists. Each call of onViewCreated adds fresh LiveData observers tied to the new view
     * lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        observeSearchState()
        observeDataState()
        setupSearchBar()
        setupRecentSearchQueries()
        setupPodcastCategories()
        setupClickListeners()
        setupSearchResultAdapter()
        setupTracking()
    }
    /**
     * The block given to the delegate calls rebindAdapters. The adapters and their data observers
     * are lazy fragment fields that outlive a view, and registerAdapterDataObserver throws if the
     * same observer is already registered. They must therefore be unregistered before
     * setupSearchResultAdapter runs again for a new view.
     */
    private val binding by viewBindingDelegate(SearchBinding::bind) {
        rebindAdapters()
    }
    /**
     * observeSearchState writes this flag and the debounced text pipeline reads it, so the
     * minimum-characters hint can only appear for one or two typed characters. Emptying the field
     * resets it to false.
     */
    private var showMinCharsHint: Boolean = false

    private val searchViewModel by viewModels<SearchViewModel>()
    private val playerViewModel by activityViewModels<PlayerViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val podcastCategoriesViewModel by activityViewModels<PodcastCategoriesViewModel>()
    private val episodeViewModel by viewModels<EpisodeViewModel>()


    /**
     * Both callbacks open the same category overview destination and then track the search view. A
     * category passes its name as the title and a theme passes its title, each with its own slug
     * and variant.
     */
    private val podcastCategoriesAdapter by lazy {
        PodcastCategoryAdapter({ podcastCategory ->
            AppLogger.log("variant Search: ${podcastCategory.variant}")
            findNavController().navigateSafely(
                SearchFragmentDirections.actionToPodcastCategoryOverviewFragment(
                    podcastCategory.slug,
                    podcastCategory.name,
                    podcastCategory.variant
                )
            )
            searchViewModel.trackSearchView()
        }, { podcastTheme ->
            AppLogger.log("variant Search: ${podcastTheme.variant}")

            findNavController().navigateSafely(
                SearchFragmentDirections.actionToPodcastCategoryOverviewFragment(
                    podcastTheme.slug,
                    podcastTheme.title,
                    podcastTheme.variant
                )
            )
            searchViewModel.trackSearchView()
        })
    }

    /**
     * The first callback plays or opens the item, and the second shows episode info. Both first
     * send the item's title to getSuggestions, or an empty string when the title is null, and then
     * branch on the item's filter type.
     */
    private val searchResultAdapter by lazy {
        SearchResultAdapter({ searchItem ->
            searchViewModel.getSuggestions(SearchedQuery(searchItem.title ?: ""))
            // type is null when the item has no type. It then falls into the else branch, where no
            // destination matches and nothing is opened.
            val type = searchItem.type?.type
            when {
                // The episode is not returned by getEpisodeBySearchItem. Its result is read from
                // the episode LiveData observed below.
                type === SearchFilterType.PODCAST_EPISODE -> {
                    episodeViewModel.getEpisodeBySearchItem(binding.root, requireContext(), searchItem)
                    episodeViewModel.episode.observe(viewLifecycleOwner) {
                        // episode is shared by every click, so it can still hold an earlier
                        // episode or one for another item; only an id match plays. The observer
                        // then removes itself so later emissions don't start playback again.
                        if (it != null && it.id == searchItem.id) {
                            playerViewModel.playEpisode(it)
                            episodeViewModel.episode.removeObservers(viewLifecycleOwner)
                        }
                    }
                }

                else -> {
                    when (type) {
                        // Only PODCAST items navigate, opening the podcast detail with a null
                        // first argument and the item id. Every other type maps to null, so the
                        // let block is skipped.
                        SearchFilterType.PODCAST -> GlobalDirections.actionPodcastDetail(
                            null,
                            searchItem.id
                        )

                        else -> null
                    }?.let { directions -> findNavController().navigateSafely(directions) }
                }
            }
            // This runs for every tapped item with its possibly null type, including episodes
            // whose playback is still waiting on the LiveData.
            searchViewModel.trackFilterCleared(type)
        }, { searchItem ->
            searchViewModel.getSuggestions(SearchedQuery(searchItem.title ?: ""))
            val type = searchItem.type?.type
            when {
                type === SearchFilterType.PODCAST_EPISODE -> {
                    episodeViewModel.getEpisodeBySearchItem(binding.root, requireContext(), searchItem)
                    episodeViewModel.episode.observe(viewLifecycleOwner) {
                        // Same id match as the play path, so the sheet opens only for the tapped
                        // item, and only once per tap.
                        if (it?.id == searchItem.id) {
                            // The sheet is created without arguments and shown in
                            // childFragmentManager, so it belongs to this fragment.
                            EpisodeInfoBottomSheet().also { episodeInfoBottomSheet ->
                                episodeInfoBottomSheet.show(
                                    childFragmentManager,
                                    episodeInfoBottomSheet.tag
                                )
                            }
                            episodeViewModel.episode.removeObservers(viewLifecycleOwner)
                        }
                    }
                }

                else -> {
                    when (type) {
                        SearchFilterType.PODCAST -> GlobalDirections.actionPodcastDetail(
                            null,
                            searchItem.id
                        )

                        else -> null
                    }?.let { directions -> findNavController().navigateSafely(directions) }
                }
            }
        })
    }

    /**
     * The first callback copies a recent query into the text field and moves the cursor to its
     * end. The second hands the query to searchFlow and shows a snackbar whose undo action passes
     * the same query to getSuggestions.
     */
    private val recentSearchQueriesAdapter by lazy {
        SearchQueryAdapter({ searchQuery ->
            binding.searchTextfield.setText(searchQuery.query)
            binding.searchTextfield.setSelection(searchQuery.query.length)
            searchViewModel.trackTitleSelected(searchQuery.query)
        }, { searchQuery ->
            searchViewModel.searchFlow(searchQuery)
            // The snackbar is anchored to the recent queries list, and its duration comes from an
            // integer resource rather than a Snackbar length constant.
            Snackbar.make(
                binding.recentSearchQueriesList,
                getString(R.string.search_query_is_removed, searchQuery.query),
                resources.getInteger(R.integer.default_snackbar_duration)
            ).setAction(getString(R.string.search_query_undo_removed)) {
                searchViewModel.getSuggestions(searchQuery)
            }.show()
        })
    }

    /**
     * A tap on a filter that is already selected is ignored. Applying and tracking happen only
     * when an unselected filter is chosen.
     */
    private val searchFilterAdapter: SearchResultTypeAdapter by lazy {
        SearchResultTypeAdapter({
            if (!it.selected) {
                searchViewModel.applyFilter(it)
                searchViewModel.trackFilterSelected(it.type)
            }
        })
    }

    /**
     * Any full change, insert or move of the filter chips scrolls the row back to its first item,
     * so a new set of filters always starts at its beginning.
     */
    private val filterAdapterDataObserver by lazy {
        object : AdapterDataObserver() {
            override fun onChanged() {
                binding.filterList.scrollToPosition(0)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                binding.filterList.scrollToPosition(0)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                binding.filterList.scrollToPosition(0)
            }
        }
    }

    /**
     * Unlike the filter row, the result list only jumps to the top when a change touches position
     * 0, such as the header being inserted or the first items being replaced. Changes further
     * down, for example an insert at position 20 while paging, keep the scroll position.
     */
    private val resultAdapterDataObserver by lazy {
        object : AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    binding.searchResultsList.scrollToPosition(0)
                }
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    binding.searchResultsList.scrollToPosition(0)
                }
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                if (fromPosition == 0) {
                    binding.searchResultsList.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * Two sources drive the offline view. Connectivity from MainViewModel pushes the search state
     * to ERROR, and the state observer below turns that state into what is enabled and visible.
     */
    private fun observeDataState() {
        // A disconnect always sets ERROR. A reconnect resets only while the state is still ERROR,
        // so a reconnect during LOADING or INITIAL leaves the search untouched.
        mainViewModel.visibleState.observe(viewLifecycleOwner) { connected ->
            if (!connected) {
                searchViewModel.setState(DataState.ERROR)
            }
            if (connected && searchViewModel.state.value == DataState.ERROR) {
                resetSearchState()
            }
        }
        searchViewModel.state.observe(viewLifecycleOwner) { state ->
            binding.loader.isVisible = state == DataState.LOADING
            // Availability needs both a non-ERROR state and a live network check. For example,
            // INITIAL with no network still disables the field and shows the offline view.
            val isAvailable = state != DataState.ERROR && requireContext().isNetworkAvailable()
            binding.searchTextfield.isEnabled = isAvailable
            binding.noInternetView.root.isVisible = !isAvailable
            // Both listeners are replaced on every state emission, so a click uses the state
            // captured by the latest emission.
            binding.noInternetView.tryAgainButton.setOnClickListener {
                // Retry is ignored while that state is ERROR and the device is still offline.
                // Otherwise resetSearchState sets INITIAL and refetches the categories, and the
                // offline view is hidden at once.
                if (state == DataState.ERROR && !requireContext().isNetworkAvailable()) return@setOnClickListener
                resetSearchState()
                binding.noInternetView.root.isVisible = false
            }
            binding.noInternetView.goToDownloadsButton.setOnClickListener {
                findNavController().navigateSafely(GlobalDirections.actionDownloads())
            }
        }
    }

    /**
     * The searching flag is set to false here directly, not left to the focus listener in
     * setupSearchBar.
     */
    private fun hideKeyboardAndClearFocus() {
        searchViewModel.setSearching(false)
        binding.searchTextfield.clearFocus()
        hideKeyboard(binding.root)
    }

    private fun setupClickListeners() {
        binding.cancelButton.setOnClickListener {
            searchViewModel.retrySearch()
        }

        binding.deleteRecentSearchQueries.setOnClickListener {
            searchViewModel.getSearchHistory()
        }
    }

    private fun setupPodcastCategories() {
        binding.podcastCategoriesList.adapter = podcastCategoriesAdapter
        podcastCategoriesViewModel.categoryItems.observe(viewLifecycleOwner) {
            podcastCategoriesAdapter.submitList(it)
        }
    }

    private fun setupRecentSearchQueries() {
        binding.recentSearchQueriesList.adapter = recentSearchQueriesAdapter
        // The list is reversed and cut to five items, so for [a, b, c, d, e, f, g] the adapter
        // shows g, f, e, d, c.
        searchViewModel.recentQueries.observe(viewLifecycleOwner) { listOfSearchQueries ->
            recentSearchQueriesAdapter.submitList(listOfSearchQueries.reversed().take(5))
        }
    }

    /**
     * Focus changes feed the searching flag in the view model, and text changes drive searches
     * after a debounce.
     */
    private fun setupSearchBar() = with(binding) {
        searchTextfield.onFocusChanged(viewLifecycleOwner) { _, hasFocus ->
            searchViewModel.setSearching(hasFocus)
        }

        // Only text that stays unchanged for 750 ms is handled, and mapLatest cancels a handler
        // still running when newer text arrives. For "ab" the search is cleared and the hint
        // follows showMinCharsHint. For "abc" a search starts with no filters, unless the view
        // model query already equals the text. The collection runs in the view lifecycle scope, so
        // it stops when the view is destroyed.
        searchTextfield.textChanges()
            .map { it }
            .debounce(750)
            .mapLatest { text ->
                when {
                    (text?.length ?: 0) > 2 -> {
                        useMoreThenNCharactersText.isVisible = false
                        if (searchViewModel.query.value != text.toString()) {
                            searchViewModel.search(text.toString(), emptyList())
                        }
                    }
                    (text?.length ?: 0) == 0 -> {
                        // Empty text clears the results and the hint, and shows recent queries
                        // only while the field still has focus.
                        searchViewModel.clearSearch()
                        showMinCharsHint = false
                        useMoreThenNCharactersText.isVisible = false
                        if (searchTextfield.isFocused) {
                            recentSearchQueriesContainer.isVisible = true
                        }
                    }
                    else -> {
                        searchViewModel.clearSearch()
                        useMoreThenNCharactersText.isVisible = showMinCharsHint
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Cancelling resets the field, the view model query and the results, then drops focus and
        // hides the keyboard without waiting for the debounce.
        cancelText.setOnClickListener {
            searchTextfield.setText("")
            useMoreThenNCharactersText.isVisible = false
            searchViewModel.setQuery("")
            searchViewModel.clearSearch()
            hideKeyboardAndClearFocus()
        }

        // The keyboard's search action only submits text of at least three characters that is not
        // blank. For example, "ab" or three spaces are ignored and the keyboard stays open.
        searchTextfield.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val query = v.text.toString()
                if (query.isNotEmpty() && !query.isBlank()&& query.length>=3) {
                    searchViewModel.getSuggestions(SearchedQuery(query))
                    hideKeyboardAndClearFocus()
                }
            }
            // Returning false reports the action as not consumed, so the system's default editor
            // action handling still runs.
            false
        }
    }

    private fun setupSearchResultAdapter() {

        // The observers are registered before the adapters are attached. The binding delegate's
        // callback unregisters them again.
        searchFilterAdapter.registerAdapterDataObserver(filterAdapterDataObserver)
        searchResultAdapter.registerAdapterDataObserver(resultAdapterDataObserver)

        binding.searchResultsList.adapter = searchResultAdapter
        binding.filterList.adapter = searchFilterAdapter
        // With no item animator, changes to the filter chips appear at once without change
        // animations.
        binding.filterList.itemAnimator = null

        // A new query value empties both lists immediately, so the results and filters of the
        // previous query never show under a new one. distinctUntilChanged stops a repeated
        // identical value from wiping the lists.
        searchViewModel.query.distinctUntilChanged().observe(viewLifecycleOwner) {
            searchResultAdapter.submitData(viewLifecycleOwner.lifecycle, PagingData.empty())
            searchFilterAdapter.submitList(emptyList())
            searchResultAdapter.notifyDataSetChanged()
            searchFilterAdapter.notifyDataSetChanged()
        }

        // Only SearchResultType entries reach the filter adapter, and a null list is passed on as
        // null.
        searchViewModel.filters.observe(viewLifecycleOwner) { filters ->
            searchFilterAdapter.submitList(filters?.filterIsInstance<SearchResultType>())


            // The cancel button appears when at least one filter is selected. Entries of any other
            // type count as not selected.
            val isFilterApplied = filters.orEmpty().any { searchItemFilter -> (searchItemFilter as? SearchResultType)?.selected == true }

            binding.cancelButton.isVisible = isFilterApplied
        }

        // Each result emission clears the loading flag and replaces the paged data. The items are
        // cast to SearchItem and given a header.
        searchViewModel.searchResult.observe(viewLifecycleOwner) { items ->
            searchViewModel.loading.value = false

            searchResultAdapter.submitData(
                viewLifecycleOwner.lifecycle,
                insertHeaderForSearchResults(items.map { it as SearchItem })
            )

        }

        binding.searchResultsList.clearFocusOnScroll(viewLifecycleOwner) {
            binding.searchTextfield.clearFocus()
        }
    }

    private fun setupToolbar() {
        binding.title.setText(R.string.nav_item_search)
        val (toolbar, headerImageBackground) = binding.run {
            toolbar to headerBackground
        }
        setupToolbarInsets(toolbar, headerImageBackground)
    }

    private fun rebindAdapters() {
        searchFilterAdapter.unregisterAdapterDataObserver(filterAdapterDataObserver)
        searchResultAdapter.unregisterAdapterDataObserver(resultAdapterDataObserver)
    }

    /**
     * This runs after a reconnect and on retry. INITIAL lets the state observer enable the field
     * again if the network is up, and the categories are fetched again for the home view.
     */
    private fun resetSearchState() {
        searchViewModel.setState(DataState.INITIAL)
        podcastCategoriesViewModel.fetchPodcastCategories()
    }

    /**
     * insertSeparators calls the lambda for each adjacent pair, and before is null only at the
     * start of the list, so at most one header is placed above the first item.
     */
    private fun insertHeaderForSearchResults(list: PagingData<SearchItem>): PagingData<SearchItem> =
        list.insertSeparators { before, _ ->
            if (before == null) {
                // The count is read from searchingState when the header is built and defaults to
                // 0. With totals 12, the plural form for 12 is picked and 12 fills its
                // placeholder.
                val totals = searchViewModel.searchingState.value?.totals ?: 0
                SearchResultHeader(
                    resources.getQuantityString(
                        R.plurals.search_result_title_plural,
                        totals,
                        totals
                    )
                )
            } else null
        }

    /**
     * distinctUntilChanged skips a state that equals the previous one, so the views are only
     * recomputed when the state differs.
     */
    private fun observeSearchState() {
        searchViewModel.searchingState
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { state ->
                with(binding) {
                    AppLogger.log("state: $state")
                    // A totals value of -1 skips the whole update and leaves every view as it was.
                    if (state.totals == -1) return@observe

                    // Three worked cases. Totals 0, not searching, no focus and an empty query
                    // give the category home. Query "jazz" while searching gives the result page
                    // even with totals 0. Query "jazz", not searching and totals 0 give the no
                    // results view.
                    val isNoResultPage =
                        state.totals == 0 && !state.isSearching && !state.searchBarHasFocus && state.searchQuery.isEmpty()
                    val isSearchResultPage =
                        (state.totals > 0 || state.isSearching) && state.searchQuery.isNotEmpty()
                    val isNoResults =
                        !isSearchResultPage && !isNoResultPage && !state.isSearching && state.searchQuery.isNotEmpty()
                    // isNoRecentQueries is true when the state holds at least one recent query.
                    val isNoRecentQueries = state.recentSearchQueries.isNullOrEmpty().not()

                    // the minimum-characters hint applies while one or two characters are typed
                    showMinCharsHint = listOf(listOf(1, 2).contains(searchTextfield.text?.length ?: 0)).all { it }
                    // For any length other than one or two, the hint is hidden here at once. It is
                    // only ever shown from the debounced text pipeline.
                    if(!showMinCharsHint){
                        useMoreThenNCharactersText.isVisible = false
                    }
                    // Recent queries show only on the focused, idle home view with stored queries
                    // and no length hint. Any single false value hides them.
                    val showRecentQueries = listOf(
                        state.searchBarHasFocus,
                        !state.isSearching,
                        isNoRecentQueries,
                        !isNoResultPage,
                        !isSearchResultPage,
                        !isNoResults,
                        !showMinCharsHint
                    ).all { it }

                    podcastCategoriesList.isVisible = isNoResultPage
                    searchResultsList.isVisible = isSearchResultPage
                    filterLayout.isVisible = isSearchResultPage
                    searchHomeScrollview.isVisible = isSearchResultPage.not()
                    recentSearchQueriesContainer.isVisible = showRecentQueries
                    // The no results text is rebuilt with the current query on every state, even
                    // while its container is hidden.
                    noResultsQuery.text =
                        getString(R.string.search_no_results_found_query, state.searchQuery)
                    noResultsContainer.isVisible = isNoResults
                    cancelText.isVisible = state.searchBarHasFocus
                }
            }
    }

    /**
     * trackSearch is wrapped in viewControllerRecreationState.whenCreatedInitially instead of
     * running on every view creation like the other setup steps.
     */
    private fun setupTracking() {
        viewControllerRecreationState.whenCreatedInitially {
            searchViewModel.trackSearch()
        }
    }
}

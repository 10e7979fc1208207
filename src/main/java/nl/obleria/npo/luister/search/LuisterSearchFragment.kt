/*
 * Runs a search screen whose query field lives in the toolbar menu's action view, while the result
 * lists and recent queries sit in the fragment's layout. Typed text becomes a flow that is
 * debounced and sent to a view model scoped to the activity. The view model's LiveData then fills
 * the podcast list (up to 12), the episode list (up to 25), the no-results title and the last five
 * saved queries. The flag searchItemVisible is shared by showResultsFragment, refreshOptionsMenu
 * and onCreateOptionsMenu. Each of the first two sets it and then invalidates the menu, so the
 * rebuilt menu shows or hides the search field.
 */
package nl.obleria.npo.luister.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.TextAppearanceSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.analytics.events.TrackingEvent
import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.databinding.ChannelDetailBinding
import nl.obleria.npo.luister.LuisterMainActivity
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.home.adapter.LuisterPodcastAdapter
import nl.obleria.npo.player.model.OnDemandNpoPlayerViewModel
import nl.obleria.npo.util.DialogHelper
import nl.obleria.npo.util.extensions.addFragment
import nl.obleria.npo.util.extensions.setIcon

/**
 * Dependencies are injected in onViewCreated, so analyticsService and dataService must not be read
 * before that call.
 */
class LuisterSearchFragment : BindingFragment<ChannelDetailBinding>() {
    @Inject
    lateinit var analyticsService: TrackingManager
    @Inject
    lateinit var dataService: PreferenceService

    override val layoutRes = R.layout.fragment_luister_search

    /**
     * Both view models are scoped to the activity, so query text and results outlive this
     * fragment's view and are shared with other fragments of the same activity that ask for them.
     */
    private val luisterSearchViewModel by activityViewModels<LuisterSearchViewModel> { appComponent.viewModelFactory() }
    private val playerViewModel by activityViewModels<OnDemandNpoPlayerViewModel> { appComponent.viewModelFactory() }
    /**
     * The adapters are lazy because they need viewLifecycleOwner, which exists only once the view
     * is created. They are first touched in onViewCreated.
     */
    private val searchPodcastAdapter by lazy { LuisterPodcastAdapter(viewLifecycleOwner) }
    private val searchPodcastEpisodeAdapter by lazy {
        // The callback runs when an episode row is chosen. It assumes the host is
        // LuisterMainActivity, and the cast throws otherwise.
        LuisterSearchAdapter(viewLifecycleOwner, luisterSearchViewModel, playerViewModel) {
            (activity as LuisterMainActivity).expandMiniPlayerDelayed()
            hideKeyboard()
        }
    }
    /**
     * True shows the search item in the menu. It is false only while the full results fragment is
     * on top.
     */
    private var searchItemVisible: Boolean = true

    /**
     * The keyboard is hidden using the window token of whichever view has focus, so nothing
     * happens when no view is focused.
     */
    private fun hideKeyboard() {
        val activity = requireActivity()
        if (activity.currentFocus != null) {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(requireActivity().currentFocus!!.windowToken, 0)
        }
    }

    /**
     * For "No results for 'abc'" the first quote is at index 15, so the span covers indices 16 to
     * 19 (exclusive), styling only abc. The message is expected to end with the closing quote.
     */
    private fun showNoResultsTitle(noResultsMessage: String) {
        val spannable = SpannableStringBuilder(noResultsMessage)
        // Style the quoted search query inside the message
        if (noResultsMessage.indexOf("'") >= 0) {
            spannable.setSpan(
                TextAppearanceSpan(requireContext(), R.style.AppTheme_TextAppearance_Title_Light),
                noResultsMessage.indexOf("'") + 1,
                noResultsMessage.length - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.noResultsTitle.text = spannable
    }

    /**
     * The flag is cleared before invalidating so the rebuilt menu hides the search field. The
     * fragment goes on the back stack, so Back returns here, where onActivityCreated restores the
     * field.
     */
    private fun showResultsFragment() {
        searchItemVisible = false
        val fragment = AllSearchResultsFragment()
        fragment.setTargetFragment(this, 1)
        requireActivity().invalidateOptionsMenu()
        hideKeyboard()
        requireActivity().addFragment(fragment, R.id.container, addToBackStack = true, allowStateloss = true)
    }

    /**
     * Each text change is forwarded to the collector. awaitClose keeps the flow open and removes
     * the watcher once collection is cancelled, so no listener is left on the field.
     */
    fun AppCompatEditText.textInputAsFlow(): Flow<CharSequence?> = callbackFlow {
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                trySend(s)
            }
        }
        addTextChangedListener(watcher)
        awaitClose { removeTextChangedListener(watcher) }
    }

    /**
     * Re-shows the search item and puts the toolbar into menu mode each time the activity is
     * created for this fragment.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        refreshOptionsMenu()
        (activity as LuisterMainActivity).setToolbarMode(LuisterMainActivity.ToolbarMode.Menu)
    }

    @ExperimentalCoroutinesApi
    @FlowPreview
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_luister_search, menu)
        val m = menu.findItem(R.id.luister_action_search)
        m.isVisible = searchItemVisible
        val searchView = m.actionView as LinearLayoutCompat
        val layoutParams = searchView.layoutParams as LinearLayout.LayoutParams
        // Sets a 16 dp right margin in pixels; at density 2.0 that is 32 px.
        layoutParams.rightMargin = (resources.displayMetrics.density * 16).toInt()
        searchView.layoutParams = layoutParams
        val podcastSearchTextInPutView = searchView.findViewById<AppCompatEditText>(R.id.podcast_search_text)
        val podcastSearchIcon = searchView.findViewById<AppCompatImageButton>(R.id.podcast_search_icon)
        val podcastSearchClearTextIcon = searchView.findViewById<AppCompatImageButton>(R.id.podcast_search_clear_text_icon)
        podcastSearchClearTextIcon.setOnClickListener {
            // Clearing the text also resets the view model's search state, which the observer
            // below uses to swap back to the search icon.
            podcastSearchTextInPutView.text?.clear()
            luisterSearchViewModel.updateSearchState(false, false)
        }
        // Restores the previous query and puts the caret at its end; a null query gives position
        // 0.
        podcastSearchTextInPutView.setText(luisterSearchViewModel.searchQueryInput.value)
        podcastSearchTextInPutView.setSelection(luisterSearchViewModel.searchQueryInput.value?.length ?: 0)
        luisterSearchViewModel.searchState.observe(
            viewLifecycleOwner,
            { state ->
                podcastSearchClearTextIcon.visibility = if (state != SearchState.NotSearching) View.VISIBLE else View.GONE
                // The clear icon and the search icon are shown in turn: clear while searching,
                // search when NotSearching.
                podcastSearchIcon.visibility = if (state != SearchState.NotSearching) View.GONE else View.VISIBLE
            }
        )

        // Events are dropped while the fragment is not added. The debounce waits for 750 ms
        // without typing. The collection is tied to the fragment's lifecycleScope, not the view's.
        podcastSearchTextInPutView.textInputAsFlow()
            .filter { isAdded }
            .debounce(750)
            .onEach {
                // Only queries longer than two characters and not blank are fetched and tracked.
                // "ab" is ignored, "abc" is searched.
                if (!it.isNullOrBlank() && it.length > 2) {
                    luisterSearchViewModel.fetchSearchResultFromServer(it.toString())
                    analyticsService.trackPageLoad(Screen.SearchResults)
                    analyticsService.trackClick(TrackingEvent.ListenSearchEvent(it.toString()))
                }
            }
            .launchIn(lifecycleScope)

        // A new adapter is built for every emission. Tapping a saved query writes it into the
        // field, which goes through the text flow and triggers a search after the debounce.
        luisterSearchViewModel.searchQueries.observe(
            viewLifecycleOwner,
            { searchQueries ->
                val searchQueryAdapter = SearchQueryAdapter(
                    viewLifecycleOwner,
                    { item ->
                        podcastSearchTextInPutView.setText(item.query)
                        podcastSearchTextInPutView.setSelection(item.query.length)
                    },
                    { item ->
                        hideKeyboard()
                        luisterSearchViewModel.deleteSearchQuery(item)
                        // The snackbar's undo action re-inserts the same deleted item.
                        Snackbar.make(
                            binding.recentSearchQueriesList,
                            getString(R.string.search_query_is_removed, item.query),
                            resources.getInteger(R.integer.default_snackbar_duration)
                        ).setIcon(
                            requireContext(),
                            drawableId = R.drawable.ic_delete,
                            iconTintColor = R.color.colorAccent
                        ).setAction(getString(R.string.search_query_undo_removed)) {
                            luisterSearchViewModel.insertSearchQuery(item)
                        }.show()
                    }
                )
                // Shows the last five entries of the list, newest at the end first. For q1..q7 it
                // shows q7, q6, q5, q4, q3.
                searchQueryAdapter.submitList(searchQueries.reversed().take(5))
                this.binding.recentSearchQueriesList.adapter = searchQueryAdapter
            }
        )
        // Focus and the soft keyboard are requested after a 25 ms delay. The activity check skips
        // this if the fragment was detached in the meantime.
        podcastSearchTextInPutView.postDelayed({
            if (activity != null) {
                val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                podcastSearchTextInPutView.requestFocus()
                imm.showSoftInput(podcastSearchTextInPutView, 0)
            }
        }, 25)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Enables the options menu, so onCreateOptionsMenu builds the search field.
        setHasOptionsMenu(true)
        // Injection must come before the trackPageLoad call at the end of this method and before
        // the search flow uses analyticsService.
        appComponent.inject(this)
        binding.setChannelViewModel(luisterSearchViewModel)
        searchItemVisible = true
        binding.channels.setOnClickListener {
            // The full results screen opens only when there are more than 12 podcasts, the number
            // the list below is capped at.
            if ((luisterSearchViewModel.podcastCount.value ?: 0) > 12) {
                showResultsFragment()
            }
        }

        binding.nameView.setOnClickListener {
            DialogHelper.showConfirmDialog(
                requireContext(), R.string.luister_clear_search_queries,
                R.string.luister_clear_search_queries_msg,
                positiveText = R.string.luister_queue_confirm_text,
                negativeText = R.string.luister_queue_decline_text,
                onPositive = { luisterSearchViewModel.deleteAllSearchQueries() }
            )
        }

        // Podcast episodes
        binding.relatedList.itemAnimator = null
        binding.relatedList.adapter = searchPodcastEpisodeAdapter
        binding.searchRecyclerViewPodcasts.adapter = searchPodcastAdapter
        val layout = binding.searchContainer
        // The keyboard is hidden only when the container leaves the top, that is when scrollY goes
        // from 0 to above 0, not on every scroll event.
        var currentScrollPosition_Y: Int = layout.scrollY
        layout.viewTreeObserver.addOnScrollChangedListener {
            if (layout.scrollY > 0 && currentScrollPosition_Y == 0) hideKeyboard()
            currentScrollPosition_Y = layout.scrollY
        }

        luisterSearchViewModel.podcasts.observe(
            viewLifecycleOwner,
            { podcasts ->
                searchPodcastAdapter.submitList(podcasts.take(12))
            }
        )
        luisterSearchViewModel.episodes.observe(
            viewLifecycleOwner,
            { episodes ->
                searchPodcastEpisodeAdapter.submitList(episodes.take(25))
            }
        )
        luisterSearchViewModel.noResultsMessage.observe(
            viewLifecycleOwner,
            { noResultsMessage ->
                showNoResultsTitle(noResultsMessage)
            }
        )

        analyticsService.trackPageLoad(Screen.SearchIndex)
    }

    /**
     * Brings the search item back and rebuilds the menu. The safe call skips the rebuild when the
     * fragment is not attached to an activity.
     */
    fun refreshOptionsMenu() {
        searchItemVisible = true
        activity?.invalidateOptionsMenu()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

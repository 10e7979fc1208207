/*
 * Shows the full list of podcast search results, with a title, from a LuisterSearchViewModel kept
 * in the activity's store and shared with the search screen. onViewCreated injects the services,
 * binds the view model and logs the page view. onActivityCreated runs after it and observes
 * podcasts into a lazily built adapter and podcastHeader into a styled title. The toolbar shows
 * Back while this screen is up. onDestroy sets it back to Menu and asks the target search fragment
 * to refresh its options menu.
 */
package nl.obleria.npo.luister.search

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import javax.inject.Inject
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.databinding.GuidelinesListBinding
import nl.obleria.npo.luister.LuisterMainActivity
import nl.obleria.npo.luister.R

class AllSearchResultsFragment : BindingFragment<GuidelinesListBinding>() {
    override val layoutRes = R.layout.fragment_luister_search_extended
    // Shared with the activity so the search fragment and this one see the same results
    private val luisterSearchViewModel: LuisterSearchViewModel by createViewModelLazy(
        LuisterSearchViewModel::class,
        ViewModelStoreOwnerProvider(this)
    ) { appComponent.viewModelFactory() }
    @Inject lateinit var analyticsService: TrackingManager
    @Inject lateinit var searchService: PreferenceService
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as LuisterMainActivity).setToolbarMode(LuisterMainActivity.ToolbarMode.Back)
        // Each podcast list is submitted before the adapter is attached, so the RecyclerView only
        // gets its adapter once results have arrived.
        luisterSearchViewModel.podcasts.observe(viewLifecycleOwner, Observer {
            binding.allSearchResultsRecyclerView.apply {
                luisterSearchExtendedAdapter.submitList(it)
                adapter = luisterSearchExtendedAdapter
            }
        })
        luisterSearchViewModel.podcastHeader.observe(viewLifecycleOwner, Observer {
            applyTitle(it)
        })
    }

    /**
     * Its owner reads viewLifecycleOwner each time it is asked, so the adapter follows a view that
     * is created again (on return from the back stack); it must be used while a view exists.
     */
    private val luisterSearchExtendedAdapter: LuisterSearchExtendedAdapter by lazy {
        LuisterSearchExtendedAdapter(object : LifecycleOwner {
            override val lifecycle: Lifecycle get() = viewLifecycleOwner.lifecycle
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        (targetFragment as LuisterSearchFragment).refreshOptionsMenu()
        (activity as LuisterMainActivity).setToolbarMode(LuisterMainActivity.ToolbarMode.Menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to come first: analyticsService is lateinit, and reading it for page
        // tracking before inject would throw.
        appComponent.inject(this)
        binding.viewModel = luisterSearchViewModel
        (activity as LuisterMainActivity).setToolbarMode(LuisterMainActivity.ToolbarMode.Back)

        analyticsService.trackPageLoad(Screen.SearchResults)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Styles the quoted part of the title (after the first apostrophe, up to the last character)
    private fun applyTitle(title: String) {
        val titleText = SpannableStringBuilder(title)
        // For "Results for 'jazz'" the apostrophe is at 12 and the length is 18, so the span runs
        // from 13 to 17 and styles jazz but not the closing quote.
        if (title.indexOf("'") >= 0) {
            val resultNameStyle = TextAppearanceSpan(requireContext(), R.style.AppTheme_TextAppearance_Title_Light)
            titleText.setSpan(resultNameStyle, title.indexOf("'") + 1, title.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.allSearchResultsTitle.text = titleText
    }
}

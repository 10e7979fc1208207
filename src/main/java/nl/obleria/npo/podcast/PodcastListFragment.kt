/*
 * Shows the followed podcasts as a grid with a sort spinner and a search field that slides open
 * and shrinks closed. All list, search and sort state lives in the activity-scoped
 * PodcastListViewModel, and this fragment only observes its LiveData and forwards clicks. The view
 * model must be bound and loadPodcasts called in onViewCreated before the observers can get any
 * data. Each new filtered list is submitted to the adapter, and then a 100 ms timer scrolls the
 * list back to the top. The searchVisible value picks which animation runs, and that animation's
 * end action moves focus and shows or hides the keyboard.
 */
package nl.obleria.npo.podcast

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import java.util.Timer
import java.util.TimerTask
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.databinding.ContentListBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.util.binding.LifecycleBindingComponent
import nl.obleria.npo.util.binding.setEntries
import nl.obleria.npo.util.extensions.hideKeyboard
import nl.obleria.npo.util.extensions.showKeyboard
import nl.obleria.npo.util.extensions.withEndAction
import nl.obleria.npo.widget.SpacingItemDecoration

class PodcastListFragment : BindingFragment<ContentListBinding>() {

    private val layoutId = R.layout.fragment_podcast_list
    private val titleId = R.string.nav_item_podcasts
    /**
     * The view model is scoped to the activity, so its search and sort state outlives this
     * fragment's view.
     */
    private val podcastListViewModel: PodcastListViewModel by activityViewModels { appComponent.viewModelFactory() }

    /**
     * The search bar starts shifted right by half its own width and slides to its normal place in
     * 400 ms.
     */
    private val slideInAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f
    ).apply {
        duration = 400
    }

    /**
     * The search bar shrinks to half its width toward its right edge, which is the pivot at 1f. It
     * does not scale vertically.
     */
    private val scaleAnimation = ScaleAnimation(
            1f, 0.5f, // Start and end values for the X axis scaling
            1f, 1f, // Start and end values for the Y axis scaling
            Animation.RELATIVE_TO_SELF, 1f, // Pivot point of X scaling
            Animation.RELATIVE_TO_SELF, 0.5f // Pivot point of Y scaling
    ).apply { duration = 400 }

    override val layoutRes: Int
        get() = layoutId

    override val title: Int
        get() = titleId

    private val bindingHelper = LifecycleBindingComponent(lifecycle)

    override val dataBindingComponent get() = bindingHelper

    private val searchDelayMillis = 100L

    private fun setupSortSpinner() {
        // Called again on each list update, so the spinner entries are set from a fresh copy of
        // the enum values.
        binding.podcastSort.setEntries(podcastListViewModel.listOrderValues)
    }

    override fun onResume() {
        super.onResume()
        podcastListViewModel.analyticsService.trackEvent(AnalyticsPage.PODCASTS)
        podcastListViewModel.analyticsService.trackPageLoad(Screen.PodcastIndex)
        podcastListViewModel.analyticsService.trackPageLoad(Screen.LibrarySeries)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // This changes the whole activity window, so the keyboard covers the layout instead of
        // resizing or panning it.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        setupSortSpinner()

        val adapter = PodcastListAdapter(podcastListViewModel, viewLifecycleOwner)
        binding.list.adapter = adapter
        val spanCount: Int =
            binding.list.resources.getInteger(R.integer.podcast_grid_span)
        val spacing =
            binding.list.resources.getDimensionPixelSize(R.dimen.default_spacing)
        binding.list.addItemDecoration(
            SpacingItemDecoration(
                spanCount,
                spacing
            )
        )
        // With no item animator, resubmitted lists swap in without change animations.
        binding.list.itemAnimator = null
        binding.searchButtonLayout.visibility = View.VISIBLE
        binding.podcastSearch.visibility = View.GONE
        binding.contentViewModel = podcastListViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Applies the bindings now, so the view model's bound values appear before the first
        // frame.
        binding.executePendingBindings()

        podcastListViewModel.loadPodcasts()

        // A reset closes the search only when the user is not typing, meaning the field does not
        // have both focus and a visible cursor. A false or null value does nothing.
        podcastListViewModel.searchToggle.observe(viewLifecycleOwner, Observer { resetSearch ->
            if (resetSearch == true && (!(binding.podcastSearchText.isCursorVisible && binding.podcastSearchText.hasFocus()))) {
                // hide
                podcastListViewModel.searchVisible.value = false
            }
        })

        podcastListViewModel.filteredPodcasts.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
            setupSortSpinner()
            // The empty-state group shows for both a null list and an empty one.
            binding.favoritesEmptyGroup.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
            // A new one-shot timer per update scrolls to the top 100 ms after submitList, and it
            // cancels itself in run so its thread ends.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    val activity = activity
                    if (activity != null) { // timer runs on a different thread, so we need to make sure the activity is still available
                        activity.runOnUiThread {
                        binding.list.layoutManager?.scrollToPosition(0)
                        }
                    }
                    timer.cancel()
                }
            }, searchDelayMillis)
        })

        // True slides the search bar in, and false shrinks it away. A null value leaves both views
        // as they are.
        podcastListViewModel.searchVisible.observe(viewLifecycleOwner, Observer {
            if (it==true) {
                binding.podcastSearch.visibility = View.VISIBLE
                binding.searchButtonLayout.visibility = View.GONE
                binding.podcastSearch.animation = slideInAnimation
                // The field gets focus, a cursor and the keyboard only after the slide finishes.
                binding.podcastSearch.animation.withEndAction {
                    binding.podcastSearchText.requestFocus()
                    binding.podcastSearchText.isCursorVisible = true
                    binding.podcastSearchText.showKeyboard()
                    binding.searchButtonLayout.visibility = View.GONE
                }
                binding.podcastSearch.invalidate()
                binding.podcastSearch.startAnimation(slideInAnimation)
            } else if(it==false) {
                binding.podcastSearch.animation = scaleAnimation
                // The search bar is hidden and the button is shown again only after the shrink
                // ends. Until then the bar stays visible while it animates.
                binding.podcastSearch.animation.withEndAction {
                    binding.podcastSearchText.requestFocus()
                    binding.podcastSearchText.isCursorVisible = false
                    requireActivity()?.hideKeyboard()
                    binding.searchButtonLayout.visibility = View.VISIBLE
                    binding.podcastSearch.visibility = View.GONE
                }
                binding.podcastSearch.invalidate()
                binding.podcastSearch.startAnimation(scaleAnimation)
            }

        })

        binding.podcastSearchText.setOnEditorActionListener { _, actionId, event ->
            return@setOnEditorActionListener if (actionId==EditorInfo.IME_ACTION_SEARCH) {
                binding.podcastSearchText.clearFocus()
                binding.podcastSearchText.isCursorVisible = false
                requireActivity()?.hideKeyboard()
                true
            } else {
                false
            }
        }

        binding.podcastSearch.setOnTouchListener { _,_ ->
            binding.podcastSearchText.isCursorVisible = true
            // Returning false lets the touch go on to normal handling. This line only restores the
            // cursor.
            return@setOnTouchListener false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

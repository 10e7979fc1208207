/*
 * Shows the Top 2000 list in a recycler view, and lets the user switch a notification on or off
 * for each item and search the list. onCreate injects dependencies, binds the view model and date
 * filter, and registers its observers. It ends by calling loadTop2000. Each timelineState emission
 * is turned into list rows by viewModel.buildListItems and handed to the adapter, which calls back
 * into toggleSubscription and isSubscribed. The noResults LiveData decides whether the search
 * panel slides in or shrinks away. The search field's keyboard search action calls
 * viewModel.search.
 */
package nl.obleria.npo.top2000

import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import javax.inject.Inject
import nl.obleria.npo.AppConfig
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.base.BaseBindingActivity
import nl.obleria.npo.data.model.Top2000Item
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.databinding.Top2000FragmentBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.util.binding.setDateEntries
import nl.obleria.npo.util.extensions.hideKeyboard
import nl.obleria.npo.util.extensions.showKeyboard
import nl.obleria.npo.util.extensions.withEndAction

class Top2000PlaylistActivity : BaseBindingActivity<Top2000FragmentBinding>() {

    /**
     * Filled by appComponent.inject(this) in onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var channelService: ChannelRepository

    /**
     * The view model is created on first use from this activity's store, with its factory taken
     * from appComponent.viewModelFactory(), so it survives configuration changes.
     */
    private val viewModel by ViewModelLazy(Top2000ViewModel::class, ViewModelStoreGetter(this), { appComponent.viewModelFactory() })

    val hasCustomToolbar: Boolean = true

    override fun shouldShowAudioOutputButton() = false

    override val layoutResId: Int = R.layout.activity_top2000_playlist

    /**
     * Slides the search panel from half its own width to the right back to its resting place over
     * 400 ms. Both Y values are zero, so the motion is horizontal only.
     */
    private val slideInAnimation: TranslateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f
    ).also {
        it.duration = 400.toLong()
    }

    /**
     * Shrinks the panel's width to half over 400 ms, pivoting on its right edge and vertical
     * centre, so it collapses toward the right while its height stays the same.
     */
    private val slideOutAnimation = ScaleAnimation(
            1.0f, 0.5f,
            1.0f, 1.0f,
            Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f
    ).also {
        it.duration = 400.toLong()
    }

    /**
     * Built lazily so both callbacks capture this activity. The first one flips an item's
     * notification at a position, and the second reports whether that notification is on.
     */
    private val top2000PlaylistsAdapter: Top2000Adapter by lazy {
        Top2000Adapter(
                { tl, pos -> toggleSubscription(tl, pos) },
                { tl -> this.isSubscribed(tl) }
        )
    }

    private fun isSubscribed(tl: Top2000Item) = viewModel.isNotificationOn(tl)

    /**
     * Setting lifecycleOwner lets LiveData used in the layout's binding expressions update the
     * views. executePendingBindings applies pending bindings at once rather than on the next
     * frame.
     */
    private fun setupRecyclerView() {
        binding.playedTracksList.adapter = top2000PlaylistsAdapter

        binding.lifecycleOwner = this
        binding.executePendingBindings()
    }


    private fun observeTop2000Items() {
        // The pair's first and second values go to buildListItems with this activity as context.
        // Once the adapter commits the new list, the recycler jumps back to the top.
        viewModel.timelineState.observe(this, Observer { it ->
            top2000PlaylistsAdapter.submitList(
                    viewModel.buildListItems(this, it.first, it.second),
                    Runnable({ binding.playedTracksList.scrollToPosition(0) })
            )
        })
    }

    /**
     * The current state is read before it is changed, so the toast names the action actually
     * taken. notifyDataSetChanged then redraws every row so the new state can show.
     */
    private fun toggleSubscription(item: Top2000Item, pos: Int) {
        if (viewModel.isNotificationOn(item)) {
            viewModel.unsubscribe(item)
            Toast.makeText(this, getString(R.string.top_2000_un_subscibed_notification), Toast.LENGTH_LONG).show()
        } else {
            viewModel.subscribe(item)
            Toast.makeText(this, getString(R.string.top_2000_subscibed_notification), Toast.LENGTH_LONG).show()
        }

        top2000PlaylistsAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes after super.onCreate and before any injected member is used below.
        appComponent.inject(this)
        analyticsService.trackPageLoad(Screen.Top2000Alert)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        binding.model = viewModel
        // Fills the date filter from viewModel.dates, marks the current selection and formats
        // entries with AppConfig.dateShortFormatter.
        binding.dateFilter.setDateEntries(viewModel.dates, viewModel.getSelectedDate(), AppConfig.dateShortFormatter)
        setupRecyclerView()
        observeTop2000Items()

        // When notifications turn on while the search field is not being edited (no visible cursor
        // or no focus), noResults is set to false. Through the observer below, that collapses the
        // search panel.
        viewModel.notificationsOn.observe(this, Observer {
            if (it == true) {
                if (!binding.podcastSearchText.isCursorVisible || !binding.podcastSearchText.hasFocus()) {
                    viewModel.noResults.value = false
                }
            }
        })

        // Starting state: the search button is visible and the panel is hidden until noResults
        // emits.
        binding.searchButtonLayout.visibility = View.VISIBLE
        binding.podcastSearch.visibility = View.GONE

        // When true, the panel slides in and, once the animation ends, the field gets focus and
        // the keyboard opens. When false, the panel shrinks, then the keyboard hides and the
        // button returns. A null value does nothing.
        viewModel.noResults.observe(this, Observer { noResults ->
            if (noResults == true) {
                binding.podcastSearch.visibility = View.VISIBLE
                binding.searchButtonLayout.visibility = View.GONE
                // The animation is set on the view first, so withEndAction attaches to this same
                // instance before startAnimation runs it.
                binding.podcastSearch.animation = slideInAnimation
                binding.podcastSearch.animation.withEndAction {
                    binding.podcastSearchText.requestFocus()
                    binding.podcastSearchText.isCursorVisible = true
                    binding.podcastSearchText.showKeyboard()
                    binding.searchButtonLayout.visibility = View.GONE
                }
                binding.podcastSearch.invalidate()
                binding.podcastSearch.startAnimation(slideInAnimation)
            } else if (noResults == false) {
                binding.podcastSearch.animation = slideOutAnimation
                binding.podcastSearch.animation.withEndAction {
                    binding.podcastSearchText.requestFocus()
                    binding.podcastSearchText.isCursorVisible = false
                    hideKeyboard()
                    binding.searchButtonLayout.visibility = View.VISIBLE
                    binding.podcastSearch.visibility = View.GONE
                }
                binding.podcastSearch.invalidate()
                binding.podcastSearch.startAnimation(slideOutAnimation)
            }
        })

        // Only the keyboard's search action is consumed. Focus and keyboard are dropped before
        // viewModel.search runs, and other actions return false so default handling continues.
        binding.podcastSearchText.setOnEditorActionListener({ v, actionId, event ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.podcastSearchText.clearFocus()
                binding.podcastSearchText.isCursorVisible = false
                hideKeyboard()
                viewModel.search()
                handled = true
            }
            handled
        })

        // Touching the panel shows the cursor. Returning false leaves the touch unconsumed, so the
        // panel's normal touch handling still runs.
        binding.podcastSearch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, motionEvent: MotionEvent): Boolean {

                binding.podcastSearchText.isCursorVisible = true;
                return false;
            }
        });

        binding.podcastSearch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, motionEvent: MotionEvent): Boolean {

                binding.podcastSearchText.isCursorVisible = true;
                return false;
            }
        });

        // Loading starts once every observer above is registered.
        viewModel.loadTop2000()
    }


    /**
     * The toolbar's up arrow finishes the activity after any return transition. Every other item
     * goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finishAfterTransition()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    companion object {
    }
}

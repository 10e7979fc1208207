/*
 * Shows the podcast top-50 list screen by observing two LiveData streams from
 * PodcastTop50ViewModel: the podcast list goes into a RecyclerView adapter, and the load state
 * switches the loader, empty text and no-internet views. Tapping an item navigates to the podcast
 * detail, then asks the view model to track the click. The binding's teardown callback detaches
 * the adapter, and screen tracking goes through
 * viewControllerRecreationState.whenCreatedInitially.
 */
package nl.obleria.npo.luister.podcast.top50

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.podcast.adapter.PodcastTop50Adapter
import app.ui.binding.ListScreenBinding
import nl.obleria.npo.luister.GlobalDirections
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.podcast.HiltScreenFragmentBase
import nl.obleria.npo.luister.podcast.PodcastScreensInjector
import nl.obleria.npo.luister.util.extensions.navigateSafely
import nl.obleria.npo.luister.util.viewBindingDelegate

class PodcastTop50Fragment : HiltScreenFragmentBase(R.layout.fragment_podcast_top_50) {
    /**
     * The component must be a PodcastScreensInjector; any other object makes the cast throw.
     */
    override fun injectMembers(component: Any) = (component as PodcastScreensInjector).inject(this)

    lateinit var analyticsService: AnalyticsService

    /**
     * The teardown lambda sets the list's adapter to null, so the fragment-scoped adapter is
     * detached from the destroyed view's list.
     */
    private val binding by viewBindingDelegate(ListScreenBinding::bind) { clearRecyclerAdapter() }

    private val viewModel: PodcastTop50ViewModel by viewModels()

    /**
     * Lazy, so one adapter is built per fragment instance and is reused when the view is
     * recreated.
     */
    private val podcastsAdapter by lazy {
        PodcastTop50Adapter { _, podcast ->
            findNavController().navigateSafely(PodcastTop50Directions.actionToPodcastDetail(podcast, null))
            viewModel.trackClickOnTop50Item(podcast)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarHolder.titleText.setText(R.string.nav_item_podcast_top_50)
        observeNavDestination(binding.toolbarHolder.toolbar)
        setupToolbarInsets(binding.toolbarHolder.toolbar, binding.toolbarHolder.toolbarBackground)

        setupRecyclerView()
        setupObservers()
        setupTracking()
    }

    private fun setupRecyclerView() {
        binding.list.apply {
            adapter = podcastsAdapter
            // With no item animator, list updates from submitList are applied without change
            // animations.
            itemAnimator = null
        }
    }

    private fun clearRecyclerAdapter() {
        binding.list.adapter = null
    }

    private fun setupObservers() {
        // The list starts as null, and submitting null empties the adapter.
        viewModel.podcastTop50LiveData.observe(viewLifecycleOwner,  { list ->
            podcastsAdapter.submitList(list)
        })

        viewModel.dataStateLiveData.observe(viewLifecycleOwner, { dataState ->
            binding.loader.visibility = if (dataState == DataState.LOADING && binding.noInternetView.root.visibility != View.VISIBLE) {
                VISIBLE
            } else GONE
            binding.noItemsFoundText.visibility = if (dataState == DataState.EMPTY) VISIBLE else GONE
            binding.noInternetView.root.visibility = if (dataState == DataState.ERROR) VISIBLE else GONE
            // Both click listeners are set again on every state change, each replacing the
            // previous one.
            binding.noInternetView.tryAgainButton.setOnClickListener {
                viewModel.fetchPodcastTop50List()
            }

            binding.noInternetView.goToDownloadsButton.setOnClickListener {
                findNavController().navigateSafely(GlobalDirections.actionDownloads())
            }
        })
    }

    private fun setupTracking() {
        viewControllerRecreationState.whenCreatedInitially {
            viewModel.trackScreen()
        }
    }
}

/*
 * Shows one full-screen list of podcasts or episodes, chosen by the PODCAST_TYPE argument that
 * newInstance sets. The services are injected in onViewCreated. onActivityCreated then picks the
 * adapter and layout, tracks the page, observes the matching LiveData and starts the load. The
 * lazy adapters read the injected services and viewLifecycleOwner, so they must not be touched
 * before injection and view creation.
 */
package nl.obleria.npo.luister.home.podcastlist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.data.model.toPlayerItem
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.databinding.HomeSectionBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.home.adapter.LuisterPodcastEpisodeExtendedAdapter
import nl.obleria.npo.luister.home.adapter.LuisterPodcastTop50Adapter
import nl.obleria.npo.player.model.OnDemandNpoPlayerViewModel

class PodcastListFragment : BindingFragment<HomeSectionBinding>() {
    override val layoutRes: Int = R.layout.fragment_luister_home_extended

    @Inject
    lateinit var analyticsService: TrackingManager

    @Inject
    lateinit var preferenceService: PreferenceService

    private val viewModel by viewModels<LuisterExtendedPodcastListViewModel>(factoryProducer = { appComponent.viewModelFactory() })
    private val onDemandNpoPlayerViewModel by viewModels<OnDemandNpoPlayerViewModel>(factoryProducer = { appComponent.viewModelFactory() })

    private val typeOfView: String by lazy {
        // Read once, on first access; a missing argument throws IllegalStateException through
        // error().
        arguments?.getString("PODCAST_TYPE") ?: error("Please pass a type")
    }

    private val podcastAdapter by lazy {
        LuisterPodcastTop50Adapter(
            this.viewLifecycleOwner,
            analyticsService,
        )
    }

    private val episodesAdapter by lazy {
        LuisterPodcastEpisodeExtendedAdapter(
            viewLifecycleOwner, onDemandNpoPlayerViewModel, analyticsService, preferenceService, {
                // Tapping an episode converts it to a player item and starts playback through the
                // on-demand player view model, which the adapter also receives.
                onDemandNpoPlayerViewModel.play(it.toPlayerItem())
            }
        )
    }

    /**
     * Sets only the list's bottom padding to the peek height and keeps the other three sides.
     */
    override fun setPeekHeight(peekHeight: Int) {
        binding.list.setPadding(
            binding.list.paddingLeft,
            binding.list.paddingTop,
            binding.list.paddingRight,
            peekHeight
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.section = viewModel

        // POPULAR_EPISODE and unknown types track no page load.
        when (typeOfView) {
            "LATEST_EPISODE" -> analyticsService.trackPageLoad(Screen.PodcastLatestEpisodes)
            "PODCAST" -> analyticsService.trackPageLoad(Screen.Top50Index)
        }

        binding.list.apply {
            // Episode types get a two-column grid with the title shown. Any other value, including
            // unknown ones, gets the podcast adapter in a single column with the title hidden.
            if (typeOfView == "LATEST_EPISODE" || typeOfView == "POPULAR_EPISODE") {
                adapter = episodesAdapter
                layoutManager = GridLayoutManager(requireContext(), 2)
                binding.title.visibility = View.VISIBLE
            } else {
                adapter = podcastAdapter
                layoutManager = LinearLayoutManager(requireContext())
                binding.title.visibility = View.GONE
            }
        }

        when (typeOfView) {
            "LATEST_EPISODE" -> {
                // The observer is tied to the view lifecycle, so it stops when the view is
                // destroyed; the load runs again each time this method runs.
                viewModel.newestEpisodes.observe(viewLifecycleOwner) {
                    episodesAdapter.submitList(it)
                }

                viewModel.loadNewestEpisodes(requireContext())
            }
            "PODCAST" -> {
                viewModel.popularPodcasts.observe(viewLifecycleOwner) {
                    podcastAdapter.submitList(it)
                }

                viewModel.loadPopularPodcasts(requireContext())
            }
            "POPULAR_EPISODE" -> {
                viewModel.suggestedEpisodes.observe(viewLifecycleOwner) {
                    episodesAdapter.submitList(it)
                }

                viewModel.loadSuggestedEpisodes(requireContext())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens here, before onActivityCreated reads analyticsService and
        // preferenceService through the adapters and page tracking.
        appComponent.inject(this)
    }

    companion object {
        /**
         * The type should be one of the values matched in onActivityCreated; any other value shows
         * a podcast list that is never filled.
         */
        fun newInstance(type: String) = PodcastListFragment().apply {
            arguments = Bundle().apply {
                putString("PODCAST_TYPE", type)
            }
        }
    }
}

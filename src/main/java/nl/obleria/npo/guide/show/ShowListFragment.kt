/*
 * Shows the programme guide list. The arguments carry the radio-context flag, the view model loads
 * the shows, and every emission of its shows LiveData becomes a new ShowGuideAdapter on the list.
 * After setup, a page load is tracked with the current channel's name.
 */
package nl.obleria.npo.guide.show

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import javax.inject.Inject
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.databinding.ListFragmentBinding
import nl.obleria.npo.luister.R

class ShowListFragment : BindingFragment<ListFragmentBinding>() {
    companion object {
        /**
         * The flag is stored under the key that onViewCreated reads back, and a missing argument
         * reads as false.
         */
        fun newInstance(radioContext: Boolean): ShowListFragment {
            val args = Bundle()
            args.putBoolean("is_in_radio_context", radioContext)
            val fragment = ShowListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var channelService: ChannelRepository

    @Inject
    lateinit var analyticsService: TrackingManager

    override val layoutRes: Int = R.layout.fragment_guide_shows

    override val title: Int = R.string.nav_item_programs

    private val showListViewModel: ShowListViewModel by viewModels(factoryProducer = {
        appComponent.viewModelFactory()
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val radioContext = requireArguments().getBoolean("is_in_radio_context")
        // Injection has to run before channelService and analyticsService are used below.
        appComponent.inject(this)
        binding.viewModel = showListViewModel
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. Each new
        // list replaces the adapter outright instead of being diffed against the previous list.
        showListViewModel.shows.observe(viewLifecycleOwner, Observer {
            binding.list.adapter =
                ShowGuideAdapter(showListViewModel.analyticsService, radioContext).apply {
                    submitList(it)
                }
        })
        // With no current channel, an empty name is tracked.
        analyticsService.trackPageLoad(Screen.GuideProgrammas(channelService.currentChannel?.name.orEmpty()))
    }
}

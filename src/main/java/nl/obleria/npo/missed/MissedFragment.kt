/*
 * Shows a two-tab pager of missed content and logs a page-load analytics event for whichever tab
 * is in view. The selected tab index lives in the activity-scoped MainViewModel. It is read back
 * when the view is rebuilt and written on every page change. The radio-context flag travels from
 * newInstance through the fragment arguments into the pager adapter.
 */
package nl.obleria.npo.missed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import javax.inject.Inject
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.databinding.TabPagerBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.main.MainViewModel
import nl.obleria.npo.util.binding.LifecycleBindingComponent

class MissedFragment : BindingFragment<TabPagerBinding>() {
    override val layoutRes: Int = R.layout.fragment_missed
    override val title: Int = R.string.nav_item_missed

    override val dataBindingComponent = LifecycleBindingComponent(lifecycle)

    /**
     * Scoped to the activity, so selectedIndex outlives this fragment's view and is the same value
     * other fragments of that activity see.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity(), appComponent.viewModelFactory()).get(MainViewModel::class.java)
    }

    @Inject
    lateinit var analyticsService: TrackingManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the tracking calls below, because analyticsService is lateinit and would
        // throw if read before injection.
        appComponent.inject(this)

        // Throws if the fragment was created without arguments; newInstance always puts this flag
        // in them.
        val isInRadioContext = requireArguments().getBoolean(ARG_IN_RADIO_CONTEXT)

        binding.pager.adapter = MissedPagerAdapter(requireContext(), childFragmentManager, isInRadioContext)
        binding.tabs.setupWithViewPager(binding.pager)

        // Set before the listener is attached, so this restore does not fire onPageSelected; the
        // when below logs the initial page instead. Indices other than 0 and 1 log nothing.
        binding.pager.currentItem = mainViewModel.selectedIndex
        when (mainViewModel.selectedIndex) {
            0 -> analyticsService.trackPageLoad(Screen.GidsGemistProgrammas)
            1 -> analyticsService.trackPageLoad(Screen.VoorJouIndex)
        }

        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()

        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                mainViewModel.selectedIndex = position
                when (position) {
                    0 -> analyticsService.trackPageLoad(Screen.GidsGemistProgrammas)
                    1 -> analyticsService.trackPageLoad(Screen.VoorJouIndex)
                }
            }
        })
    }

    companion object {
        private const val ARG_IN_RADIO_CONTEXT = "is_in_radio_context"
        fun newInstance(isInRadioContext: Boolean): MissedFragment {
            return MissedFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IN_RADIO_CONTEXT, isInRadioContext)
                }
            }
        }
    }
}

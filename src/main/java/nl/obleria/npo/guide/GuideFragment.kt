/*
 * Hosts the guide as a tabbed pager. newInstance stores the radio-context flag in the arguments,
 * and onViewCreated reads it back and hands it to a GuidePagerAdapter whose tabs are linked to the
 * tab layout. A page load is tracked with an empty date on every resume, and again whenever the
 * tab titled with guide_tab_shows is selected.
 */
package nl.obleria.npo.guide

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.databinding.TabbedPagerBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.util.binding.LifecycleBindingComponent

internal class GuideFragment : BindingFragment<TabbedPagerBinding>() {
    override val layoutRes: Int
        get() = R.layout.fragment_guide

    override val title: Int
        get() = R.string.nav_item_programs

    /**
     * Built at construction from this fragment's lifecycle and returned as the data-binding
     * component.
     */
    private val bindingHelper: LifecycleBindingComponent = LifecycleBindingComponent(lifecycle)

    override val dataBindingComponent: LifecycleBindingComponent get() {
        return bindingHelper
    }

    companion object {
        /**
         * The flag must travel through arguments, because onViewCreated reads it with
         * requireArguments, which throws when no arguments were set.
         */
        fun newInstance(isInRadioContext: Boolean): GuideFragment {
            val fragment = GuideFragment()
            val args = Bundle()
            args.putBoolean(GuidePagerAdapter.IS_IN_RADIO_CONTEXT, isInRadioContext)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()

        appComponent.trackingManager().trackPageLoad(Screen.MissedGuideDate(""))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isInRadioContext = requireArguments().getBoolean(GuidePagerAdapter.IS_IN_RADIO_CONTEXT)
        // Uses childFragmentManager so the tab fragments belong to this fragment.
        val pagerAdapter = GuidePagerAdapter(requireContext(), childFragmentManager, isInRadioContext)

        binding.pager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.pager)

        // Only the shows tab is tracked explicitly here.
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                // Matches on title text rather than index, so it follows whichever position
                // getPageTitle maps to the shows string, which is currently position 1.
                if (pagerAdapter.getPageTitle(position) == getString(R.string.guide_tab_shows)) {
                    appComponent.trackingManager().trackPageLoad(Screen.GidsGemistProgrammas)
                }
            }
        })
    }
}

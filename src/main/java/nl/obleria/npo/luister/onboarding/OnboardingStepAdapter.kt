/*
 * Supplies the onboarding pager with one OnboardingStepFragment for each entry in the stepInfo
 * map, and passes each page position in as that page's step number.
 */
package nl.obleria.npo.luister.onboarding

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnboardingStepAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return OnboardingStepFragment.stepInfo.size
    }

    override fun createFragment(position: Int): OnboardingStepFragment {
        return OnboardingStepFragment.newInstance(position)
    }

}

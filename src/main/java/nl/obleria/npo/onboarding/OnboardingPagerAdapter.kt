/*
 * Supplies the onboarding pager with three step fragments that are built once up front. Pager
 * index i returns the fragment for step i + 1, so index 0 shows step 1, and getItem hands back the
 * same instances every time.
 */
package nl.obleria.npo.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

internal class OnboardingPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    private val steps: List<OnboardingStepFragment> = listOf(
            OnboardingStepFragment.newInstance(1),
            OnboardingStepFragment.newInstance(2),
            OnboardingStepFragment.newInstance(3)
    )

    override fun getCount(): Int {
        return steps.size
    }

    override fun getItem(i: Int): Fragment {
        return steps[i]
    }
}

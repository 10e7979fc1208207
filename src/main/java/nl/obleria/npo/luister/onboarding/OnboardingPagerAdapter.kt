package nl.obleria.npo.luister.onboarding

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import nl.obleria.npo.base.BindingFragment

class OnboardingPagerAdapter(
	fragmentManager: FragmentManager,
) :
	FragmentPagerAdapter(fragmentManager) {
	/**
	 * Five pages at positions 0 to 4; each step page gets its position as the 0-based step key
	 * that OnboardingStepFragment reads. The activity hardcodes 4 as the last position, so
	 * changing this list means changing that too.
	 */
	private val fragments: List<Fragment> = listOf(
		OnboardingStepFragment.newInstance(0),
		OnboardingStepFragment.newInstance(1),
		OnboardingStepFragment.newInstance(2),
		OnboardingStepFragment.newInstance(3),
		FinalPageFragment.newInstance(5),
	)

	override fun getCount(): Int {
		return fragments.size
	}

	override fun getItem(position: Int): Fragment {
		return fragments[position]
	}
}

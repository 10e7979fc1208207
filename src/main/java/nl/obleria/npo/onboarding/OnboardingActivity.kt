/*
 * Hosts a three-page onboarding pager with a tab strip of dot icons and one button that moves
 * through the pages. Page indices 0 to 2 are hard-coded here and must match the three steps that
 * OnboardingPagerAdapter supplies. The page listener keeps the dots and the button label in step
 * with the visible page, and the button finishes the activity on the last page.
 */
package nl.obleria.npo.onboarding

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import nl.obleria.npo.base.BaseBindingActivity
import nl.obleria.npo.databinding.TabsBinding
import nl.obleria.npo.luister.R

class OnboardingActivity : BaseBindingActivity<TabsBinding>() {

    override val layoutResId: Int = R.layout.activity_onboarding

    override fun shouldShowAudioOutputButton(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout extend under the status bar while keeping insets stable.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        binding.stepPager.adapter = OnboardingPagerAdapter(supportFragmentManager)
        binding.stepPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Index 2 is the last page, so the button shows the notification-setting label
                // instead of the next-step label.
                if (position == 2) {
                    binding.nextStep.text = getString(R.string.onboarding_notification_setting)
                } else {
                    binding.nextStep.text = getString(R.string.next_step_onboarding)
                }
                for (i in 0..2) {
                    if (i == position) {
                        binding.tabs.getTabAt(i)?.setIcon(R.drawable.ic_onboarding_indicator_selected)
                    } else {
                        binding.tabs.getTabAt(i)?.setIcon(R.drawable.ic_onboarding_indicator)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // setupWithViewPager rebuilds the tabs from the adapter, so the icons must be set after
        // this call.
        binding.tabs.setupWithViewPager(binding.stepPager)
        // Marks page 0 as selected at start, matching the pager's initial item.
        binding.tabs.getTabAt(0)?.setIcon(R.drawable.ic_onboarding_indicator_selected)
        binding.tabs.getTabAt(1)?.setIcon(R.drawable.ic_onboarding_indicator)
        binding.tabs.getTabAt(2)?.setIcon(R.drawable.ic_onboarding_indicator)

        binding.nextStep.setOnClickListener {
            goToNextStep()
        }
    }

    private fun goToNextStep() {
        val pager = binding.stepPager

        // On the last page (index 2) the button closes onboarding; on page 0 or 1 it moves one
        // page forward, e.g. from 1 to 2.
        when {
            pager.currentItem == 2 -> finish()
            pager.currentItem < 2 -> pager.currentItem = pager.currentItem + 1
        }
    }

    companion object
}

/*
 * Runs the five-page onboarding pager and ends by opening the main activity. A page listener
 * restyles the tab strip and buttons for each position. The next button steps forward or finishes
 * on the last page, while skip finishes at once. Both exits forward any action_url extra.
 */
package nl.obleria.npo.luister.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager

import nl.obleria.npo.base.BaseBindingActivity
import nl.obleria.npo.databinding.TabsBinding3
import nl.obleria.npo.luister.LuisterMainActivity
import nl.obleria.npo.luister.R

class LuisterOnboardingActivity : BaseBindingActivity<TabsBinding3>() {
	override val layoutResId: Int
		get() = R.layout.activity_luister_onboarding

	companion object

	override fun shouldShowAudioOutputButton(): Boolean {
		return interactive
	}

	private var interactive: Boolean = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding.stepPager.adapter = OnboardingPagerAdapter(supportFragmentManager)
		binding.tabLayout.setupWithViewPager(binding.stepPager)

		// Matches what onPageSelected sets for position 0: the first tab is marked as done and
		// tabs 1 to 4 show the indicator.
		setTabIcon(0, R.drawable.ic_luister_onboarding_step)
		for (i in 1..4) {
			setTabIcon(i, R.drawable.ic_onboarding_indicator)
		}

		binding.stepPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
			override fun onPageSelected(position: Int) {
				// Position 4 is the last page, so the button reads as done and both skip and the
				// triangle background are hidden.
				binding.nextStep.text = if (position == 4) {
					getString(R.string.luister_onboarding_step_5_done)
				} else {
					getString(R.string.luister_next_step_onboarding)
				}
				binding.skipOnboarding.visibility = if (position != 4) View.VISIBLE else View.GONE
				binding.triangleBackground.visibility = if (position != 4) View.VISIBLE else View.GONE

				// Tabs up to and including the current position get the step icon and later ones
				// the indicator; e.g. position 2 marks tabs 0 to 2 and resets 3 and 4, so paging
				// back clears icons ahead. For position 4 the later range 5..4 is empty.
				if (position >= 0) {
					for (i in 0..position) {
						setTabIcon(i, R.drawable.ic_luister_onboarding_step)
					}
				}

				for (i in position + 1..4) {
					setTabIcon(i, R.drawable.ic_onboarding_indicator)
				}
			}
		})

		binding.nextStep.setOnClickListener { advanceStep() }
		binding.skipOnboarding.setOnClickListener {
			finish()
			startActivity(buildMainIntent(), null)
		}
	}


	private fun buildMainIntent(): Intent {
		// Read from the activity's intent before the local variable of the same name shadows it.
		val actionUrl = intent.getStringExtra("action_url")
		val intent = Intent(this@LuisterOnboardingActivity, LuisterMainActivity::class.java)
		if (actionUrl != null) {
			intent.putExtra("action_url", actionUrl)
		}
		return intent
	}

	private fun advanceStep() {
		val position = binding.stepPager.currentItem
		// On the last page this finishes just like skip; on any earlier page it moves one page
		// forward.
		if (position == 4) {
			finish()
			startActivity(buildMainIntent(), null)
		} else if (position < 4) {
			binding.stepPager.setCurrentItem(binding.stepPager.currentItem + 1)
		}
	}

	private fun setTabIcon(tabIndex: Int, drawable: Int) {
		// Does nothing when no tab exists at that index.
		binding.tabLayout.getTabAt(tabIndex)?.setIcon(drawable)
	}
}

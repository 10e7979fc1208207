/*
 * Full-screen onboarding screen that finishes with result code 11 and a boolean extra telling the
 * caller whether to open tag selection. The message text sends false and the retry button sends
 * true.
 */
package nl.obleria.npo.missed

import android.content.Intent
import android.os.Bundle
import android.view.View
import nl.obleria.npo.base.BaseBindingActivity
import nl.obleria.npo.databinding.ErrorStateBinding
import nl.obleria.npo.luister.R

class RadioOneForYouOnboardingActivity : BaseBindingActivity<ErrorStateBinding>() {
    override val layoutResId = R.layout.activity_radio_one_for_you_onboarding
    private var tagSelectOnboarding = false

    /**
     * Reads tagSelectOnboarding, which this class leaves at false, so the audio output button is
     * hidden.
     */
    override fun shouldShowAudioOutputButton() = tagSelectOnboarding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        binding.messageText.setOnClickListener {
            setResult(11, Intent().putExtra("SHOULD_OPEN_TAG_SELECT", false))
            finish()
        }

        binding.retryButton.setOnClickListener {
            setResult(11, Intent().putExtra("SHOULD_OPEN_TAG_SELECT", true))
            finish()
        }
    }
}

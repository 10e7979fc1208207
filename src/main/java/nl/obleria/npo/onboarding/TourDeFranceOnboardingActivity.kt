/*
 * Shows a one-screen onboarding with two exits. The close link just finishes, while the settings
 * button first sets result code 10 so the launching screen can tell the two exits apart.
 */
package nl.obleria.npo.onboarding

import android.os.Bundle
import android.view.View
import nl.obleria.npo.base.BaseBindingActivity
import nl.obleria.npo.databinding.SettingsLinkBinding
import nl.obleria.npo.luister.R

class TourDeFranceOnboardingActivity : BaseBindingActivity<SettingsLinkBinding>() {

    override val layoutResId: Int = R.layout.activity_tour_de_france_onboarding
    override fun shouldShowAudioOutputButton(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        binding.linkClose.setOnClickListener {
            finish()
        }
        binding.settingsButton.setOnClickListener {
            // The result must be set before finish so that it reaches the caller.
            setResult(10)
            finish()
        }
    }
}

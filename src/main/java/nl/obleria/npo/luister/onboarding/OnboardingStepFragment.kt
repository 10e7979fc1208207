/*
 * Shows one onboarding step. newInstance stores the step number in the arguments bundle, and
 * onViewCreated reads it back and sets the title and description text from the matching stepInfo
 * entry.
 */
package nl.obleria.npo.luister.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import nl.obleria.npo.luister.R
import app.ui.binding.TextBlockBinding
import nl.obleria.npo.luister.util.viewBindingDelegate
import steps.StepText

class OnboardingStepFragment : Fragment(R.layout.fragment_onboarding_step) {

    private var step: Int? = null

    private val binding by viewBindingDelegate(TextBlockBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = requireArguments()
        // getInt returns 0 when the key is absent, so a fragment given an empty bundle shows the
        // first step.
        step = args.getInt(KEY_STEP)

        // A step with no map entry, such as 3, yields null here and leaves both texts as the
        // layout has them.
        stepInfo[step]?.let {
            binding.titleText.setText(it.title)
        }

        stepInfo[step]?.let {
            binding.descriptionText.setText(it.subtitle)
        }

    }

    companion object {
        private const val KEY_STEP = "step"

        /**
         * The adapter uses this map's size as its page count and looks pages up by position, so
         * the keys need to run contiguously from 0.
         */
        val stepInfo = mapOf(
            0 to StepText(R.string.onboarding_step_1_title, R.string.onboarding_step_1_subtitle, R.drawable.onboarding_1),
            1 to StepText(R.string.onboarding_step_2_title, R.string.onboarding_step_2_subtitle, R.drawable.onboarding_2),
            2 to StepText(R.string.onboarding_step_3_title, R.string.onboarding_step_3_subtitle, R.drawable.onboarding_3),
        )

        fun newInstance(step: Int): OnboardingStepFragment {
            val bundle = Bundle()
            bundle.putInt(KEY_STEP, step)
            return OnboardingStepFragment().apply {
                arguments = bundle
            }
        }
    }
}

/*
 * Shows one onboarding step as a title, subtitle and image chosen from the step number in its
 * arguments. Instances must come from newInstance so that the "step" argument exists;
 * onViewCreated reads it and picks the matching string and drawable resources.
 */
package nl.obleria.npo.onboarding

import android.os.Bundle
import android.view.View
import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.databinding.ItemHeaderBinding
import nl.obleria.npo.luister.R

class OnboardingStepFragment : BindingFragment<ItemHeaderBinding>() {

    override val layoutRes: Int = R.layout.fragment_onboarding_step

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var titleId = 0
        var subtitleId = 0
        var iconId = 0

        // Only steps 1 to 3 are valid. Any other value throws, including the 0 that getInt returns
        // when the key is missing, and requireArguments throws if no arguments were set.
        when (val step = requireArguments().getInt("step")) {
            1 -> {
                titleId = R.string.onboarding_step_1_title
                subtitleId = R.string.onboarding_step_1_subtitle
                iconId = R.drawable.img_phone_group
            }
            2 -> {
                titleId = R.string.onboarding_step_2_title
                subtitleId = R.string.onboarding_step_2_subtitle
                iconId = R.drawable.img_post_group
            }
            3 -> {
                titleId = R.string.onboarding_step_3_title
                subtitleId = R.string.onboarding_step_3_subtitle
                iconId = R.drawable.img_chat_group
            }
            else -> throw RuntimeException("Unexpected step value: $step!")
        }
        binding.subtitle.setText(subtitleId)
        binding.icon.setImageResource(iconId)
        binding.title.setText(titleId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Stores the 1-based step number under "step", the key that onViewCreated reads.
         */
        fun newInstance(step: Int) = OnboardingStepFragment().apply {
            arguments = Bundle().apply {
                putInt("step", step)
            }
        }
    }

}

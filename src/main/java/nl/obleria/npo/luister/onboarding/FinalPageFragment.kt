/*
 * Shows the last onboarding page by inflating its layout through BindingFragment.
 */
package nl.obleria.npo.luister.onboarding

import android.os.Bundle

import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.databinding.BaseFinalPageBinding
import nl.obleria.npo.luister.R

class FinalPageFragment : BindingFragment<BaseFinalPageBinding>() {

    override val layoutRes: Int
        get() = R.layout.fragment_final_page_onboarding_luister;

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Stores step in the fragment's arguments under the "step" key; the adapter passes 5 for
         * this page.
         */
        fun newInstance(step: Int): FinalPageFragment {
            val arguments = Bundle()
            arguments.putInt("step", step)
            val fragment = FinalPageFragment()
            fragment.setArguments(arguments)
            return fragment
        }
    }
}

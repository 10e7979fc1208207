package nl.obleria.npo.luister.classical.concerts

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.databinding.ClassicalConcertsFilterFragmentBinding
import nl.obleria.npo.luister.util.viewBindingDelegate
import ui.BaseFragment
import ui.ProgramFilterAdapter

class ClassicalConcertsFilterFragment : BaseFragment() {
    // Shares the view model of the parent fragment
    private val viewModel: ClassicalConcertsViewModel by viewModels({ requireParentFragment() })

    override val layoutId = R.layout.classical_concerts_filter_fragment
    private val binding by viewBindingDelegate(ClassicalConcertsFilterFragmentBinding::bind)

    /**
     * Created once per fragment instance, so the same adapter is reattached if the view is
     * recreated.
     */
    private val filterAdapter by lazy {
        ProgramFilterAdapter {
            viewModel.filterByProgram(it)
            O1()
            // A program without a name is tracked with an empty string.
            viewModel.trackAddFavorite(it.name ?: "")
        }
    }

    override fun O0(view: View, bundle: Bundle?) {
        super.O0(view, bundle)
        binding.bottomSheetToolbar.toolbarTitle.text = R(R.string.concerts_filter)

        binding.bottomSheetToolbar.closeButton.setOnClickListener(::onCloseClicked)
        binding.concertFilterList.adapter = filterAdapter
        // Bound to the view lifecycle, so list updates stop once the view is destroyed.
        viewModel.programs.observe(viewLifecycleOwner) {
            filterAdapter.submitList(it)
        }
    }

    private fun onCloseClicked(view: View) {
        O1()
    }
}

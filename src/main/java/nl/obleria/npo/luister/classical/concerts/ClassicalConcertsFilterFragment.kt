/*
 * Bottom sheet that lists programs and filters the classical concerts to the one tapped. It uses
 * the parent fragment's view model, so a filter set here is seen by the parent; that view model's
 * programs feed the list, and a tap filters, closes the sheet and tracks the program name.
 */
package nl.obleria.npo.luister.classical.concerts

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.binding.BottomSheetFilterBinding
import app.ui.dialog.BaseBottomSheetFragment
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.util.viewBindingDelegate
import ui.ProgramFilterAdapter

class ClassicalConcertsFilterFragment : BaseBottomSheetFragment() {
    // Shares the view model of the parent fragment
    private val viewModel: ClassicalConcertsViewModel by viewModels({ requireParentFragment() })

    override fun getLayoutResId() = R.layout.classical_concerts_filter_fragment
    private val binding by viewBindingDelegate(BottomSheetFilterBinding::bind)

    /**
     * Created on first use in onViewCreated; a null program name is tracked as an empty string.
     */
    private val filterAdapter by lazy {
        ProgramFilterAdapter {
            viewModel.filterByProgram(it)
            dismiss()
            viewModel.trackAddFavorite(it.name ?: "")
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.bottomSheetToolbar.toolbarTitle.text = getString(R.string.concerts_filter)

        binding.bottomSheetToolbar.toolbarCloseButton.setOnClickListener(::onCloseClicked)
        binding.concertFilterList.adapter = filterAdapter
        // Tied to the view lifecycle, so list updates stop once the sheet's view is destroyed.
        viewModel.programs.observe(viewLifecycleOwner) {
            filterAdapter.submitList(it)
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }
}

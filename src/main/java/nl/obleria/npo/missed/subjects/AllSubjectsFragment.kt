/*
 * Shows every subject as a selectable card in a centred, wrapping flexbox list and lets the user
 * save the choice. Toggles in SubjectAdapter call back into AllSubjectsViewModel.refreshSubjects,
 * which recomputes hasSelectedSubjects. That LiveData enables or dims the save button. Saving
 * tracks the stored subject names and then closes the host activity.
 */
package nl.obleria.npo.missed.subjects

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.databinding.CardListBinding
import nl.obleria.npo.luister.R

class AllSubjectsFragment : BindingFragment<CardListBinding>() {

    override val layoutRes: Int = R.layout.fragment_missed_all_subjects

    private val allSubjectsViewModel: AllSubjectsViewModel by viewModels { appComponent.viewModelFactory() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after each toggle, once the adapter has written the change to preferences, so
        // the view model re-derives the selection flag.
        val adapter = SubjectAdapter(allSubjectsViewModel.preferenceService, allSubjectsViewModel.analyticsService) {
            allSubjectsViewModel.refreshSubjects()
        }
        binding.list.adapter = adapter

        val flm = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.CENTER
        }
        binding.list.layoutManager = flm

        allSubjectsViewModel.subjectsLiveData.observe(viewLifecycleOwner, {
            // toList hands ListAdapter a new List instance on every emission, and a null value
            // submits null, which clears the list.
            adapter.submitList(it?.toList())
        })

        allSubjectsViewModel.hasSelectedSubjects.observe(viewLifecycleOwner, { hasSelectedSubjects ->
            binding.missedSaveSubjectsBtn.apply {
                // A missing value counts as false, so the button stays disabled until a selection
                // exists; at .1f alpha it is nearly invisible.
                isEnabled = hasSelectedSubjects == true
                alpha = if (hasSelectedSubjects == true) 1f else .1f
            }
        })

        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()

        binding.missedSaveSubjectsBtn.setOnClickListener {
            allSubjectsViewModel.saveSelectedSubjects()
            // Preferences are already written on each toggle, so saving only sends tracking before
            // finishing.
            requireActivity().finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

package nl.obleria.npo.missed.subjects

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import nl.obleria.npo.data.model.Subject
import nl.obleria.npo.data.service.TrackingManager

class SubjectViewModel(
    private val subject: Subject,
    private val analyticsService: TrackingManager,
    private val setSelectedCallback: (Subject) -> Unit
) : ViewModel(

) {

    val subjectId: String = subject.name

    // Live data for view for adapter
    val selectedLiveData = MutableLiveData(subject.selected)

    /**
     * Clicking happens at adapter, this function is from view-bindings
     */
    fun toggleSelected() {
        // Only a false value turns selection on; null is treated as selected and becomes false.
        subject.selected = selectedLiveData.value == false
        selectedLiveData.value = subject.selected

        // Runs after the flag changes so the adapter stores the new state.
        setSelectedCallback(subject)
    }
}

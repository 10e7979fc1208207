package nl.obleria.npo.missed.subjects

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import nl.obleria.npo.analytics.events.TrackingEvent
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.model.Subject
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.repository.SubjectRepository
import timber.log.Timber
import java.util.Locale

/**
 * Subjects view model of Missed
 */
class AllSubjectsViewModel(
    private val subjectRepository: SubjectRepository,
    val preferenceService: PreferenceService,
    val analyticsService: TrackingManager
) : DisposableViewModel() {

    val subjectsLiveData = MutableLiveData<Iterable<Subject>>()
    val hasSelectedSubjects = MutableLiveData<Boolean>()

    /**
     * Loading starts once per view model, so a recreated view reuses loaded subjects.
     */
    init {
        loadSubjects()
    }

    /**
     * Loads all available subjects
     */
    private fun loadSubjects() {
        // Errors are only logged; subjectsLiveData then stays unset and hasSelectedSubjects stays
        // null.
        subjectRepository
            .loadSubjects()
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { applySubjects(it) }
            )
            .addTo(disposables)
    }

    /**
     * Applies the given subjects and sets selection from preferences
     */
    private fun applySubjects(subjects: Iterable<Subject>) {
        val subjectNames = preferenceService.subjectNames
        // Only sets flags to true; a subject deselected by a toggle keeps its false flag because
        // these same objects are reused.
        subjects.forEach {
            if (subjectNames.contains(it.name)) {
                it.selected = true
            }
        }
        // Set before the list so the button state is current when the list arrives.
        hasSelectedSubjects.value = subjects.filter { it.selected }.any()
        this.subjectsLiveData.value = subjects
    }

    /**
     * Refreshes/updates the subjects from live data
     */
    fun refreshSubjects() {
        // Re-applies the already loaded objects without reloading; before loading finishes this
        // publishes an empty list and no selection.
        applySubjects(subjectsLiveData.value ?: emptyList())
    }

    /**
     * Tracks the selected subjects (from preferences)
     */
    fun saveSelectedSubjects() {
        preferenceService.subjectNames.forEach {
            // Example: a stored name "Sport" is tracked as "voorjou_cat_sport", lowercased with
            // the root locale.
            val subjectCat = "voorjou_cat_${it.lowercase(Locale.ROOT)}"
            analyticsService.trackClick(TrackingEvent.ForYouEvent(subjectCat))
        }
    }

}

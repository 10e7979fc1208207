/*
 * Loads the app's active events for observers as soon as the view model is created. A coroutine in
 * the view model scope asks the event repository for the active event and publishes its non-null
 * entries to appEvents.
 */
package nl.obleria.npo.luister.more

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.data.repository.EventRepository
import app.model.AppEvent
import nl.obleria.npo.luister.data.service.AnalyticsService

@SuppressLint("StaticFieldLeak")
class AppEventViewModel(
    private val eventRepository: EventRepository,
    private val analyticsService: AnalyticsService,
) : ViewModel() {

    /**
     * Starts as null, so observers can tell "not loaded yet" apart from an empty result; each load
     * replaces it with a non-null list.
     */
    val appEvents = MutableLiveData<List<AppEvent>?>(null)

    private val loadingState = MutableLiveData(LoadingAndSearchState.INITIAL_LOADING)
    private val state: LiveData<LoadingAndSearchState> = loadingState

    init {
        loadAppEvent()
    }

    enum class LoadingAndSearchState {
        INITIAL_LOADING,
        SEARCHING,
        FOUND_ITEMS,
        NO_ITEMS,
        ERROR,
    }

    fun loadAppEvent() {
        viewModelScope.launch {
            val data = eventRepository.getActiveEvent()
            // Setting value directly works because viewModelScope launches on the main thread;
            // null entries in the repository's current value are dropped.
            appEvents.value = data.value.filterNotNull()
        }
    }
}

/*
 * Drives the programs list screen by fetching programs from the repository in the chosen sort
 * order and publishing them in podcasts, with a DataState in state. The first fetch starts on
 * construction using the first sort option. Choosing a different sort sets LOADING and fetches
 * again. Page views and sort-title searches are reported to analytics under one fixed page
 * context.
 */
package nl.obleria.npo.luister.programs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.events.AnalyticsEvent2 as AnalyticsEvent
import analytics.events.ChapterPageEvent
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.model.Program
import nl.obleria.npo.luister.data.repository.ProgramRepository
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.util.extensions.isNotNull
import nl.obleria.npo.luister.util.sort.SortOption

class ProgramsViewModel(private val programRepository: ProgramRepository, private val analyticsService: AnalyticsService) : ViewModel() {
    /**
     * Every event this view model sends uses this same programs index context.
     */
    private val pageContext: ChapterPageEvent by lazy { ChapterPageEvent.ProgramsIndex }

    val state = MutableLiveData(DataState.INITIAL)
    val sortOptions = listOf(
        SortOption.UpcomingFirst,
        SortOption.AlphabeticAZ,
        SortOption.AlphabeticZA,
    )
    var sortOption: SortOption = sortOptions.first()
    val podcasts = MutableLiveData<List<Program>>()

    init {
        fetchProgramList()
    }

    fun sortPodcasts(sort: SortOption) {
        viewModelScope.launch {
            // Picking the option that is already active does nothing, so there is no LOADING state
            // and no refetch.
            if (sort == sortOption) return@launch

            sortOption = sort
            state.value = DataState.LOADING
            fetchProgramList()
        }
    }

    fun trackSearch(title: String) {
        analyticsService.trackEvent(pageContext, AnalyticsEvent.ProgramsSortTitleEvent(title))
    }

    fun fetchProgramList() {
        viewModelScope.launch {
            val result = programRepository.getPrograms(sortOption)
            podcasts.value = result.value
            // An error gives ERROR even if values came back; otherwise an empty list gives EMPTY
            // and a non-empty one gives SUCCESS.
            state.value = if (isNotNull(result.error)) {
                DataState.ERROR
            } else if (result.value.isEmpty()) {
                DataState.EMPTY
            } else if (result.value.isNotEmpty()) {
                DataState.SUCCESS
            } else {
                DataState.LOADING
            }
        }
    }
    fun trackPageView() {
        analyticsService.trackPageView(pageContext)
    }
}

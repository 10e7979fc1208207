/*
 * Holds the concerts list state: a paged stream of concerts, the program filter list, the chosen
 * program and the sort option. Every filter or sort change goes through refreshConcerts, which
 * builds a new paging source and pushes it into pagingSourceLiveData. The concerts stream switches
 * onto that source with a new Pager cached in viewModelScope. On construction the first page load
 * starts before the filters arrive. The filters then load asynchronously, get an "Alles" entry in
 * front, and set dataState.
 */
package nl.obleria.npo.luister.classical.concerts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.liveData
import analytics.events.AnalyticsEvent2 as AnalyticsEvent
import analytics.events.ChapterPageEvent as PageContext
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.data.datasource.ClassicalConcertsPagingSource
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.model.Program
import nl.obleria.npo.luister.data.repository.ClassicalRepository
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.util.extensions.isNotNull
import nl.obleria.npo.luister.util.sort.SortOption

class ClassicalConcertsViewModel internal constructor(
    private val classicalRepository: ClassicalRepository,
    private val analyticsService: AnalyticsService,
) : ViewModel() {

    val dataState = MutableLiveData(DataState.INITIAL)

    val sortOptions = listOf(
        SortOption.Newest,
        SortOption.Oldest,
        SortOption.AlphabeticAZbyTitle,
        SortOption.AlphabeticZAbyTitle,
    )

    var sortOption = sortOptions.first()

    private var initialLoad = true

    private val pagingSourceLiveData = MutableLiveData<ClassicalConcertsPagingSource>()
    val programs = MutableLiveData<List<Program>>()
    val selectedProgram = MutableLiveData<Program>()

    /**
     * Each new paging source replaces the previous Pager, so a filter or sort change restarts the
     * list from its first page.
     */
    val concerts = pagingSourceLiveData.switchMap { pagingSource ->
        Pager(
            config = createPagingConfig(),
            pagingSourceFactory = { pagingSource },
        ).liveData.cachedIn(viewModelScope)
    }

    private val pageContext: PageContext by lazy { PageContext.ConcertsIndex }

    /**
     * Order matters here: the first load runs while selectedProgram is still null, so it asks for
     * concerts without a program.
     */
    init {
        refreshConcerts()
        getConcertFilters()
    }

    /**
     * Loads pages of 10 items and fetches the next page when the user is within 10 items of the
     * end of the loaded data.
     */
    private fun createPagingConfig() = PagingConfig(
        pageSize = 10,
        prefetchDistance = 10,
    )

    fun filterByProgram(program: Program) {
        viewModelScope.launch {
            // Selecting the program that is already selected does nothing, so the list is not
            // reloaded.
            if (program == selectedProgram.value) return@launch
            selectedProgram.value = program

            refreshConcerts()
        }
    }

    fun refreshConcerts() {
        updatePagingSource(sortOption.orderBy, sortOption.orderDirection, selectedProgram.value)

        initialLoad = false
    }

    fun sortItems(sort: SortOption) {
        viewModelScope.launch {
            if (sort == sortOption) return@launch
            sortOption = sort

            refreshConcerts()
        }
    }

    fun trackAddFavorite(title: String) {
        analyticsService.trackEvent(pageContext = pageContext, event = AnalyticsEvent.ConcertsFilterEvent(title))
    }

    fun trackRemoveFavorite(title: String) {
        analyticsService.trackEvent(pageContext = pageContext, event = AnalyticsEvent.ConcertsSortEvent(title))
    }

    /**
     * Each call creates a new paging source for the given order and program.
     */
    fun updatePagingSource(
        orderBy: String,
        orderDirection: String,
        program: Program?,
    ) {
        pagingSourceLiveData.value = ClassicalConcertsPagingSource(
            classicalRepository,
            orderBy,
            orderDirection,
            program,
        )
    }

    fun trackPageView() {
        analyticsService.trackPageView(pageContext = pageContext)
    }

    private fun getConcertFilters() {
        viewModelScope.launch {
            // The "Alles" entry comes first and is selected by default
            val emptyFilter = Program(name = "Alles")
            // Setting selectedProgram here does not start a reload. Later refreshes pass the
            // "Alles" Program instead of null.
            classicalRepository.getClassicalConcertFilters().also {
                val concertFilters = listOf(emptyFilter) + it.value
                selectedProgram.value = concertFilters.first()
                programs.value = concertFilters

                // An error takes precedence over empty. The emptiness check uses the repository
                // list without "Alles", so zero filters gives programs = [Alles] and EMPTY.
                dataState.value = when {
                    isNotNull(it.error) -> DataState.ERROR
                    it.value.isEmpty() -> DataState.EMPTY
                    else -> DataState.SUCCESS
                }
            }
        }
    }
}

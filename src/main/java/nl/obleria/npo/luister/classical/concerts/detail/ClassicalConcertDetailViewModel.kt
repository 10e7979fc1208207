/*
 * Holds the state of a classical concert detail screen and reports its analytics.
 * getClassicalConcertById loads a concert through the repository, passes the first result to
 * setConcert, and then publishes a load state in dataState. setConcert fills both the concert and
 * the performance-list LiveData, and isFavorite is derived from that concert. The two analytics
 * page contexts are built lazily from whatever concert and performance are set when they are first
 * read, so tracking calls should come after setConcert and, for performance pages, after
 * setPerformance.
 */
package nl.obleria.npo.luister.classical.concerts.detail

import analytics.events.AnalyticsEvent2
import analytics.events.ChapterPageEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.favorites.FavoriteItem
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.data.model.ClassicalConcert
import nl.obleria.npo.luister.data.model.ClassicalPerformance
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.repository.ClassicalRepository
import nl.obleria.npo.luister.data.repository.PlayerItemProgressRepository
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.favorites.FavoritesManager
import nl.obleria.npo.luister.util.extensions.isNotNull

class ClassicalConcertDetailViewModel(
    val classicalRepository: ClassicalRepository,
    private val favoritesManager: FavoritesManager,
    private val playerItemProgressRepository: PlayerItemProgressRepository,
    private val analyticsService: AnalyticsService
) : ViewModel() {

    val dataState: MutableLiveData<DataState> = MutableLiveData(DataState.INITIAL)
    val concertLiveData = MutableLiveData<ClassicalConcert>()
    val concertIdLiveData = MutableLiveData<List<ClassicalPerformance>>()
    val performanceLiveData = MutableLiveData<ClassicalPerformance>()

    /**
     * This emits only after concertLiveData holds a concert. It is recomputed whenever the
     * favorites flow or the concert changes, matching favorite entries against concert.favoriteId.
     */
    val isFavorite: LiveData<Boolean> = favoritesManager.favoritesFlow.asLiveData().switchMap { favorites ->
        concertLiveData.map { concert ->
            favorites.any { it == concert.favoriteId }
        }
    }

    // Broadcaster names are joined with "_|_" for the analytics page context.
    private val pageContextConcert by lazy {
        // Computed once, on first access, from the concert set at that moment. A later setConcert
        // does not change it, and if no concert is set yet the name becomes "" and the other
        // fields null.
        concertLiveData.value.let { concert ->
            ChapterPageEvent.ConcertsTitle(
                concert?.name ?: "",
                concert?.coreBroadcasters?.joinToString("_|_") { it.name.orEmpty() },
                concert?.radioProgrammes?.name
            )
        }
    }

    /**
     * Also fixed at first access, taking the performance and concert current at that point. A
     * performance chosen later through setPerformance is not reflected.
     */
    private val pageContextPerformance by lazy {
        performanceLiveData.value.let { performance ->
            concertLiveData.value.let { concert ->
                ChapterPageEvent.ConcertsDetail(
                    performance?.name ?: "",
                    concert?.name ?: "",
                    concert?.coreBroadcasters?.joinToString("_|_") { it.name.orEmpty() },
                    concert?.radioProgrammes?.name,
                    performance?.mid
                )
            }
        }
    }

    fun getClassicalConcertById(id: String) {
        // LOADING is set synchronously, so observers see it before the coroutine starts the
        // request.
        dataState.value = DataState.LOADING
        viewModelScope.launch {
            val result = classicalRepository.getClassicalConcertById(id)
            // Only the first returned concert is used. An empty result leaves the current concert
            // untouched.
            result.value.firstOrNull()?.let {
                setConcert(it)
            }
            // An error takes precedence over emptiness. For example, an error together with an
            // empty list yields ERROR, not EMPTY. The concert is set before this, so observers
            // have it by the time SUCCESS arrives.
            dataState.value = when {
                isNotNull(result.error) -> DataState.ERROR
                result.value.isEmpty() -> DataState.EMPTY
                else -> DataState.SUCCESS
            }
        }
    }

    fun setConcert(concert: ClassicalConcert) {
        concertLiveData.value = concert
        // Despite its name, concertIdLiveData receives the concert's performance list, which
        // replaces any list held before.
        concertIdLiveData.value = concert.classicalPerformances
    }

    fun setPerformance(performance: ClassicalPerformance) {
        performanceLiveData.value = performance
    }

    /**
     * Suspending pass-through, so it must be called from a coroutine.
     */
    suspend fun fetchConcert(id: String) = playerItemProgressRepository.loadPlayerItem(id)

    fun trackPageView(isPerformanceDetail: Boolean = false) {
        // The default false selects the concert context. Passing true selects the performance
        // context.
        val pageContext = if (isPerformanceDetail) pageContextPerformance else pageContextConcert
        pageContext.let(analyticsService::trackPage)
    }

    fun toggleFavorite(item: FavoriteItem) {
        favoritesManager.addOrRemoveFromFavorites(item)
    }

    fun trackShareClick() {
        // Reports under the concert page context with the concert's name, or "" when no concert is
        // set. The two tracking methods below follow the same pattern.
        analyticsService.trackEvent(pageContextConcert, AnalyticsEvent2.ConcertsFavoriteEvent(
            concertLiveData.value?.name ?: ""))
    }

    fun trackDownloadClick() {
        analyticsService.trackEvent(pageContextConcert, AnalyticsEvent2.ConcertsPlayBlockEvent(
            concertLiveData.value?.name ?: ""))
    }

    fun trackPlayClick() {
        analyticsService.trackEvent(pageContextConcert, AnalyticsEvent2.ConcertsPlayAllEvent(
            concertLiveData.value?.name ?: ""))
    }
}

/*
 * Holds the library screen's load state and the player item progress stream as LiveData. It also
 * sends page views and show-all clicks to the analytics service, each with its own page context.
 * The progress LiveData wraps the repository flow through asLiveData, which collects only while
 * the LiveData has active observers.
 */
package nl.obleria.npo.luister.library

import analytics.events.AnalyticsEvent2
import analytics.events.ChapterPageEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.repository.PlayerItemProgressRepository
import nl.obleria.npo.luister.data.service.AnalyticsService

class LibraryViewModel(
    playerItemProgressRepository: PlayerItemProgressRepository,
    private val analyticsService: AnalyticsService
) : ViewModel() {

    val state = MutableLiveData(DataState.INITIAL)
    val playerItemProgress = playerItemProgressRepository.progressFlow.asLiveData()

    private val pageData: MutableLiveData<Any> = MutableLiveData()
    /**
     * The page contexts are resolved lazily and passed as the context of each tracked event.
     */
    private val pageContext: ChapterPageEvent by lazy { ChapterPageEvent.MyListeningIndex }
    private val pageContextFavoritesShowAll: ChapterPageEvent by lazy { ChapterPageEvent.MyListeningSeeAllRoot }
    private val pageContextDownloadsShowAll: ChapterPageEvent by lazy { ChapterPageEvent.MyListeningSeeAll }

    fun setState(state: DataState) {
        // The value is set inside viewModelScope, which runs on the main thread, so callers need
        // not be on it. Nothing is set once the ViewModel is cleared.
        viewModelScope.launch {
            this@LibraryViewModel.state.value = state
        }
    }

    fun onDownloadsShowAllClicked() =
        analyticsService.trackEvent(pageContextDownloadsShowAll, AnalyticsEvent2.MyListeningDownloadEvent)

    fun onFavoritesShowAllClicked() =
        analyticsService.trackEvent(pageContextFavoritesShowAll, AnalyticsEvent2.MyListeningFavoritesEvent)

    fun trackPageView() = analyticsService.trackPageView(pageContext)
}

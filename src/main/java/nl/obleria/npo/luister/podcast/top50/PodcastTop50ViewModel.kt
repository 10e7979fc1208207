/*
 * Loads the 50 most popular podcasts across all categories and exposes them, with a load state, as
 * LiveData for the top-50 screen. The fetch starts in init, and fetchPodcastTop50List can be
 * called again to retry. The class also sends analytics for the screen and for item clicks.
 */
package nl.obleria.npo.luister.podcast.top50

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.events.AnalyticsEvent2
import analytics.events.ChapterPageEvent
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.model.Podcast
import nl.obleria.npo.luister.data.repository.PodcastRepository
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.util.extensions.isNotNull
import nl.obleria.npo.luister.util.sort.SortOption

class PodcastTop50ViewModel
constructor(
    private val podcastRepository: PodcastRepository,
    private val analyticsService: AnalyticsService
) : ViewModel() {

    // This is the page context for the top-50 index screen, and trackScreen uses it.
    private val pageContext by lazy { ChapterPageEvent.Top50Index }

    // The value is null until the first fetch completes, and it stays null when the result carries
    // no value.
    val podcastTop50LiveData: MutableLiveData<List<Podcast>?> = MutableLiveData<List<Podcast>?>(null)
    val dataStateLiveData = MutableLiveData(DataState.INITIAL)

    init {
        fetchPodcastTop50List()
    }

    fun fetchPodcastTop50List() {
        // LOADING is set synchronously, before the coroutine starts, so observers see it before
        // any result.
        dataStateLiveData.value = DataState.LOADING
        viewModelScope.launch {
            // A null category, popular sort order and a limit of 50 give the overall top 50.
            val podcastOverviewResult = podcastRepository.getPodcastsForCategory(
                null,
                SortOption.Popular,
                50
            )

            // The list is published before the state, so it is in place when SUCCESS or EMPTY
            // arrives.
            podcastTop50LiveData.value = podcastOverviewResult.value

            dataStateLiveData.value = when {
                // An error takes precedence over the value. Without an error the value must be
                // non-null, or the !! throws.
                isNotNull(podcastOverviewResult.error) -> DataState.ERROR
                podcastOverviewResult.value!!.isEmpty() -> DataState.EMPTY
                else -> DataState.SUCCESS
            }
        }
    }

    fun trackClickOnTop50Item(podcast: Podcast) {
        // A missing name or mid becomes an empty string. Broadcaster names are joined with "_|_",
        // so A and B give "A_|_B", and a null broadcaster list stays null.
        val pageContext by lazy {
            ChapterPageEvent.PodcastDetail(
                podcast.name ?: "",
                podcast.coreBroadcasters?.joinToString("_|_") { it.name.orEmpty() },
                podcast.mid ?: ""
            )
        }
        // The click event is attributed to the clicked podcast's detail page, not to the index
        // page.
        analyticsService.trackEvent(pageContext, AnalyticsEvent2.Top50OpenDetailEvent)
    }

    fun trackScreen() {
        analyticsService.trackPage(pageContext)
    }
}

/*
 * Loads the podcasts, keeps the ones whose ids match stored bookmark identifiers, and filters that
 * list by the search text by name prefix. podcastsLiveData holds the followed list, and
 * filteredPodcasts recomputes whenever it or searchText changes. When a search matches nothing,
 * noResults is set and the four most popular podcasts are shown instead. Choosing a list order
 * reloads the list, and choosing a sort order also saves it and sends tracking events.
 */
package nl.obleria.npo.podcast

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.dratarel.esap.player.metadata.MetadataRepository
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.TrackingEvent
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.data.model.PodcastSortOrder
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.repository.PodcastRepository
import nl.obleria.npo.util.CombinedLiveData
import nl.obleria.npo.widget.ResourceItem
import timber.log.Timber

class PodcastListViewModel(private val podcastRepository: PodcastRepository, val analyticsService: TrackingManager, val bookmarkModel: MetadataRepository) : DisposableViewModel() {

    val podcastsLiveData = MediatorLiveData<List<Podcast>>()
    val searchText = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    private var sortOrder = PodcastSortOrder.POPULAR
    private var listOrder = SortOrder.ADDED

    val listOrderValues: List<SortOrder>
        get() = listOf(*SortOrder.values())

    /**
     * A null list gives an empty list. A null or blank name gives the list unchanged. Otherwise it
     * keeps the podcasts whose names start with the text, ignoring case, and a null name counts as
     * "".
     */
    private fun filterPodcastsByName(name: String?, podcasts: List<Podcast>?): List<Podcast> {
        if (podcasts != null) {
            noResults.value = false
            name?.let {
                if (it.isNotBlank()) {
                    val filtered = podcasts.filter { podcast ->
                        (podcast.name ?: "").startsWith(it, ignoreCase = true)
                    }
                    // Example: searching "xyz" over 10 podcasts with no match gives the 4 with the
                    // lowest popularityRank, ascending, and sets noResults to true.
                    if (filtered.isEmpty() && podcasts.isNotEmpty()) {
                        // no search results show top4
                        noResults.value = true
                        return podcasts.sortedBy { podcast ->
                            podcast.popularityRank
            }.take(4)
                    } else {
                        return filtered
                    }
                }
            }
            return podcasts
        }
        return emptyList()
    }

    fun resetSearch() {
        searchText.value = ""
        // searchToggle stays true after this call, and the fragment's observer reacts by hiding
        // the search unless the field is in use.
        searchToggle.value = true
    }

    fun showSearch() {
        searchVisible.value = true
    }

    val filteredPodcasts = CombinedLiveData(podcastsLiveData, searchText) { p, q -> filterPodcastsByName(q, p) }

    val noResults = MutableLiveData<Boolean>()
    val searchVisible = MutableLiveData<Boolean>()
    val searchToggle = MutableLiveData<Boolean>(false)

    fun loadPodcasts() {
        // postValue is used here so the flag can be set from any thread.
        loading.postValue(true)
        disposables += podcastRepository.getPodcasts(PodcastSortOrder.POPULAR).subscribeBy(
            onError = {
                loading.value = false
                Timber.e(it)
            },
            onSuccess = { podcasts ->
                val followedPodcasts = mutableListOf<Podcast>()
                val bookmarks = bookmarkModel.storedIdentifiers.blockingFirst()
                val identifiers = bookmarks.map{s -> s.split('_').last()}.distinct()
                identifiers.forEach { id ->
                    podcasts.forEach {
                        // The result keeps the bookmark order, because the outer loop runs over
                        // identifiers, until the alphabetical sort below.
                        if (id == "${it.id}") {
                            followedPodcasts.add(it)
                        }
                    }
                }
                if (listOrder == SortOrder.ALPHABET && followedPodcasts.size > 1) {
                    // sortBy on a nullable name puts podcasts with no name first.
                    followedPodcasts.sortBy {
                        it.name
                    }
                }
                podcastsLiveData.value = followedPodcasts
                loading.value = false
            })
    }

    fun onOptionSelected(option: Any?) {
        // The option must be both a ResourceItem and the matching enum. Choosing the current value
        // again does nothing.
        if (option is ResourceItem && option is SortOrder && option != listOrder) {
            listOrder = option
            loadPodcasts()
        } else if (option is ResourceItem && option is PodcastSortOrder && option != sortOrder) {
            sortOrder = option
            // The saved value is the enum's toString().
            PreferenceService(analyticsService.context).setPodcastSorting(option.toString())
            loadPodcasts()
            when (sortOrder) {
                PodcastSortOrder.ALPHABET -> {
                    analyticsService.trackEvent(AnalyticsPage.PODCASTS_ALPHABETICALLY)
                    analyticsService.trackClick(TrackingEvent.PodcastsAlphabeticalEvent)
                }
                PodcastSortOrder.POPULAR -> {
                    analyticsService.trackEvent(AnalyticsPage.PODCASTS_POPULAR)
                    analyticsService.trackClick(TrackingEvent.PodcastsPopularEvent)
                }
                PodcastSortOrder.UPDATED -> {
                    analyticsService.trackEvent(AnalyticsPage.PODCASTS_RECENT)
                    analyticsService.trackClick(TrackingEvent.PodcastsRecentEvent)
                }
            }
        }
    }
}

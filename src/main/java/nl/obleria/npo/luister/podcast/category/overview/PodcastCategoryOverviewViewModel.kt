/*
 * Loads the podcasts of a category, or the podcasts and episodes of a theme, for the overview
 * screen, and reports analytics events. categoryId must be set before either fetch runs. Both
 * fetches set dataState to LOADING first, then to ERROR, EMPTY or SUCCESS once the repository
 * answers, and they publish their lists through LiveData. sortPodcasts stores a new sort option
 * and restarts the category fetch, which cancels any category fetch still running. The tracking
 * methods build a page context from a title, chapter names or broadcaster names and pass it to the
 * analytics service.
 */
package nl.obleria.npo.luister.podcast.category.overview

import analytics.events.AnalyticsEvent2 as AnalyticsEvent
import analytics.events.ChapterPageEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.model.Podcast
import nl.obleria.npo.luister.data.repository.PodcastRepository
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.favorites.FavoritesManager
import nl.obleria.npo.luister.util.extensions.isNotNull
import nl.obleria.npo.luister.util.sort.SortOption

class PodcastCategoryOverviewViewModel(
    val podcastRepository: PodcastRepository,
    private val favoritesManager: FavoritesManager,
    private val analyticsService: AnalyticsService,
) : ViewModel() {

    var categoryId: String? = null
    val dataState = MutableLiveData(DataState.INITIAL)
    val sortOptions = listOf(
        SortOption.Popular,
        SortOption.PodcastOverviewNewest,
        SortOption.AlphabeticAZ,
        SortOption.AlphabeticZA,
    )
    /**
     * The sort starts as Popular, the first entry of sortOptions.
     */
    var sortOption = sortOptions.first()
    val podcasts = MutableLiveData<List<Podcast>?>(null)
    val themePodcasts = MutableLiveData<List<Podcast>?>(null)
    val themeEpisodes = MutableLiveData<List<Episode>?>(null)
    /**
     * Only the category fetch is kept here. The theme fetch is launched without a reference, so it
     * is never cancelled by a later call.
     */
    private var categoryFetchJob: Job? = null

    fun trackClickOnSortOption(title: String) {
        // The lazy value is created only when it is first read, and trackEvent reads it right
        // away.
        val pageContext: ChapterPageEvent by lazy { ChapterPageEvent.DiscoverIndex(title) }
        analyticsService.trackEvent(
            pageContext,
            AnalyticsEvent.DiscoverSortEvent(title),
        )
    }

    fun fetchPodcastsForCategory() {
        dataState.value = DataState.LOADING
        // Cancelling the previous job keeps a slower, older request, for example one with the old
        // sort order, from overwriting the newer result.
        categoryFetchJob?.cancel()
        categoryFetchJob = viewModelScope.launch {
            val data = podcastRepository.getPodcastsForCategory(categoryId, sortOption)
            // The repository turns a cancellation into an error result; a replaced fetch stops here.
            ensureActive()
            podcasts.value = data.value
            // An error wins over an empty list. A result that has an error and no podcasts becomes
            // ERROR, not EMPTY.
            dataState.value = when {
                isNotNull(data.error) -> DataState.ERROR
                data.value.isEmpty() -> DataState.EMPTY
                else -> DataState.SUCCESS
            }
        }
    }

    fun fetchPodcastsOrEpisodesForTheme() {
        dataState.value = DataState.LOADING
        viewModelScope.launch {
            // With a null categoryId the repository is not called and data stays null, so the !!
            // on the next line throws inside the coroutine.
            val data = categoryId?.let { podcastRepository.getPodcastsAndEpisodesForTheme(it) }

            themePodcasts.value = data!!.podcasts
            themeEpisodes.value = data.episodes

            dataState.value = when {
                isNotNull(data.error) -> DataState.ERROR
                // EMPTY applies only when the podcast list and the episode list are both empty. If
                // either list has items, the state is SUCCESS.
                data.podcasts.isEmpty() && data.episodes.isEmpty() -> DataState.EMPTY
                else -> DataState.SUCCESS
            }
        }
    }

    fun setPageLoadTracker(title: String) {
        val pageContext: ChapterPageEvent by lazy { ChapterPageEvent.DiscoverIndex(title) }
        analyticsService.trackPageLoad(pageContext)
    }

    fun sortPodcasts(sort: SortOption) {
        viewModelScope.launch {
            // Choosing the option already in use returns without a new fetch, so the current list
            // and state stay as they are.
            if (sort == sortOption) {
                return@launch
            }

            sortOption = sort
            fetchPodcastsForCategory()
        }
    }

    fun trackClickOnEpisodeItem(episode: Episode) {
        val pageContext: ChapterPageEvent by lazy {
            ChapterPageEvent.GenericEvent(
                episode.chapters?.map { it.name }?.joinToString("_|_"),
                episode.name,
            )
        }
        analyticsService.trackEvent(
            pageContext,
            AnalyticsEvent.DiscoverOpenDetailEvent,
        )
    }

    fun trackClickOnPodcastItem(podcast: Podcast) {
        val pageContext: ChapterPageEvent by lazy {
            ChapterPageEvent.GenericEvent(
                podcast.coreBroadcasters?.map { it.name }?.joinToString("_|_"),
                podcast.name,
            )
        }
        analyticsService.trackEvent(
            pageContext,
            AnalyticsEvent.DiscoverOpenDetailEvent,
        )
    }
}

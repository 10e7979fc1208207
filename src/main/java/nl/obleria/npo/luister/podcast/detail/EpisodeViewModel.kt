/*
 * Holds the state behind an episode detail screen as LiveData: the current episode, whether it was
 * fully played, whether it shows in continue listening, and its download state. An episode arrives
 * through setEpisode, either directly, from a search result looked up in the podcast repository,
 * or from a player item looked up by its type. setEpisode then loads saved progress to derive the
 * played and continue-listening flags. Download, completion and continue-listening actions act on
 * whichever episode is current. Every analytics call reports one page state built lazily from the
 * episode, so setEpisode must run before the first tracking call for that state to carry episode
 * data.
 */
package nl.obleria.npo.luister.podcast.detail

import analytics.events.AnalyticsEvent2
import analytics.events.ChapterPageEvent
import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.model.SearchResult
import com.google.android.material.snackbar.Snackbar
import service.OfflineManager
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.Constants
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.model.PlayerItemType
import nl.obleria.npo.luister.data.model.SearchFilterType
import nl.obleria.npo.luister.data.model.StartDownloadError
import nl.obleria.npo.luister.data.repository.PlayerItemProgressRepository
import nl.obleria.npo.luister.data.repository.PodcastRepository
import nl.obleria.npo.luister.data.repository.ProgramRepository
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.data.service.DataStoreManager
import nl.obleria.npo.luister.util.showStartDownloadButMobileDataDisabled
import nl.obleria.npo.luister.util.showStartDownloadButNoConnection
import player.PlayerItem
import player.toEpisodeType

class EpisodeViewModel(
    val podcastRepository: PodcastRepository,
    val programRepository: ProgramRepository,
    val playerItemProgressRepository: PlayerItemProgressRepository,
    private val dataStoreManager: DataStoreManager,
    private val offlineManager: OfflineManager,
    private val analyticsService: AnalyticsService,
) : ViewModel() {
    val searchResults = MutableLiveData<List<Episode>>()
    val episode = MutableLiveData<Episode?>()
    val playedState = MutableLiveData<Boolean>(false)
    val isContinueListening = MutableLiveData<Boolean>(false)

    /**
     * Replaced on every setEpisode call, so observers attached earlier keep watching the previous
     * episode's download state and must re-observe after the episode changes.
     */
    var downloadStatus: LiveData<*> = MutableLiveData<Any?>()
        private set

    /**
     * Built once, on first access, from the episode held at that moment; later setEpisode calls do
     * not rebuild it. With no episode set, the date and parent name become empty strings and the
     * chapter list and guid become null. Chapter names are joined with "_|_", so chapters A and B
     * give "A_|_B".
     */
    private val pageState by lazy {
        ChapterPageEvent.PodcastEpisode(
            episode.value?.from?.format(Constants.isoDateFormatter) ?: "",
            episode.value?.parentName ?: "",
            episode.value?.chapters?.map { it.name }?.joinToString("_|_"),
            episode.value?.guid
        )
    }

    private fun showNoContentSnackbar(view: View, context: Context) {
        Snackbar.make(
            view,
            context.getString(R.string.search_no_content_found),
            context.resources.getInteger(R.integer.default_snackbar_duration)
        ).show()

    }

    /**
     * Each track method sends the same lazily built page state together with one fixed event.
     */
    fun trackPlayback() {
        analyticsService.trackEvent(pageState, AnalyticsEvent2.PodcastEpisodeDownloadEvent)
    }

    fun trackPausePlayback() {
        analyticsService.trackEvent(pageState, AnalyticsEvent2.PodcastEpisodeGoToPodcastEvent)
    }

    fun trackSkipForward() {
        analyticsService.trackEvent(pageState, AnalyticsEvent2.PodcastEpisodeStartPlayEvent)
    }

    fun trackSkipBackward() {
        analyticsService.trackEvent(pageState, AnalyticsEvent2.PodcastEpisodeAddToQueueEvent)
    }

    fun trackSpeedChange() {
        analyticsService.trackEvent(pageState, AnalyticsEvent2.PodcastEpisodeRemoveFromQueueEvent)
    }

    fun trackShare() {
        analyticsService.trackEvent(pageState, AnalyticsEvent2.HomeContinueListeningRemoveEvent)
    }

    fun trackSleepTimer() {
        analyticsService.trackEvent(pageState, AnalyticsEvent2.PodcastEpisodeMarkPlayedEvent)
    }

    fun trackAddToList() {
        analyticsService.trackEvent(pageState, AnalyticsEvent2.PodcastEpisodeShareEvent)
    }

    /**
     * Does nothing when no episode is set; otherwise it removes a downloaded copy or tries to
     * start a download.
     */
    fun downloadOrDeleteItem(context: Context) {
        val episode = episode.value ?: return
        viewModelScope.launch {
            if (offlineManager.isItemDownloaded(episode)) {
                offlineManager.removeItem(episode)
            } else {
                when (offlineManager.startDownloadIfPermitted(context, episode, null)
                ) {
                    StartDownloadError.NO_CONNECTION -> {
                        // The retry re-enters this method, which checks the download state again
                        // before trying once more.
                        showStartDownloadButNoConnection(context) {
                            downloadOrDeleteItem(context)
                        }
                    }
                    StartDownloadError.MOBILE_DATA_DISABLED -> showStartDownloadButMobileDataDisabled(
                        context
                    ) {
                        // The callback repeats the download with true in place of null as the last
                        // argument.
                        viewModelScope.launch {
                            offlineManager.startDownloadIfPermitted(context, episode, true)
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    fun getEpisodeBySearchItem(view: View, context: Context, item: SearchResult) {
        viewModelScope.launch {
            // A result without an id ends the coroutine silently, with no snackbar.
            val id = item.id ?: return@launch
            // Only podcast episode results are fetched; any other type yields an empty list and so
            // falls through to the no-content snackbar.
            val data = when (item.type?.type) {
                SearchFilterType.PODCAST_EPISODE -> {
                    podcastRepository.getEpisodeById(id)
                }
                else -> {
                    emptyList()
                }
            }

            val dataAsSearchResult = data.firstOrNull()

            if (dataAsSearchResult != null) setEpisode(dataAsSearchResult)
            else showNoContentSnackbar(view, context)
        }
    }

    fun removeEpisodeFromContinueListening() {
        // The id is read before launching, so the update targets the episode that was current at
        // call time even if setEpisode runs meanwhile.
        val id = episode.value?.id
        viewModelScope.launch {
            if (id != null) {
                playerItemProgressRepository.updateVisibilityInContinueListening(id, false)
            }
        }
    }

    fun setEpisode(episode: Episode) {
        this.episode.value = episode
        this.downloadStatus = offlineManager.getContentHelper(episode).downloadState.asLiveData()

        viewModelScope.launch {
            // A missing id is looked up as the empty string.
            val savedPlayerItem = fetchPlayerItemProgress(episode.id ?: "")
            val progress = savedPlayerItem?.progressInSeconds ?: 0.0
            playedState.value = savedPlayerItem?.fullyPlayed ?: false

            // The repository is only asked when saved progress exceeds 60: progress 61.0 triggers
            // the lookup, while 60.0 or no saved item sets false. A null answer from the
            // repository also counts as false.
            if (progress > 60) {
                isContinueListening.value =
                    playerItemProgressRepository.isVisibleInContinueListening(episode.id ?: "") == true
            } else {
                isContinueListening.value = false
            }
        }

    }

    /**
     * Returns early when no episode is set or the played flag is null.
     */
    fun toggleCompleted() {
        val current = episode.value ?: return
        val status = playedState.value ?: return
        // Saves progress equal to the episode's full duration along with the inverted flag, then
        // updates the LiveData to match.
        playerItemProgressRepository.savePlayerItemProgress(
            current,
            current.duration.toDouble(),
            !status
        )
        playedState.value = !status
    }

    fun setEpisodeWithPlayerItem(item: PlayerItem) {
        viewModelScope.launch {
            // Shows a provisional episode built from the player item at once, so the screen has
            // data before the repository answers.
            setEpisode(
                Episode(
                    type = toEpisodeType(item.type.name),
                    id = item.streamUrl,
                    feedId = item.description2,
                    name = item.title,
                    imageUrl = item.id,
                    audioUrl = item.category
                )
            )

            // Each player item type uses its own repository lookup keyed by the stream url; other
            // types give an empty list, which leaves the provisional episode in place.
            val data = when (item.type) {
                PlayerItemType.PODCAST_EPISODE -> podcastRepository.getEpisodeById(item.streamUrl)
                PlayerItemType.PROGRAM_EPISODE -> programRepository.getBroadcastById(item.streamUrl)
                PlayerItemType.PROGRAM_FRAGMENT -> programRepository.getBroadcastFragmentById(item.streamUrl)
                else -> {
                    emptyList()
                }
            }
            val dataAsSearchResult = data.getOrNull(0)

            if (dataAsSearchResult != null) {
                // This second setEpisode call replaces the episode, reloads progress and swaps
                // downloadStatus again.
                setEpisode(dataAsSearchResult)
            }
        }
    }

    private suspend fun fetchPlayerItemProgress(id: String) =
        playerItemProgressRepository.loadPlayerItem(id)

    /**
     * Reports a page view with the lazily built page state.
     */
    fun trackScreenView() {
        analyticsService.trackPageView(pageState)
    }
}

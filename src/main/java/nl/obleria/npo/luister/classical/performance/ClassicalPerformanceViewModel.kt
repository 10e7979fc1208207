/*
 * Backs a detail screen for one classical performance, either a concert or a playlist. A caller
 * either passes the performance in or passes a player item that is looked up in the repository.
 * The model then publishes the performance, its download state, and whether its saved progress is
 * over a minute while it is still shown in continue listening. The download action removes an
 * offline copy or starts a download, showing dialogs when there is no connection or mobile data is
 * off. All tracking calls share one page event, built lazily from whichever performance is set at
 * the first tracking call.
 */
package nl.obleria.npo.luister.classical.performance

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import analytics.events.AnalyticsEvent2
import analytics.events.ChapterPageEvent
import service.OfflineManager
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.data.model.ClassicalPerformance
import nl.obleria.npo.luister.data.model.ClassicalPerformanceType
import nl.obleria.npo.luister.data.model.StartDownloadError
import nl.obleria.npo.luister.data.repository.ClassicalRepository
import nl.obleria.npo.luister.data.repository.PlayerItemProgressRepository
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.util.showStartDownloadButMobileDataDisabled
import nl.obleria.npo.luister.util.showStartDownloadButNoConnection
import player.PlayerItem
import app.model.PlayerItemProgress as PlayerProgress

class ClassicalPerformanceViewModel(
    private val classicalRepository: ClassicalRepository,
    private val offlineManager: OfflineManager,
    private val playerItemProgressRepository: PlayerItemProgressRepository,
    private val analyticsService: AnalyticsService
) : ViewModel() {
    /**
     * Reassigned on every setClassicalPerformance call, so observers must read it again after
     * performanceState changes rather than keep the first instance.
     */
    var performanceLiveData: LiveData<*> = MutableLiveData<Any?>()
        private set

    val performanceState: MutableLiveData<ClassicalPerformance?> = MutableLiveData(null)
    val hasPlayedOverMinuteState = MutableLiveData(false)

    /**
     * Evaluated once, at the first tracking call, and cached. Later performance changes never
     * alter it. A call made before any performance is set, or a type other than CONCERT or
     * PLAYLIST, fixes it as EmptyEvent.
     */
    private val pageContext: Lazy<ChapterPageEvent> = lazy {
        val classicalPerformance = performanceState.value
        val name = classicalPerformance?.name.orEmpty()
        val feedName = classicalPerformance?.feedName.orEmpty()

        when (classicalPerformance?.type) {
            ClassicalPerformanceType.CONCERT -> ChapterPageEvent.ConcertsDetail(
                title = name,
                parentTitle = feedName,
                detail = null,
                label = null,
                description = null,
            )

            ClassicalPerformanceType.PLAYLIST -> ChapterPageEvent.PlaylistsSubtitle(
                title = name,
                parentTitle = feedName,
                description = null,
            )

            else -> ChapterPageEvent.EmptyEvent
        }
    }

    /**
     * Does nothing when no performance is set. The NO_CONNECTION dialog retries by rerunning this
     * whole method, so the downloaded check runs again. The MOBILE_DATA_DISABLED dialog instead
     * starts the same captured performance directly, with true as the third argument. Every other
     * result needs no handling here.
     */
    fun downloadOrDeleteItem(context: Context) {
        performanceState.value?.let {
            viewModelScope.launch {
                if (offlineManager.isItemDownloaded(it)) {
                    offlineManager.removeItem(it)
                } else {
                    when (offlineManager.startDownloadIfPermitted(context, it, null)) {
                        StartDownloadError.NO_CONNECTION -> showStartDownloadButNoConnection(
                            context
                        ) { downloadOrDeleteItem(context) }

                        StartDownloadError.MOBILE_DATA_DISABLED -> showStartDownloadButMobileDataDisabled(
                            context
                        ) {
                            viewModelScope.launch {
                                offlineManager.startDownloadIfPermitted(
                                    context,
                                    it,
                                    true
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    fun removeClassicalPerformanceFromContinueListening() {
        // Read before launching, so the item hidden is the one set at call time; a null id makes
        // the coroutine do nothing.
        val id = performanceState.value?.id
        viewModelScope.launch {
            if (id != null) {
                playerItemProgressRepository.updateVisibilityInContinueListening(id, false)
            }
        }
    }

    fun setClassicalPerformance(performance: ClassicalPerformance) {
        // Replaced first: the sheet's switchMap reads it as soon as performanceState changes.
        performanceLiveData = offlineManager.getContentHelper(performance).downloadState.asLiveData()
        // Setting this after the reassignment above means observers reacting to the new
        // performance find the matching download state.
        performanceState.value = performance

        viewModelScope.launch {
            val playerProgress: PlayerProgress? = fetchDurationById(performance.id.orEmpty())

            val progressInSeconds: Double = playerProgress?.progressInSeconds ?: 0.0

            // Progress over 60 seconds, for example 61.0, takes the result of isVisibleInContinueListening.
            // Missing progress counts as 0.0, which gives false.
            if (progressInSeconds > 60.0) {
                // The comparison with true turns a null answer into false.
                hasPlayedOverMinuteState.value =
                    playerItemProgressRepository.isVisibleInContinueListening(performance.id.orEmpty()) == true
            } else {
                hasPlayedOverMinuteState.value = false
            }
        }
    }

    /**
     * streamUrl is passed as the performance id and description2 as the feed id. Only the first
     * match is used, and an empty list leaves the current state unchanged.
     */
    fun setClassicalPerformanceWithPlayerItem(playerItem: PlayerItem) {
        viewModelScope.launch {
            val performanceList: List<ClassicalPerformance> =
                classicalRepository.getClassicalConcertPerformanceById(
                    feedId = playerItem.description2,
                    id = playerItem.streamUrl
                )

            val classicalPerformance = performanceList.firstOrNull()

            classicalPerformance?.let {
                setClassicalPerformance(it)
            }
        }
    }

    /**
     * Each track method pairs the same cached page event with a different AnalyticsEvent2
     * constant; this one sends the download event.
     */
    fun trackPrimaryAction() {
        analyticsService.trackEvent(
            pageContext.value,
            AnalyticsEvent2.PodcastEpisodeDownloadEvent,
        )
    }

    fun trackSecondaryAction() {
        analyticsService.trackEvent(
            pageContext.value,
            AnalyticsEvent2.PodcastEpisodeGoToPodcastEvent,
        )
    }

    fun trackTertiaryAction() {
        analyticsService.trackEvent(
            pageContext.value,
            AnalyticsEvent2.PodcastEpisodeStartPlayEvent,
        )
    }

    /**
     * Sends the continue-listening removal event, the counterpart of
     * removeClassicalPerformanceFromContinueListening.
     */
    fun trackQuaternaryAction() {
        analyticsService.trackEvent(
            pageContext.value,
            AnalyticsEvent2.HomeContinueListeningRemoveEvent,
        )
    }

    fun trackQuinaryAction() {
        analyticsService.trackEvent(
            pageContext.value,
            AnalyticsEvent2.PodcastEpisodeShareEvent,
        )
    }
    /**
     * A null result is read by setClassicalPerformance as zero seconds of progress.
     */
    private suspend fun fetchDurationById(id: String): PlayerProgress? {
        return playerItemProgressRepository.loadPlayerItem(id)
    }
}

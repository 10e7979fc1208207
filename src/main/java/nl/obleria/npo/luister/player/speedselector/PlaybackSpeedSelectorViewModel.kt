/*
 * Holds the playback speed lists for a speed picker and reports player and speed-picker
 * interactions to analytics. The full list and the quick list are separate LiveData objects.
 * Selection is kept only on the quick list: its items' flags are changed in place, and the same
 * list is then set back on its LiveData. Each tracking method builds a page context from the given
 * player item and passes it, with one event, to AnalyticsService. The tracking calls share no
 * state with each other or with the speed lists.
 */
package nl.obleria.npo.luister.player.speedselector

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.events.AnalyticsEvent2 as AnalyticsEvent
import analytics.events.ChapterPageEvent
import nl.obleria.npo.luister.analytics.model.Chapter
import nl.obleria.npo.luister.data.service.AnalyticsService
import app.playbackspeed.PlaybackSpeedItem
import player.PlayerItem
import player.broadcasters

class PlaybackSpeedSelectorViewModel(
    private val analyticsService: AnalyticsService
) : ViewModel() {
    /**
     * Speeds run from 0.5 to 2.0 in steps of 0.1, giving 16 items. Of these, 0.5, 1.0, 1.5 and 2.0
     * are flagged isRecommended.
     */
    val speeds: MutableLiveData<List<PlaybackSpeedItem>> = MutableLiveData(
        listOf(
            PlaybackSpeedItem(0.5f, isRecommended = true),
            PlaybackSpeedItem(0.6f),
            PlaybackSpeedItem(0.7f),
            PlaybackSpeedItem(0.8f),
            PlaybackSpeedItem(0.9f),
            PlaybackSpeedItem(1.0f, isRecommended = true),
            PlaybackSpeedItem(1.1f),
            PlaybackSpeedItem(1.2f),
            PlaybackSpeedItem(1.3f),
            PlaybackSpeedItem(1.4f),
            PlaybackSpeedItem(1.5f, isRecommended = true),
            PlaybackSpeedItem(1.6f),
            PlaybackSpeedItem(1.7f),
            PlaybackSpeedItem(1.8f),
            PlaybackSpeedItem(1.9f),
            PlaybackSpeedItem(2.0f, isRecommended = true)
        )
    )

    /**
     * A list of five speeds. It is the only list whose isSelected flags the methods below change.
     */
    val quickSpeeds: MutableLiveData<List<PlaybackSpeedItem>> = MutableLiveData(
        listOf(
            PlaybackSpeedItem(0.8f),
            PlaybackSpeedItem(1.0f),
            PlaybackSpeedItem(1.2f),
            PlaybackSpeedItem(1.5f),
            PlaybackSpeedItem(2.0f)
        )
    )

    fun clearQuickSpeedSelection() {
        // If the LiveData holds null, the method returns and nothing is changed or published.
        val speeds = quickSpeeds.value ?: return
        for (speed in speeds) {
            speed.isSelected = false
        }
        // The items were changed in place, so setting the same list again is what notifies
        // observers. LiveData's setValue must be called on the main thread.
        quickSpeeds.value = speeds
    }

    fun selectQuickSpeed(speed: Float?) {
        val speeds = quickSpeeds.value ?: return
        for (quickSpeed in speeds) {
            // Speeds are compared with exact Float equality. For example, 1.5f selects only the
            // 1.5 item. A null speed, or one not in the list such as 1.3f, leaves all five items
            // unselected, the same as clearing.
            quickSpeed.isSelected = quickSpeed.speed == speed
        }
        quickSpeeds.value = speeds
    }

    fun setPageLoadTracker(playerItem: PlayerItem?) {
        // The lazy value is built on its first read, inside trackPage. Broadcasters named A and B
        // give the detail "A_|_B". The detail is null if the item or its broadcasters are null.
        val pageContext: ChapterPageEvent by lazy {
            ChapterPageEvent.PlaybackSpeedIndex(
                detail = playerItem?.broadcasters?.map { it.name }?.joinToString("_|_"),
                label = playerItem?.title
            )
        }

        analyticsService.trackPage(pageContext)
    }

    fun trackClickOnNextButton(playerItem: PlayerItem?) {
        // Unlike the two PlaybackSpeed contexts, the OnDemandDetail contexts here and below fall
        // back to an empty detail instead of null.
        val pageContext: ChapterPageEvent by lazy {
            ChapterPageEvent.OnDemandDetail(
                detail = playerItem?.broadcasters?.map { it.name }?.joinToString("_|_") ?: "",
                label = playerItem?.title
            )
        }
        analyticsService.trackEvent(
            pageContext = pageContext,
            event = AnalyticsEvent.PlayerNextEvent(chapter = Chapter.ONDEMAND.value)
        )
    }

    fun trackClickOnPlayPauseButton(playerItem: PlayerItem?, isPlaying: Boolean?) {
        val pageContext: ChapterPageEvent by lazy {
            ChapterPageEvent.OnDemandDetail(
                detail = playerItem?.broadcasters?.map { it.name }?.joinToString("_|_") ?: "",
                label = playerItem?.title
            )
        }

        // Only isPlaying == true records a pause event. False and null both record a play event.
        val event = if (isPlaying == true) {
            AnalyticsEvent.PlayerPauseEvent(chapter = Chapter.ONDEMAND.value)
        } else {
            AnalyticsEvent.PlayerPlayEvent(chapter = Chapter.ONDEMAND.value)
        }

        analyticsService.trackEvent(
            pageContext = pageContext,
            event = event
        )
    }

    /**
     * The speed string is passed to the event unchanged, with no formatting or checking.
     */
    fun trackClickOnPlaybackSpeedChanged(playerItem: PlayerItem?, speed: String) {
        val pageContext: ChapterPageEvent by lazy {
            ChapterPageEvent.PlaybackSpeedDetail(
                detail = playerItem?.broadcasters?.map { it.name }?.joinToString("_|_"),
                label = playerItem?.title
            )
        }
        analyticsService.trackEvent(
            pageContext = pageContext,
            event = AnalyticsEvent.PlaybackSpeedChangeEvent(
                speed = speed
            )
        )
    }

    fun trackClickOnPreviousButton(playerItem: PlayerItem?) {
        val pageContext: ChapterPageEvent by lazy {
            ChapterPageEvent.OnDemandDetail(
                detail = playerItem?.broadcasters?.map { it.name }?.joinToString("_|_") ?: "",
                label = playerItem?.title
            )
        }

        analyticsService.trackEvent(
            pageContext = pageContext,
            event = AnalyticsEvent.PlayerPreviousEvent(chapter = Chapter.ONDEMAND.value)
        )
    }

    fun trackClickOnSkipBackwardButton(playerItem: PlayerItem?) {
        val pageContext: ChapterPageEvent by lazy {
            ChapterPageEvent.OnDemandDetail(
                detail = playerItem?.broadcasters?.map { it.name }?.joinToString("_|_") ?: "",
                label = playerItem?.title
            )
        }

        analyticsService.trackEvent(
            pageContext = pageContext,
            event = AnalyticsEvent.Player15sBackwardEvent(chapter = Chapter.ONDEMAND.value)
        )
    }

    /**
     * Builds the same OnDemandDetail context as the previous, next and skip-backward handlers;
     * only the event type differs.
     */
    fun trackClickOnSkipForwardButton(playerItem: PlayerItem?) {
        val pageContext: ChapterPageEvent by lazy {
            ChapterPageEvent.OnDemandDetail(
                detail = playerItem?.broadcasters?.map { it.name }?.joinToString("_|_") ?: "",
                label = playerItem?.title
            )
        }

        analyticsService.trackEvent(
            pageContext = pageContext,
            event = AnalyticsEvent.Player15sForwardEvent(chapter = Chapter.ONDEMAND.value)
        )
    }
}

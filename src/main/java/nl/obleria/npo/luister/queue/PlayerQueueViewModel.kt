/*
 * Keeps the queue screen's multi-selection as a set of player items in LiveData and reports queue
 * and player-button clicks to the analytics service. Each track method builds a context and passes
 * it to trackEvent with a matching event. That context is the fixed QueueIndex, a QueueDetail made
 * from a title and id, or a ChapterDetail made from the current player item. Player-button events
 * share one chapter rule: on-demand items count as ONDEMAND, all others as LISTEN_LIVE, and a null
 * item gives a null chapter name. Selection state and tracking do not touch each other.
 */
package nl.obleria.npo.luister.queue

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import nl.obleria.npo.luister.analytics.model.Chapter
import nl.obleria.npo.luister.data.service.AnalyticsService
import player.PlayerButtonFactory
import player.PlayerItem
import analytics.events.AnalyticsEvent2 as AnalyticsEvent
import analytics.events.ChapterPageEvent.ChapterDetail
import analytics.events.ChapterPageEvent.QueueDetail
import analytics.events.ChapterPageEvent.QueueIndex
import player.broadcasters

class PlayerQueueViewModel(
    private val analyticsService: AnalyticsService
) : ViewModel() {
    /**
     * Starts with no value; toggleSelection reads a null value as an empty set.
     */
    private val selectedItems: MutableLiveData<Set<PlayerItem>> = MutableLiveData()

    companion object {
        // Any item that PlayerButtonFactory does not report as on demand is reported under the
        // live chapter.
        private fun toChapterName(playerItem: PlayerItem): String {
            return if (PlayerButtonFactory.isOnDemand(playerItem)) {
                Chapter.ONDEMAND.value
            } else {
                Chapter.LISTEN_LIVE.value
            }
        }
    }

    /**
     * Removes the item if it is already selected and adds it otherwise, then publishes a new set.
     * For example, with {A} selected, toggling A gives {} and toggling B gives {A, B}. Because it
     * assigns through value, it must run on the main thread.
     */
    fun toggleSelection(item: PlayerItem) {
        val currentSelection = selectedItems.value.orEmpty()
        // Membership uses equals, the same test that minus uses, so the check and the removal
        // agree.
        val newSelection = if (currentSelection.any { selectedItem ->
                selectedItem == item
            }) {
            currentSelection.minus(item)
        } else {
            currentSelection.plus(item)
        }
        selectedItems.value = newSelection
    }

    fun trackClickOnEdit() {
        analyticsService.trackEvent(resolvePageContext(), AnalyticsEvent.QueueEditEvent)
    }

    fun trackClickOnDone() {
        analyticsService.trackEvent(resolvePageContext(), AnalyticsEvent.QueueRemoveButtonEvent)
    }

    /**
     * A null title or id is passed into QueueDetail unchanged.
     */
    fun trackClickOnDeleteSelectedBySwipe(title: String?, id: String?) {
        analyticsService.trackEvent(resolveDeleteContext({ QueueDetail(title, id) }), AnalyticsEvent.QueueRemoveSwipeEvent)
    }

    fun trackClickOnDeleteAll() {
        analyticsService.trackEvent(resolvePageContext(), AnalyticsEvent.QueueRemoveAllEvent)
    }

    fun trackClickOnItem(title: String?, id: String?) {
        analyticsService.trackEvent(resolveItemContext({ QueueDetail(title, id) }), AnalyticsEvent.QueuePlayEvent)
    }

    fun trackClickOnNextButton(playerItem: PlayerItem?) {
        val chapterName = playerItem?.let { toChapterName(it) }
        // Joins the broadcaster names with "_|_", so ["A", "B"] becomes "A_|_B". A null item or
        // null broadcasters gives an empty string. The same detail-building block is repeated in
        // each player-button method.
        val chapterDetail = {
            val chapterTitlesString = playerItem?.broadcasters?.map { it.name }?.joinToString("_|_") ?: ""
            ChapterDetail(chapterName, chapterTitlesString, playerItem?.title)
        }
        analyticsService.trackEvent(resolveNextContext(chapterDetail), AnalyticsEvent.PlayerNextEvent(chapterName))
    }

    fun trackClickOnPlayPauseButton(playerItem: PlayerItem?, isPlaying: Boolean?) {
        val chapterName = playerItem?.let { toChapterName(it) }
        val chapterDetail = {
            val chapterTitlesString = playerItem?.broadcasters?.map { it.name }?.joinToString("_|_") ?: ""
            ChapterDetail(chapterName, chapterTitlesString, playerItem?.title)
        }
        // Only a true isPlaying sends a pause event, because a click while playing pauses. False
        // or null sends a play event.
        val analyticsEvent: AnalyticsEvent = if (isPlaying == true) {
            AnalyticsEvent.PlayerPauseEvent(chapterName)
        } else {
            AnalyticsEvent.PlayerPlayEvent(chapterName)
        }
        analyticsService.trackEvent(resolvePlayPauseContext(chapterDetail), analyticsEvent)
    }

    fun trackClickOnPreviousButton(playerItem: PlayerItem?) {
        val chapterName = playerItem?.let { toChapterName(it) }
        val chapterDetail = {
            val chapterTitlesString = playerItem?.broadcasters?.map { it.name }?.joinToString("_|_") ?: ""
            ChapterDetail(chapterName, chapterTitlesString, playerItem?.title)
        }
        analyticsService.trackEvent(resolvePreviousContext(chapterDetail), AnalyticsEvent.PlayerPreviousEvent(chapterName))
    }

    fun trackClickOnSkipBackwardButton(playerItem: PlayerItem?) {
        val chapterName = playerItem?.let { toChapterName(it) }
        val chapterDetail = {
            val chapterTitlesString = playerItem?.broadcasters?.map { it.name }?.joinToString("_|_") ?: ""
            ChapterDetail(chapterName, chapterTitlesString, playerItem?.title)
        }
        analyticsService.trackEvent(resolveSkipBackwardContext(chapterDetail), AnalyticsEvent.Player15sBackwardEvent(chapterName))
    }

    fun trackClickOnSkipForwardButton(playerItem: PlayerItem?) {
        val chapterName = playerItem?.let { toChapterName(it) }
        val chapterDetail = {
            val chapterTitlesString = playerItem?.broadcasters?.map { it.name }?.joinToString("_|_") ?: ""
            ChapterDetail(chapterName, chapterTitlesString, playerItem?.title)
        }
        analyticsService.trackEvent(resolveSkipForwardContext(chapterDetail), AnalyticsEvent.Player15sForwardEvent(chapterName))
    }

    fun trackPageView() {
        analyticsService.trackPageView(resolvePageContext())
    }

    /**
     * Page views and all page-level events share this single context object.
     */
    private fun resolvePageContext(): QueueIndex {
        return QueueIndex
    }

    /**
     * This helper and the other resolve helpers call the provider at once, so each detail is built
     * during the track call, before trackEvent runs.
     */
    private fun resolveDeleteContext(detailProvider: () -> QueueDetail): QueueDetail {
        return detailProvider()
    }

    private fun resolveItemContext(detailProvider: () -> QueueDetail): QueueDetail {
        return detailProvider()
    }

    private fun resolveNextContext(detailProvider: () -> ChapterDetail): ChapterDetail {
        return detailProvider()
    }

    private fun resolvePlayPauseContext(detailProvider: () -> ChapterDetail): ChapterDetail {
        return detailProvider()
    }

    private fun resolvePreviousContext(detailProvider: () -> ChapterDetail): ChapterDetail {
        return detailProvider()
    }

    private fun resolveSkipBackwardContext(detailProvider: () -> ChapterDetail): ChapterDetail {
        return detailProvider()
    }

    private fun resolveSkipForwardContext(detailProvider: () -> ChapterDetail): ChapterDetail {
        return detailProvider()
    }

    /**
     * Returns the mutable holder itself, so callers can observe it and can also set the selection
     * directly.
     */
    fun getSelectedItems(): MutableLiveData<Set<PlayerItem>> {
        return selectedItems
    }
}

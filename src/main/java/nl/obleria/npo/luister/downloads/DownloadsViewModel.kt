/*
 * Holds the state behind the downloads list, its edit mode and one download's detail view. The
 * offline manager's item flow feeds both a read-only list and a selectable list whose entries
 * carry a selection flag. Reordering, selecting and deleting work on that selectable list. A
 * chosen item drives the played mark through the progress repository, and the track methods report
 * page views and taps.
 */
package nl.obleria.npo.luister.downloads

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics.events.AnalyticsEvent2
import analytics.events.ChapterPageEvent
import app.model.PlayerItemProgress
import service.OfflineManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.data.model.OfflinePlayerItem
import nl.obleria.npo.luister.data.repository.PlayerItemProgressRepository
import nl.obleria.npo.luister.data.service.AnalyticsService
import player.PlayerItem
import player.broadcasters

class DownloadsViewModel(
    private val offlineManager: OfflineManager,
    private val playerItemProgressRepository: PlayerItemProgressRepository,
    private val analyticsService: AnalyticsService
) : ViewModel() {

    /**
     * The item whose detail is open. toggleMarkedState and removeEpisodeFromContinueListening do
     * nothing until setOfflinePlayerItem has set it, and trackClickOnDeleteButton reports empty
     * values.
     */
    val offlinePlayerItem = MutableLiveData<OfflinePlayerItem>()

    val downloads: LiveData<List<OfflinePlayerItem>> = offlineManager.getOfflineItemsFlow().asLiveData()
    // Each download paired with whether it is currently selected
    val selectableDownloads = MutableLiveData<List<Pair<OfflinePlayerItem, Boolean>>>()
    /**
     * Keeps only the flagged entries and drops their flags, so [(A,true),(B,false)] becomes [A].
     */
    val selectedDownloads = selectableDownloads.map { downloads -> downloads.filter { (item, selected) ->
            selected
        }.map { (item,selected) ->
            item
        }
    }

    val isMarked = MutableLiveData(false)

    init {
        // Every emission replaces the selectable list with all entries unselected in flow order,
        // so [A,B] becomes [(A,false),(B,false)] and earlier selections and moves are discarded.
        viewModelScope.launch {
            offlineManager.getOfflineItemsFlow().collectLatest { downloads ->
                selectableDownloads.value = downloads.map { it to false }
            }
        }
    }

    suspend fun fetchProgress(id: String): PlayerItemProgress? = playerItemProgressRepository.loadPlayerItem(id)

    fun setOfflinePlayerItem(offlinePlayerItem: OfflinePlayerItem) {
        this.offlinePlayerItem.value = offlinePlayerItem

        // A missing identifier is looked up as an empty string, and an item with no stored
        // progress stays unmarked.
        viewModelScope.launch {
            val progress = fetchProgress(offlinePlayerItem.identifier.orEmpty())
            isMarked.value = progress?.fullyPlayed ?: false
        }
    }

    fun moveItem(from: Int, to: Int) {
        // Works on a copy so the assigned value is a new list instance; nothing happens before the
        // first emission.
        val newList = selectableDownloads.value?.toMutableList() ?: return

        // Removes the item and then reinserts it at the target index, so [A,B,C] with from 0 and
        // to 2 becomes [B,C,A]. from must be valid for the original list and to for the shortened
        // one, or an IndexOutOfBoundsException is thrown.
        val item = newList[from]
        newList.removeAt(from)
        newList.add(to, item)

        selectableDownloads.value = newList
    }

    fun setItemSelected(position: Int, isChecked: Boolean) {
        val newList = selectableDownloads.value?.toMutableList() ?: return
        val selectedListItem = newList[position]
        // Changes only the flag at position and keeps the item and its place.
        newList[position] = selectedListItem.copy(second = isChecked)

        selectableDownloads.value = newList
    }

    fun deleteAllDownloads() {
        selectableDownloads.value?.let { offlineManager.removeItems(it.map { it.first }) }
    }

    fun deleteSelectedDownloads() {
        selectedDownloads.value?.let { offlineManager.removeItems(it) }
    }

    fun cancelSelectedDownloads() {
        // Calls the manager only once the selectable list has been filled, and leaves the list
        // itself unchanged.
        selectableDownloads.value?.let { offlineManager.releaseHelpers() }
    }

    fun toggleMarkedState() {
        val id = offlinePlayerItem.value ?: return
        val currentIsMarked = isMarked.value ?: return

        // Saves progress equal to the item's full duration together with the flipped played flag,
        // then mirrors the flip in isMarked.
        playerItemProgressRepository.savePlayerItemProgress(id, id.duration.toDouble(), !currentIsMarked)
        isMarked.value = !currentIsMarked
    }

    fun removeEpisodeFromContinueListening() {
        // Runs only when the open item has an identifier; the update is launched in
        // viewModelScope.
        offlinePlayerItem.value?.identifier?.let {
            viewModelScope.launch {
                playerItemProgressRepository.updateVisibilityInContinueListening(it, false)
            }
        }
    }

    fun removeDownload(item: PlayerItem) {
        offlineManager.removeItem(item)
    }

    /**
     * Resolved once, on first use, and shared by the page-view event and the edit-screen events.
     */
    private val pageContext:ChapterPageEvent by lazy{
        ChapterPageEvent.DownloadsIndex
    }

    fun trackPageView(){
        analyticsService.trackPageView(pageContext)
    }
    fun trackClickOnItem(item: PlayerItem){
        // Broadcaster names are joined with "_|_" and a null name adds an empty segment, so names
        // A and B give A_|_B.
        analyticsService.trackEvent(ChapterPageEvent.DownloadsDetail(item.broadcasters?.joinToString(separator = "_|_") { it.name.orEmpty() }, item.title), AnalyticsEvent2.DownloadsOpenMiniplayerEvent)
    }
    fun trackClickOnEdit(){
        analyticsService.trackEvent(pageContext, AnalyticsEvent2.DownloadsRemoveAllEvent)
    }
    fun trackClickOnSelectAll(){
        analyticsService.trackEvent(pageContext, AnalyticsEvent2.DownloadsRemoveButtonEvent)
    }
    fun trackClickOnCancel(){
        analyticsService.trackEvent(pageContext, AnalyticsEvent2.DownloadsEditEvent)
    }
    fun trackClickOnMore(item: OfflinePlayerItem){
        analyticsService.trackEvent(ChapterPageEvent.DownloadsDetail(item.coreBroadcasters?.joinToString(separator = "_|_") { it.name.orEmpty() }, item.title), AnalyticsEvent2.DownloadsOpenDetailEvent)
    }
    fun trackClickOnDeleteButton(){
        val offlinePlayerItem = this.offlinePlayerItem.value
        // With no open item or no broadcasters, the event carries empty labels and an empty title.
        val categoryLabels = offlinePlayerItem?.coreBroadcasters?.joinToString(separator = "_|_") { it.name.orEmpty() }.orEmpty()
        val title = offlinePlayerItem?.title.orEmpty()
        val event = ChapterPageEvent.DownloadsDetail(categoryLabels, title)
        analyticsService.trackEvent(event, AnalyticsEvent2.DownloadsRemoveEvent)
    }
}

/*
 * Backs one row of a tagged-item list and plays that item from inside the full list. The row
 * values come straight from the item. Cover URL, date, subtitle, show name and duration are read
 * once at construction. toPlayerItem is the single conversion used three times: to build the item
 * to play, to fill the player queue and to recognise the current item by identifier. The init
 * subscription turns the player's current item into the loading flag and redraws the adapter, and
 * playEpisode tracks the click, rebuilds the queue and then starts playback.
 */
package nl.obleria.npo.missed.selected

import android.content.Context
import android.text.format.DateUtils
import androidx.lifecycle.MutableLiveData
import com.dratarel.esap.core.binding.invoke
import com.dratarel.esap.player.queue.PlayerQueue
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import nl.obleria.npo.AppConfig
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.TrackingEvent.ForYouItemPlayEvent
import nl.obleria.npo.base.EpisodePlayerBase
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.TextInfoScreen
import nl.obleria.npo.data.model.radiobox2.TaggedItem
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.model.entity.NpoPlayerMetaData
import nl.obleria.npo.player.playback.CastEnabledPlayer
import nl.obleria.npo.util.extensions.applyObservableSchedulers
import com.gojuno.koptional.None

class TaggedItemPlayerViewModel(
    private val taggedItem: TaggedItem,
    private val taggedItems: List<TaggedItem>,
    private val onDemandPlayerViewModel: CastEnabledPlayer,
    private val analyticsService: TrackingManager, val adapter: SelectedAudioFragmentListAdapter
) : EpisodePlayerBase(onDemandPlayerViewModel, analyticsService) {

    /**
     * Set true when playback is requested, and then true or false by the init subscription
     * depending on whether the player's current item is this one.
     */
    val loading = MutableLiveData<Boolean>(false)

    override fun createPlayerItem(context: Context): NpoPlayerItem? {
        return toPlayerItem(taggedItem)
    }

    /**
     * Null when there are no info screens; otherwise the URL of the first info screen, read as a
     * CoverInfoScreen.
     */
    val coverUrl = taggedItem.infoScreen.let {
        if (it.isEmpty()) {
            null
        } else {
            (it[0] as CoverInfoScreen).url
        }
    }

    val date = taggedItem.from?.toLocalDate()

    val subtitle = taggedItem.name

    val description = taggedItem.showName

    /**
     * The duration is in milliseconds and integer division turns it into whole seconds, e.g.
     * 185500 ms becomes 185 s, shown as "03:05".
     */
    val formattedDuration: String = DateUtils.formatElapsedTime(taggedItem.duration / 1000)

    init {
        // Emits whether the item currently playing is this tagged item
        disposables += onDemandPlayerViewModel.currentItem
            .filter { it != None }
            .map { it.toNullable()?.identifier == toPlayerItem(taggedItem).identifier
            }
            .applyObservableSchedulers()
            .subscribeBy {
                // Empty current items are filtered out above, so this only changes when some item
                // is current: true for this row's item, false for any other.
                loading.value = it
                // Every emission redraws the whole list, so the other rows also show their updated
                // flags.
                this.adapter.notifyDataSetChanged()
            }
    }

    override fun playEpisode(context: Context) {
        analyticsService.trackClick(
            ForYouItemPlayEvent(
            createPlayerItem(context)!!.metadata.title
        ))
        // Queue and start are skipped if createPlayerItem returns null, but the flag is still
        // posted.
        loading.postValue(true)
        // The queue must be rebuilt before play, so the player starts at this item rather than at
        // whatever was queued before.
        setQueue(taggedItems)
        createPlayerItem(context)?.let {

            // Only the tracking event uses this; a missing start time is sent as "no-date".
            val date = it.metadata.startDateTime?.format(AppConfig.isoDateFormatter) ?: "no-date"
            analyticsService.trackEvent(AnalyticsPage.PODCAST_EPISODE, it.metadata.title, date)

            onDemandPlayerViewModel.player.play.invoke()
        }
    }

    private fun setQueue(taggedItems: List<TaggedItem>) {
        // indexOf uses equality and returns the first match, so among duplicates the earliest one
        // wins; the item must be in the list for the subList bounds to hold.
        val index = taggedItems.indexOf(taggedItem)
        // Rotates the list so this item comes first and the earlier items follow at the end, e.g.
        // [A, B, C, D] with C gives [C, D, A, B].
        val list = listOf(taggedItems.subList(index, taggedItems.size), taggedItems.subList(0, index)).flatten()

        // Clearing first means only the rotated list is queued after the insert.
        onDemandPlayerViewModel.player.queue.clear()
        onDemandPlayerViewModel.player.queue.insert(list.map { toPlayerItem(it) }.map { PlayerQueue.Item(it) }.toMutableList())
    }

    /**
     * Builds an online item. The name fills the title and description, and the show name fills
     * the show name.
     */
    private fun toPlayerItem(taggedItem: TaggedItem) = NpoPlayerItem(
        taggedItem.audioFileUrl,
        taggedItem.duration,
        NpoPlayerMetaData(
            title = taggedItem.name,
            startDateTime = taggedItem.from,
            endDateTime = taggedItem.to,
            duration = taggedItem.duration,
            bookmarkIdentifier = taggedItem.prid,
            showName = taggedItem.showName,
            description = taggedItem.name,
            infoScreen = Pair(taggedItem.infoScreen.toTypedArray(), arrayOf(
                TextInfoScreen(taggedItem.showName, taggedItem.name)
            ))
        ),
        NpoPlayerItem.PlaybackSource.ONLINE,
        null
    )
}

/*
 * Covers the older queue screen, the older episode rows and feed view models, and the older mini
 * player's info pages. Queue tests fill a player backed by a named queue store, observe the view
 * model's nonLiveItems forever so it stays computed, and idle the main looper after each change;
 * removing an item publishes a pair of the item now following it and the removed item, which
 * moveItem takes to put it back. The observer tests build views under the older application and
 * check that rebinding a row, or making one view model per feed episode, leaves no observer on the
 * earlier item or on the player. The last test closes the screen owning the info pages and checks
 * that later queue changes no longer reach them.
 */
package nl.obleria.npo.queue.ui

import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import android.database.DataSetObserver
import analytics.events.EventTracker
import analytics.events.TrackerHolder
import com.dratarel.esap.player.Player
import com.dratarel.esap.player.RecordingPlayback
import com.dratarel.esap.player.metadata.MetadataSource
import com.dratarel.esap.player.metadata.PlayerItem
import com.dratarel.esap.player.metadata.TrackMetadata
import com.dratarel.esap.player.queue.PlayerQueue
import com.dratarel.esap.player.queue.PlayerQueueStore
import com.dratarel.esap.player.queue.toQueueItem
import com.dratarel.esap.serialization.JsonSerializers
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.data.model.PodcastWithNext
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.data.util.rss.RssFeed
import nl.obleria.npo.data.util.rss.RssItem
import nl.obleria.npo.databinding.HomeItemProgressBinding
import nl.obleria.npo.download.DownloadViewModel
import nl.obleria.npo.download.DownloadViewModelFactory
import nl.obleria.npo.luister.LuisterMainActivity
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.home.lists.EpisodeListAdapter
import nl.obleria.npo.player.playback.CastEnabledPlayer
import nl.obleria.npo.podcast.feed.PodcastEpisodeViewModel
import io.reactivex.Observable
import kotlinx.coroutines.MainScope
import nl.obleria.npo.cast.CastService
import nl.obleria.npo.player.adapter.GeniusPagerAdapter
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.model.entity.NpoPlayerMetaData
import nl.obleria.npo.player.playback.DefaultNpoPlayer
import nl.obleria.npo.player.playback.FavoritesModel
import nl.obleria.npo.repository.PodcastRepository
import nl.obleria.npo.repository.PodcastStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * The older queue screen: live streams are not listed, a removed episode can be put back in its place.
 * The older episode rows that add to that queue leave no observers behind.
 * The older mini player's info pages follow the queue while their screen lives.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerQueueViewModelTest {
    /**
     * One recording playback is shared by every player the tests make.
     */
    private val playback = RecordingPlayback()

    /**
     * Wraps an id and a playback source as a queue item; the assertions below show LIVE items left
     * out of the screen's list.
     */
    private fun item(id: String, source: NpoPlayerItem.PlaybackSource) =
        NpoPlayerItem(id, null, NpoPlayerMetaData(id), source, null).toQueueItem()

    /** The queue screen's view model over a player whose queue holds [items], its list observed. */
    private fun openScreen(storeName: String, vararg items: PlayerQueue.Item): Pair<Player, PlayerQueueViewModel> {
        // Each test passes its own store name, so each queue is stored under its own name.
        val store = PlayerQueueStore(RuntimeEnvironment.getApplication(), JsonSerializers.createConverter(), storeName)
        val player = Player(playback, queueStorage = store)
        player.queue.insert(items.toList())
        val viewModel = PlayerQueueViewModel(player)
        // LiveData only updates while observed, so an empty observer keeps nonLiveItems current
        // for reads of value.
        viewModel.nonLiveItems.observeForever {}
        shadowOf(Looper.getMainLooper()).idle()
        return player to viewModel
    }

    @Test
    fun aRemovedEpisodeLeavesTheListAndUndoPutsItBackInItsPlace() {
        val (player, viewModel) = openScreen("queue-screen-test",
            item("live", NpoPlayerItem.PlaybackSource.LIVE),
            item("a", NpoPlayerItem.PlaybackSource.ONLINE),
            item("b", NpoPlayerItem.PlaybackSource.ONLINE),
            item("c", NpoPlayerItem.PlaybackSource.OFFLINE)
        )
        var undo: Pair<PlayerQueue.Item?, PlayerQueue.Item>? = null
        viewModel.removedItems.observeForever { it?.let { undo = it } }
        fun listed() = viewModel.nonLiveItems.value!!.map { it.item.identifier }
        // The live item at the head is left out; the rest keep queue order.
        assertEquals(listOf("a", "b", "c"), listed())

        // Index 1 of the shown list is b; the list index, not the queue index, picks the item.
        viewModel.onItemRemoved(viewModel.nonLiveItems.value!![1])
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a", "c"), listed())
        // The undo pair holds c, the item now after the removed one, and b itself; moveItem(c, b)
        // puts b back before c.
        assertEquals("c" to "b", undo!!.first?.item?.identifier to undo!!.second.item.identifier)

        viewModel.moveItem(undo!!.first, undo!!.second)
        shadowOf(Looper.getMainLooper()).idle()
        // The full queue is checked, so the live item must still be first.
        assertEquals(listOf("live", "a", "b", "c"), player.queue.items.map { it.item.identifier })
        player.destroy()
    }

    @Test
    fun aDraggedEpisodeLandsOnTheRowItIsDroppedOnWithALiveStreamInBetween() {
        val (player, viewModel) = openScreen("queue-move-test",
            item("a", NpoPlayerItem.PlaybackSource.ONLINE),
            item("live", NpoPlayerItem.PlaybackSource.LIVE),
            item("b", NpoPlayerItem.PlaybackSource.ONLINE),
            item("c", NpoPlayerItem.PlaybackSource.ONLINE)
        )
        // Indices are list positions without the live item: moving 2 (c) to 0 (a) puts c first,
        // though in the queue a is at 0, live at 1 and c at 3.
        viewModel.moveItems(2, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("c", "a", "b"), viewModel.nonLiveItems.value!!.map { it.item.identifier })
        player.destroy()
    }

    /** The older on-demand player view model, as the older application's factory makes it. */
    private fun olderPlayer() = NpoApplication.appComponent.viewModelFactory().create(CastEnabledPlayer::class.java)

    @Test
    // the older player view model and the rows' services come from the older application
    @Config(application = NpoApplication::class)
    fun aRowOfTheOlderContinueListeningListNoLongerObservesTheEpisodeItShowedBefore() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val player = olderPlayer()
        val adapter = EpisodeListAdapter(activity, player, TrackingManager(activity), PreferenceService(activity), LuisterMainActivity()) {}
        fun episode(title: String) = EpisodeListAdapter.PodcastWithProgress(PodcastWithNext(null, null, null, null, null, "00:30:00",
            null, null, null, null, null, null, null, null, null, title, "https://podcast.example/$title.mp3"), 60_000)
        adapter.submitList(listOf(episode("a"), episode("b")))
        // One view holder is reused for both positions, as a scrolling list would.
        val row = adapter.onCreateViewHolder(FrameLayout(activity), 0)

        // Scrolling binds the row to a, then to b
        adapter.onBindViewHolder(row, 0)
        // The binding's item after the first bind stands for a; it is kept to check its observers
        // once the row shows b.
        val first = DataBindingUtil.getBinding<HomeItemProgressBinding>(row.itemView)!!.item!!
        adapter.onBindViewHolder(row, 1)

        assertFalse(first.addedToQueue.hasObservers())
    }

    @Test
    // the episode view models are injected from the older application
    @Config(application = NpoApplication::class)
    fun theOlderFeedsEpisodeViewModelsLeaveNoObserverOnThePlayer() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val player = olderPlayer()
        // The download view model comes from its factory with the activity as both arguments.
        val downloads = DownloadViewModelFactory(activity, activity).create(DownloadViewModel::class.java)
        val feed = RssFeed("", "Sportpraat", null, null, null, null, null)
        // One view model for each listed episode, as the feed's rows make them
        listOf("a", "b", "c").forEach {
            PodcastEpisodeViewModel(activity, feed, RssItem(it, "https://podcast.example/$it.mp3", null, null, null, null, null, it),
                downloads, player, PreferenceService(activity), TrackingManager(activity), "luister_podcast_1")
        }

        assertFalse(player.isPlaying.hasObservers())
    }

    @Test
    fun theInfoPagesOfAClosedScreenNoLongerFollowTheQueue() {
        val context = RuntimeEnvironment.getApplication()
        val store = PlayerQueueStore(context, JsonSerializers.createConverter(), "queue-pages-test")
        val player = Player(playback, queueStorage = store)
        // TrackingManager needs the tracker that the older application sets up at start.
        TrackerHolder.setInstance(EventTracker.builder(context).build())
        val tracking = TrackingManager(context)
        val preferences = PreferenceService(context)
        // A metadata source that never emits, so no track metadata changes reach the pages.
        val metadata = object : MetadataSource {
            override fun observe(playerItem: PlayerItem, positionChanges: Observable<Long>): Observable<out TrackMetadata> = Observable.never()
        }
        val nowPlaying = DefaultNpoPlayer(player, metadata, preferences, CastService(context, tracking, MainScope()), FavoritesModel(preferences), tracking,
            PodcastStore(context, PodcastRepository(Retrofit.Builder().baseUrl("https://app.api.example/").build())))
        // The older mini player makes the info pages of each screen that shows it
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        val pages = GeniusPagerAdapter(screen.get(), nowPlaying)
        var changes = 0
        // Counts data-set change notifications reaching the pages adapter.
        pages.registerDataSetObserver(object : DataSetObserver() { override fun onChanged() { changes++ } })
        player.queue.insert(listOf(item("a", NpoPlayerItem.PlaybackSource.ONLINE)))
        shadowOf(Looper.getMainLooper()).idle()
        // One queued item gives one page.
        assertEquals(1, pages.count)

        // The screen goes through pause, stop and destroy; changes is reset so only notifications
        // after closing are counted.
        screen.pause().stop().destroy()
        changes = 0
        player.queue.insert(listOf(item("b", NpoPlayerItem.PlaybackSource.ONLINE)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("changes seen by the pages of the closed screen", 0, changes)
        player.destroy()
    }
}

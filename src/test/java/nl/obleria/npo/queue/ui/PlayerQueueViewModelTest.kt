package nl.obleria.npo.queue.ui

import android.os.Looper
import com.dratarel.esap.player.Player
import com.dratarel.esap.player.playback.Playback
import com.dratarel.esap.player.queue.PlayerQueue
import com.dratarel.esap.player.queue.PlayerQueueStore
import com.dratarel.esap.player.queue.RelayPlayerQueue
import com.dratarel.esap.player.queue.toQueueItem
import com.dratarel.esap.serialization.JsonSerializers
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.jakewharton.rxrelay2.BehaviorRelay
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.model.entity.NpoPlayerMetaData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The older queue screen: live streams are not listed, a removed episode can be put back in its place. */
@RunWith(RobolectricTestRunner::class)
class PlayerQueueViewModelTest {
    private val playback = object : Playback {
        override fun stop() {}
        override fun loadQueue(state: PlayerQueue.State, position: Long?, autoPlay: Boolean, syncMode: Player.SyncMode, callback: () -> Unit) = callback()
        override fun setVolume(volume: Float) {}
        override fun seekTo(position: Long, completion: () -> Unit) = completion()
        override fun pause() {}
        override fun play() {}
        override fun getDuration(): Long = 0
        override val currentTime = BehaviorRelay.createDefault<Optional<Long>>(None)
        override val volumeObservable = BehaviorRelay.createDefault(1f)
        override val playbackState = BehaviorRelay.createDefault(Player.PlayState.WAITING)
        override val state = BehaviorRelay.createDefault(Player.LoadState.READY)
        override val progressObservable = BehaviorRelay.createDefault<Optional<Long>>(None)
        override val queue = RelayPlayerQueue()
    }

    private fun item(id: String, source: NpoPlayerItem.PlaybackSource) =
        NpoPlayerItem(id, null, NpoPlayerMetaData(id), source, null).toQueueItem()

    @Test
    fun aRemovedEpisodeLeavesTheListAndUndoPutsItBackInItsPlace() {
        val store = PlayerQueueStore(RuntimeEnvironment.getApplication(), JsonSerializers.createConverter(), "queue-screen-test")
        val player = Player(playback, queueStorage = store)
        player.queue.insert(listOf(
            item("live", NpoPlayerItem.PlaybackSource.LIVE),
            item("a", NpoPlayerItem.PlaybackSource.ONLINE),
            item("b", NpoPlayerItem.PlaybackSource.ONLINE),
            item("c", NpoPlayerItem.PlaybackSource.OFFLINE)
        ))
        val viewModel = PlayerQueueViewModel(player)
        viewModel.nonLiveItems.observeForever {}
        var undo: Pair<PlayerQueue.Item?, PlayerQueue.Item>? = null
        viewModel.removedItems.observeForever { it?.let { undo = it } }
        fun listed() = viewModel.nonLiveItems.value!!.map { it.item.identifier }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a", "b", "c"), listed())

        viewModel.onItemRemoved(viewModel.nonLiveItems.value!![1])
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a", "c"), listed())
        assertEquals("c" to "b", undo!!.first?.item?.identifier to undo!!.second.item.identifier)

        viewModel.moveItem(undo!!.first, undo!!.second)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("live", "a", "b", "c"), player.queue.items.map { it.item.identifier })
        player.destroy()
    }
}

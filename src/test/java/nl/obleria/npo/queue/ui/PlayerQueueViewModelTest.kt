package nl.obleria.npo.queue.ui

import android.os.Looper
import com.dratarel.esap.player.Player
import com.dratarel.esap.player.RecordingPlayback
import com.dratarel.esap.player.queue.PlayerQueue
import com.dratarel.esap.player.queue.PlayerQueueStore
import com.dratarel.esap.player.queue.toQueueItem
import com.dratarel.esap.serialization.JsonSerializers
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
    private val playback = RecordingPlayback()

    private fun item(id: String, source: NpoPlayerItem.PlaybackSource) =
        NpoPlayerItem(id, null, NpoPlayerMetaData(id), source, null).toQueueItem()

    /** The queue screen's view model over a player whose queue holds [items], its list observed. */
    private fun openScreen(storeName: String, vararg items: PlayerQueue.Item): Pair<Player, PlayerQueueViewModel> {
        val store = PlayerQueueStore(RuntimeEnvironment.getApplication(), JsonSerializers.createConverter(), storeName)
        val player = Player(playback, queueStorage = store)
        player.queue.insert(items.toList())
        val viewModel = PlayerQueueViewModel(player)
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

    @Test
    fun aDraggedEpisodeLandsOnTheRowItIsDroppedOnWithALiveStreamInBetween() {
        val (player, viewModel) = openScreen("queue-move-test",
            item("a", NpoPlayerItem.PlaybackSource.ONLINE),
            item("live", NpoPlayerItem.PlaybackSource.LIVE),
            item("b", NpoPlayerItem.PlaybackSource.ONLINE),
            item("c", NpoPlayerItem.PlaybackSource.ONLINE)
        )
        viewModel.moveItems(2, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("c", "a", "b"), viewModel.nonLiveItems.value!!.map { it.item.identifier })
        player.destroy()
    }
}

/*
 * Exercises Player over RecordingPlayback, with a PlayerQueueStore on the Robolectric application.
 * One test checks that commands reach the playback in order and that the queue is saved where a
 * fresh store can load it. Another checks that clearing through Player.holder empties the player's
 * own queue. A third checks that inserting before the playing item keeps that item current. The
 * last checks that a PendingResult turned into an Observable emits once and completes without
 * being cancelled.
 */
package com.dratarel.esap.player

import com.dratarel.esap.core.binding.invoke
import com.dratarel.esap.core.binding.toObservable
import com.dratarel.esap.player.metadata.SimplePlayerItem
import com.dratarel.esap.player.queue.PlayerQueueStore
import com.dratarel.esap.player.queue.toQueueItem
import com.dratarel.esap.serialization.JsonSerializers
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val playback = RecordingPlayback()
    private val calls get() = playback.calls

    /**
     * Each call makes a new store under the same "player-test" name, so a fresh store reads what
     * the player saved.
     */
    private fun store() = PlayerQueueStore(RuntimeEnvironment.getApplication(), JsonSerializers.createConverter(), "player-test")

    @Test
    fun commandsReachThePlaybackAndTheQueueIsStoredAndRestored() {
        val player = Player(playback, queueStorage = store())
        // Records every identifier currentItem emits, mapping no item to an empty string.
        val current = player.currentItem.map { it.toNullable()?.identifier ?: "" }.test()
        player.queue.insert(listOf(SimplePlayerItem("a", 60_000, null), SimplePlayerItem("b", null, null)).map { it.toQueueItem() })
        assertEquals("a", current.values().last())

        player.play()
        player.pause()
        // After pause, toggling plays again, hence the second "play" in the recorded calls.
        player.togglePlayOrPause()
        player.nextTrack()
        assertEquals("b", current.values().last())
        player.seek.accept(5_000)
        player.rate.accept(1.5f)
        // nextTrack leaves no entry here, as RecordingPlayback records only play, pause, seek,
        // rate and stop.
        assertEquals(listOf("play", "pause", "play", "seek 5000", "rate 1.5"), calls)

        // The queue is saved one second after its last change.
        val deadline = System.currentTimeMillis() + 5_000
        // Polls for up to five seconds until a saved queue points at index 1, the item b that
        // nextTrack moved to.
        var restored = store().load()
        while (restored?.index != 1 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            restored = store().load()
        }
        // b was inserted with no duration, which comes back as null.
        assertEquals(listOf("a" to 60_000L, "b" to null), restored!!.items.map { it.item.identifier to it.item.duration })
        assertEquals(1, restored.index)
        player.destroy()
    }

    @Test
    fun theActivePlayersQueueEmptiesThroughTheHolder() {
        val player = Player(playback, queueStorage = store())
        player.queue.insert(listOf(SimplePlayerItem("a", 60_000, null).toQueueItem()))
        // Playing makes it the holder's active player.
        player.play()
        // The active player's queue seen through the holder; clearing it must reach this player's
        // queue.
        val active = Player.holder.foregroundAndBackground.queue
        assertEquals(listOf("a"), active.items.map { it.item.identifier })

        active.clear()

        assertEquals(0, player.queue.size)
        player.destroy()
    }

    @Test
    fun anItemAddedBeforeThePlayingOneGetsItsOwnIdAndTheSameItemKeepsPlaying() {
        val player = Player(playback, queueStorage = store())
        val current = player.currentItem.map { it.toNullable()?.identifier ?: "" }.test()
        player.queue.insert(listOf(SimplePlayerItem("a", 60_000, null), SimplePlayerItem("b", null, null)).map { it.toQueueItem() })
        player.nextTrack()
        // c goes in before the playing b.
        player.queue.insert(SimplePlayerItem("c", null, null).toQueueItem(), player.queue.items[1].itemId)
        assertEquals("b", current.values().last())

        // The queue is now a, c, b, so removing the last item takes out b.
        player.queue.remove(listOf(player.queue.items.last().itemId!!))
        assertEquals(listOf("a", "c"), player.queue.items.map { it.item.identifier })
        player.destroy()
    }

    @Test
    fun aCastRequestWhoseResultArrivedIsNotCancelled() {
        var callback: ResultCallback<in Status>? = null
        var cancelled = false
        val request = object : PendingResult<Status>() {
            override fun setResultCallback(resultCallback: ResultCallback<in Status>) { callback = resultCallback }
            override fun setResultCallback(resultCallback: ResultCallback<in Status>, time: Long, unit: TimeUnit) = setResultCallback(resultCallback)
            override fun cancel() { cancelled = true }
            override fun isCanceled() = cancelled
            override fun await(): Status = throw UnsupportedOperationException()
            override fun await(time: Long, unit: TimeUnit): Status = throw UnsupportedOperationException()
        }
        // The observable registers a result callback on the PendingResult, which the test captures
        // and invokes by hand.
        val results = request.toObservable().test()

        callback!!.onResult(Status.RESULT_SUCCESS)

        results.assertValue(Status.RESULT_SUCCESS).assertComplete()
        // Passes only if the completed stream never called cancel on the request.
        assertFalse(cancelled)
    }
}

package com.dratarel.esap.player

import com.dratarel.esap.core.binding.invoke
import com.dratarel.esap.player.metadata.SimplePlayerItem
import com.dratarel.esap.player.playback.Playback
import com.dratarel.esap.player.queue.PlayerQueue
import com.dratarel.esap.player.queue.PlayerQueueStore
import com.dratarel.esap.player.queue.RelayPlayerQueue
import com.dratarel.esap.player.queue.toQueueItem
import com.dratarel.esap.serialization.JsonSerializers
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.jakewharton.rxrelay2.BehaviorRelay
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val calls = mutableListOf<String>()

    private val playback = object : Playback {
        override fun stop() { calls += "stop" }
        override fun loadQueue(state: PlayerQueue.State, position: Long?, autoPlay: Boolean, syncMode: Player.SyncMode, callback: () -> Unit) = callback()
        override fun setVolume(volume: Float) { calls += "rate $volume" }
        override fun seekTo(position: Long, completion: () -> Unit) { calls += "seek $position"; completion() }
        override fun pause() { calls += "pause"; playbackState.accept(Player.PlayState.PAUSED) }
        override fun play() { calls += "play"; playbackState.accept(Player.PlayState.PLAYING) }
        override fun getDuration(): Long = 0
        override val currentTime = BehaviorRelay.createDefault<Optional<Long>>(None)
        override val volumeObservable = BehaviorRelay.createDefault(1f)
        override val playbackState = BehaviorRelay.createDefault(Player.PlayState.WAITING)
        override val state = BehaviorRelay.createDefault(Player.LoadState.READY)
        override val progressObservable = BehaviorRelay.createDefault<Optional<Long>>(None)
        override val queue = RelayPlayerQueue()
    }

    private fun store() = PlayerQueueStore(RuntimeEnvironment.getApplication(), JsonSerializers.createConverter(), "player-test")

    @Test
    fun commandsReachThePlaybackAndTheQueueIsStoredAndRestored() {
        val player = Player(playback, queueStorage = store())
        val current = player.currentItem.map { it.toNullable()?.identifier ?: "" }.test()
        player.queue.insert(listOf(SimplePlayerItem("a", 60_000, null), SimplePlayerItem("b", null, null)).map { it.toQueueItem() })
        assertEquals("a", current.values().last())

        player.play()
        player.pause()
        player.togglePlayOrPause()
        player.nextTrack()
        assertEquals("b", current.values().last())
        player.seek.accept(5_000)
        player.rate.accept(1.5f)
        assertEquals(listOf("play", "pause", "play", "seek 5000", "rate 1.5"), calls)

        // The queue is saved one second after its last change.
        val deadline = System.currentTimeMillis() + 5_000
        var restored = store().load()
        while (restored?.index != 1 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            restored = store().load()
        }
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
        val active = Player.holder.foregroundAndBackground.queue
        assertEquals(listOf("a"), active.items.map { it.item.identifier })

        active.clear()

        assertEquals(0, player.queue.size)
        player.destroy()
    }
}

package nl.obleria.npo.luister.auto_play_next

import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Looper
import com.dratarel.esap.core.binding.invoke
import com.dratarel.esap.player.Player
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
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.data.service.PreferenceService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The older version's item-ended broadcast, as its player service sends it, reaching the receiver it names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class)
class AutoPlayNextItemReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    private val played = mutableListOf<String>()

    /** The engine under the player: it only notes the play commands. */
    private val playback = object : Playback {
        override fun stop() {}
        override fun loadQueue(state: PlayerQueue.State, position: Long?, autoPlay: Boolean, syncMode: Player.SyncMode, callback: () -> Unit) = callback()
        override fun setVolume(volume: Float) {}
        override fun seekTo(position: Long, completion: () -> Unit) = completion()
        override fun pause() { playbackState.accept(Player.PlayState.PAUSED) }
        override fun play() { played += "play"; playbackState.accept(Player.PlayState.PLAYING) }
        override fun getDuration(): Long = 0
        override val currentTime = BehaviorRelay.createDefault<Optional<Long>>(None)
        override val volumeObservable = BehaviorRelay.createDefault(1f)
        override val playbackState = BehaviorRelay.createDefault(Player.PlayState.WAITING)
        override val state = BehaviorRelay.createDefault(Player.LoadState.READY)
        override val progressObservable = BehaviorRelay.createDefault<Optional<Long>>(None)
        override val queue = RelayPlayerQueue()
    }

    /** Plays episode e1 to its end with autoplay [on] or off; gives the queue's identifiers afterwards. */
    private fun endOfFirstEpisode(on: Boolean): List<String> {
        StubServer.start()
        PreferenceService(app).autoplayNextEpisode = on
        val ended = "https://podcast.example/file/f1/e1/e1.mp3"
        val player = Player(playback, queueStorage = PlayerQueueStore(app, JsonSerializers.createConverter(), "autoplay-test"))
        player.queue.insert(SimplePlayerItem(ended, 1_880_000, null).toQueueItem())
        player.play()
        played.clear()

        val broadcast = Intent("nl.obleria.npo.PLAYER_ITEM_ENDED").putExtra("KEY_ENDED_ITEM_IDENTIFIER", ended)
        val name = app.packageManager.queryBroadcastReceivers(broadcast, 0).single().activityInfo.name
        (Class.forName(name).getDeclaredConstructor().newInstance() as BroadcastReceiver).onReceive(app, broadcast)
        val deadline = System.currentTimeMillis() + 20_000
        while (played.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return Player.holder.foregroundAndBackground.queue.items.map { it.item.identifier }
    }

    @Test
    fun theNextEpisodeStartsWhenAutoplayIsOn() {
        assertEquals(listOf("https://prod.streams.example/media/e2.mp3"), endOfFirstEpisode(true))
        assertEquals(listOf("play"), played)
    }

    @Test
    fun nothingStartsWhenAutoplayIsOff() {
        assertEquals(listOf("https://podcast.example/file/f1/e1/e1.mp3"), endOfFirstEpisode(false))
        assertEquals(emptyList<String>(), played)
    }
}

package nl.obleria.npo.luister.auto_play_next

import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Looper
import com.dratarel.esap.core.binding.invoke
import com.dratarel.esap.player.Player
import com.dratarel.esap.player.RecordingPlayback
import com.dratarel.esap.player.metadata.SimplePlayerItem
import com.dratarel.esap.player.queue.PlayerQueueStore
import com.dratarel.esap.player.queue.toQueueItem
import com.dratarel.esap.serialization.JsonSerializers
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
    private val playback = RecordingPlayback()
    /** The play commands that reached the engine under the player. */
    private val played get() = playback.calls.filter { it == "play" }

    /** Plays episode e1 to its end with autoplay [on] or off; gives the queue's identifiers afterwards. */
    private fun endOfFirstEpisode(on: Boolean): List<String> {
        StubServer.start()
        PreferenceService(app).autoplayNextEpisode = on
        val ended = "https://podcast.example/file/f1/e1/e1.mp3"
        val player = Player(playback, queueStorage = PlayerQueueStore(app, JsonSerializers.createConverter(), "autoplay-test"))
        player.queue.insert(SimplePlayerItem(ended, 1_880_000, null).toQueueItem())
        player.play()
        playback.calls.clear()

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

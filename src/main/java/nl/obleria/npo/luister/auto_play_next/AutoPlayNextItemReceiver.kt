/*
 * Reacts to a broadcast about an ended player item and, while autoplay is on, plays the episode
 * that follows it. onReceive injects dependencies, pulls an episode identifier out of the ended
 * item's URL path and hands it to loadNextItem. loadNextItem launches a coroutine that fetches the
 * podcast with its next episode, builds an NpoPlayerItem from the next episode and its feed, and
 * swaps it into the shared player queue. Any failure is logged and leaves the queue untouched.
 */
package nl.obleria.npo.luister.auto_play_next

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch
import com.dratarel.esap.core.binding.invoke
import com.dratarel.esap.player.Player
import com.dratarel.esap.player.queue.PlayerQueue
import javax.inject.Inject
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.data.model.Broadcaster
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.PodcastWithNext
import nl.obleria.npo.data.model.TextInfoScreen
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.model.entity.NpoPlayerMetaData
import nl.obleria.npo.repository.PodcastRepository
import nl.obleria.npo.util.parseDuration
import timber.log.Timber

/**
 * When a played item ends and autoplay is on, fetches the episode that follows it and plays it if
 * the queue holds a single item.
 */
class AutoPlayNextItemReceiver : BroadcastReceiver() {

    @Inject
    lateinit var luisterPodcastRepository: PodcastRepository

    @Inject
    lateinit var preferenceService: PreferenceService

    /**
     * Overwritten on every fetch and read only within the same coroutine that wrote it.
     */
    private var currentPodcast: PodcastWithNext? = null

    private fun loadNextItem(identifier: String) {
        // The process lifecycle scope lets the fetch continue after onReceive has returned.
        ProcessLifecycleOwner.get().lifecycle.coroutineScope.launch {
            try {
                currentPodcast = luisterPodcastRepository.getPodcastWithNext(identifier)
                val player = Player.holder.foregroundAndBackground
                // Only replace the queue when it holds a single item
                if (player.queue.size == 1) {
                    // A null fetch result yields a null item, so nothing is queued.
                    val item = currentPodcast?.let {
                        val image = Pair(arrayOf(CoverInfoScreen(it.feed?.imageUrl ?: "")), arrayOf(TextInfoScreen(it.feed?.name
                            ?: "", it.feed?.author ?: "")))

                        // A missing next URL becomes an empty identifier, which the check below
                        // rejects.
                        NpoPlayerItem(
                            identifier = it.next?.url ?: "",
                            duration = parseDuration(it.next?.duration),
                            metadata = NpoPlayerMetaData(
                                title = it.next?.title ?: "",
                                duration = parseDuration(it.next?.duration),
                                durationAsString = it.next?.duration,
                                description = it.next?.description,
                                infoScreen = image,
                                broadcaster = listOf(Broadcaster(logoUrl = it.feed?.thumbUrl, name = it.feed?.broadcasters?.joinToString() ?: ""))
                            ),
                            playbackSource = NpoPlayerItem.PlaybackSource.ONLINE,
                            bookmarkIdentifier = null
                        )
                    }
                    item?.let {
                        // Clearing before inserting keeps the new episode as the queue's only item
                        // when play() starts.
                        if (!it.identifier.isNullOrEmpty()) {
                            player.queue.clear()
                            player.queue.insert(PlayerQueue.Item(it))
                            player.play()
                        }
                    }
                }
            }
            catch(e: Exception) {
                // Catches every exception from the fetch and queue calls, so a missing next
                // episode ends quietly.
                Timber.d(e, "Error loading the next item from API. Could be there is no item or something else went wrong with loading the item")
            }
        }
    }

    /**
     * Injection must run first, or reading the lateinit preferenceService throws.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        // Get the last played item identifier
        NpoApplication.appComponent.inject(this)
        // Takes the second path segment after "file": for a path "/a/file/b/c" the segments are
        // [a, file, b, c], "file" is at index 1, so index 3 gives "c".
        val identifier = intent?.getStringExtra("KEY_ENDED_ITEM_IDENTIFIER")?.let {
            val url = Uri.parse(it)
            val fileIndex = url.pathSegments.indexOf("file")
            if (fileIndex >= 0) {
                url.pathSegments.getOrNull(fileIndex + 2)
            } else {
                // URLs without a "file" segment give no identifier, so nothing is loaded.
                null
            }
        }
        // Load the item that follows the ended item, only while autoplay is on
        if (identifier != null && preferenceService.autoplayNextEpisode) {
            loadNextItem(identifier)
        }
    }
}

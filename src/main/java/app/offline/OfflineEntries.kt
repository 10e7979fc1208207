package app.offline

import app.player.state.PlayerState2
import com.bitmovin.player.api.offline.options.OfflineOptionEntry
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import kotlinx.serialization.json.Json
import nl.telmelia.player.library.domain.exception.NPOOfflineContentException

/**
 * The download state that a content's entries add up to, carrying [progress]: a failed entry makes it
 * Offline, a deleting one Idle, a downloading one Playing, a suspended one Seeking; all downloaded is
 * Loading (finished), and entries not downloaded yet give Ended, which starts the download.
 */
fun List<OfflineOptionEntry>.playerStateFor(progress: Float): PlayerState2 {
    val states = groupingBy { it.state }.eachCount()
    return when {
        isEmpty() -> PlayerState2.Idle
        OfflineOptionEntryState.Failed in states -> PlayerState2.Offline(NPOOfflineContentException.DownloadError())
        OfflineOptionEntryState.Deleting in states -> PlayerState2.Idle
        OfflineOptionEntryState.Downloading in states -> PlayerState2.Playing(progress)
        OfflineOptionEntryState.Suspended in states -> PlayerState2.Seeking(progress)
        states[OfflineOptionEntryState.Downloaded] == size -> PlayerState2.Loading
        else -> PlayerState2.Ended
    }
}

/**
 * How offline source configs are written to and read from disk.
 */
object JsonSettings {
    val TolerateIntegersAndConsumeUnknownKeys = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        isLenient = true
    }
}

/*
 * Turns one NpoPlayerItem into the display strings that a queue row binds to. Each value is
 * computed once, in the constructor, with fallbacks for blank or missing metadata.
 */
package nl.obleria.npo.luister.queue

import android.content.Context

import androidx.lifecycle.ViewModel

import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import timber.log.Timber

class QueueItemViewModel(context: Context, npoPlayerItem: NpoPlayerItem) : ViewModel() {

    /**
     * A blank title falls back to nowPlaying, and to an empty string if that is null.
     */
    val title: String = npoPlayerItem.metadata.title.ifBlank { npoPlayerItem.metadata.nowPlaying ?: "" }
    val duration: String? = if (npoPlayerItem.metadata.durationAsString != null)
        npoPlayerItem.metadata.durationAsString?.let {
            return@let try {
                // The part before the first colon counts as hours and characters 3..4 as minutes.
                // For example, "01:25:00" gives 60 + 25 = "85 min". A malformed string is logged
                // and yields "".
                val mins = it.split(':')[0].toInt() * 60 + it.slice(3..4).toInt()
                "$mins min"
            } catch (ex: Exception) {
                Timber.e(ex)
                ""
            }
        }
    else
        npoPlayerItem.duration?.let { "${it / (1000 * 60)} ${context.getString(R.string.duration_unit)}" }

    val date: String? =
            npoPlayerItem.metadata.dateOnline?.let {
                // The " - " suffix is only added when a date exists, so a missing date leaves no
                // dangling separator.
                org.threeten.bp.format.DateTimeFormatter.ofPattern("d MMMM uuuu").format(it) + " - "
            }

    val description: String? = if (npoPlayerItem.metadata.description.isNullOrEmpty()) npoPlayerItem.metadata.title else npoPlayerItem.metadata.description

    private val broadcasters = npoPlayerItem.metadata.broadcaster
     /**
      * The first element of infoScreen is cast to an array of CoverInfoScreen, and the first url
      * is used. A missing screen or an empty array yields "".
      */
     val screenTitle = (npoPlayerItem.metadata.infoScreen?.first as Array<CoverInfoScreen>?)?.firstOrNull()?.url ?: ""
}

/*
 * Turns an NpoPlayerItem into the display strings that one queue row binds to, computing each of
 * them once at construction.
 */
package nl.obleria.npo.queue.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.model.entity.NpoPlayerItem

class QueueItemViewModel(context: Context, npoPlayerItem: NpoPlayerItem) : ViewModel() {
    val duration: String?
    val showName: String?
    private val subtitle: String?
    val imageUrl: String?
    val title: String?

    init {
        showName = npoPlayerItem.metadata.showName
        // "HH:MM" is turned into a total number of minutes
        duration = npoPlayerItem.metadata.durationAsString?.let { duration ->
            val hours = duration.split(':')
            // Example: "01:30" gives 60 from the first part plus 30 from characters 3–4, so "90
            // min". The fixed slice expects two-digit hours.
            val hoursValue: Int = hours[0].toInt() * 60
            val minutesValue: Int = duration.slice(IntRange(3, 4)).toInt()
            val durationValue = hoursValue + minutesValue
            durationValue.toString() + " min"
        } ?: npoPlayerItem.duration?.let { durationNumber ->
            (durationNumber.toLong() / 60000).toString() + " " + context.getString(R.string.duration_unit)
        }
        // A missing or empty description falls back to the title.
        subtitle = if (!npoPlayerItem.metadata.description.isNullOrEmpty()) {
            npoPlayerItem.metadata.description
        } else {
            npoPlayerItem.metadata.title
        }
        title = npoPlayerItem.metadata.title
        // The url of the first infoScreen image is used, or an empty string when any step is
        // missing.
        imageUrl = npoPlayerItem.metadata.infoScreen?.first?.firstOrNull()?.url.orEmpty()
    }
}

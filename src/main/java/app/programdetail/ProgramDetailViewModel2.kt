/*
 * Derives display values for one program once, at construction: a title, presenters, a sized image
 * URL, a live flag and a subtitle. The live flag is judged against a single timestamp taken when
 * the model is built.
 */
package app.programdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.time.LocalDateTime
import nl.obleria.npo.luister.Constants
import nl.obleria.npo.luister.data.model.Program

class ProgramDetailViewModel2(val program: Program) : ViewModel() {
    val title: String = program.name ?: ""
    val presenters: String? = program.radioPresenters?.map { it.name }?.joinToString(", ")

    private val rawImageUrl: String? = program.radioPhotoAssets?.url ?: program.radioProgrammes?.radioPhotoAssets?.url
    /**
     * The program's own photo wins over the programme-level one, and the {format} placeholder is
     * replaced with w_400,h_400.
     */
    val imageUrl: String? = rawImageUrl?.replace("{format}", "w_400,h_400")

    private val loadedAt = LocalDateTime.now()
    private val isLive: MutableLiveData<Boolean>
    private val broadcasters: String
    private val startText: String
    private val endText: String
    private val timeRange: String

    val subtitle: String

    init {
        val startTime = program.from
        val endTime = program.until

        // Live only when both times exist and loadedAt lies strictly between them; a missing start
        // or end makes it false.
        isLive = MutableLiveData(
            startTime != null && startTime.isBefore(loadedAt)
                    && endTime != null && endTime.isAfter(loadedAt)
        )
        broadcasters = program.coreBroadcasters?.map { it.name }?.joinToString(" / ") ?: "-"

        startText = if (startTime != null) Constants.timeFormatter.format(startTime) else ""
        endText   = if (endTime != null)   Constants.timeFormatter.format(endTime) else ""
        timeRange = "$startText - $endText"

        // With a start time the subtitle is the time range even if the end is missing, leaving
        // nothing after the dash; otherwise it shows the broadcaster names or "-".
        subtitle = if (startTime != null) timeRange else broadcasters
    }
}

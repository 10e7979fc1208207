/*
 * Holds one played track as a PlayedItem, with an optional play window, artist, song and links to
 * a ChartItem and a RadioTrack.
 */
package app.model

import java.time.LocalDateTime
import nl.obleria.npo.luister.data.model.ChartItem

data class PlayedTrack(
    val id: String? = null,
    val from: LocalDateTime? = null,
    val until: LocalDateTime? = null,
    val artist: String? = null,
    val song: String? = null,
    val chartItem: ChartItem? = null,
    val radioTrack : RadioTrack? = null
) : PlayedItem {
    /**
     * Declared in the class body, so it is left out of the generated equals, hashCode, copy and
     * toString.
     */
    var flagged = false
}

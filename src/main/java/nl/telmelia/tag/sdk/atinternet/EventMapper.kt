package nl.telmelia.tag.sdk.atinternet

import io.piano.analytics.Event
import nl.telmelia.tag.sdk.model.TagEvent

/**
 * Maps a [TagEvent] onto Piano events and properties.
 */
interface EventMapper {
    fun TagEvent.toPianoEvent(): Event

    fun TagEvent.toPianoProperties(): MutableMap<String, Any?>
}

internal fun Double.secondsToMilliseconds(): Int = (this * 1000).toInt()

package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.event.PlayerEvent
import kotlin.reflect.KClass

private const val isEnabled = true

private val playbackEventClasses: List<KClass<*>> = listOf(
    PlayerEvent.Play::class,
    PlayerEvent.Playing::class,
    PlayerEvent.Paused::class,
    PlayerEvent.TimeChanged::class,
)

/**
 * Returns whether an event of [eventClass] is not one of the playback events.
 */
internal fun filterOutPlaybackEvents(eventClass: KClass<*>): Boolean {
    // Returns false only for the four listed classes; with isEnabled false, every class yields
    // true.
    return if (isEnabled) {
        isNotPlaybackEvent(eventClass)
    } else {
        true
    }
}

/**
 * Matches exact classes only, so subclasses of the listed events are not treated as playback
 * events.
 */
private fun isNotPlaybackEvent(eventClass: KClass<*>) = !playbackEventClasses.contains(eventClass)

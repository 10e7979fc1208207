/*
 * An immutable value holding a measurement's name, its TrackType and two tag strings.
 */
package nl.obleria.npo.analytics

data class ComScoreMeasurement(val name: String, val type: TrackType, val appTrackingPotag1: String, val appTrackingPotag2: String)

/*
 * A PlayedItem that carries nothing but a nullable title.
 */
package app.model

data class PlayedTrackHeader(
    val title: String?
) : PlayedItem

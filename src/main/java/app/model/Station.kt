/*
 * Describes a selectable station; isCurrentlyPlaying defaults to false when omitted.
 */
package app.model

data class Station(
    val id: Int,
    val title: String,
    val channelSlug: String,
    val icon: Int,
    val isCurrentlyPlaying: Boolean = false
)

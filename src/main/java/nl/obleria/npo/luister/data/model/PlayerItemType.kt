/*
 * Kinds of playable item; OfflinePlayerItem derives storage keys for the first three.
 */
package nl.obleria.npo.luister.data.model

enum class PlayerItemType {
    PROGRAM_EPISODE,
    PROGRAM_FRAGMENT,
    PODCAST_EPISODE,
    LIVE_AUDIO,
    LIVE_VIDEO,
    RADIO_NEWS
}

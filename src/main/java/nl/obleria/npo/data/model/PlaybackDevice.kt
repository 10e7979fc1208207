/*
 * Enumerates the three playback targets: phone, Cast and Sonos.
 */
package nl.obleria.npo.data.model

enum class PlaybackDevice {
    PHONE,
    CAST,
    SONOS
}

/*
 * Carries a single profile name as a request value.
 */
package nl.telmelia.player.library.data.stream_link.model

data class StreamInfoRequest(
    val profileName: String,
)

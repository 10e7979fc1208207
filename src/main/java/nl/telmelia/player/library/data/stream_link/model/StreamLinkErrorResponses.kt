package nl.telmelia.player.library.data.stream_link.model

import com.squareup.moshi.JsonClass

/**
 * The two shapes of a stream-link error body; Moshi finds their adapters by name.
 */
@JsonClass(generateAdapter = true)
data class StreamLinkErrorMessageResponse(val message: String)

@JsonClass(generateAdapter = true)
data class StreamLinkErrorStatusResponse(val status: Int, val body: String)

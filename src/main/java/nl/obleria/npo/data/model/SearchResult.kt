package nl.obleria.npo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * {"results":
 * {
 * "feed": [ ... ],
 * "feeditem": [ ... ]
 * },
 * "query": ...,
 * "types": [ ... ]
 * }
 */
@JsonClass(generateAdapter = true)
data class SearchResult(
    @Json(name = "query") val searchQuery: String? = null,
    @Json(name = "types") val searchResultTypes: List<String>? = null,
    val results: Results? = null
)

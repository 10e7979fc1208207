package adapter

/**
 * Dates in the player library's JSON are RFC 3339 timestamps.
 */
typealias DateJsonAdapter = com.squareup.moshi.adapters.Rfc3339DateJsonAdapter

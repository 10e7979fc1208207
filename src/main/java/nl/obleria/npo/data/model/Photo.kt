/*
 * Pairs required thumbnail and original strings; Moshi generates its JSON adapter.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Photo(val thumbnail: String, val original: String)

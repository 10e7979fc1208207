/*
 * Wraps a list of suggestions, which defaults to empty when the key is omitted, as a SealedBase
 * subtype.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestionBody(
        val suggestions: List<Suggestion> = listOf()
) : SealedBase()

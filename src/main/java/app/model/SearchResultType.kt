/*
 * Pairs a SearchFilterType with a mutable selected flag that starts false; toggling it changes
 * equality and hashCode.
 */
package app.model

import nl.obleria.npo.luister.data.model.SearchFilterType

data class SearchResultType(
    val type: SearchFilterType,
    var selected: Boolean = false
)

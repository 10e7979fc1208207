/*
 * Mutable holder for results, filter types and a position that starts at 0.
 */
package app.result

class SearchFilterState(
    var results: List<Any> = emptyList(),
    var filterTypes: List<Any> = emptyList(),
    var position: Int = 0
)

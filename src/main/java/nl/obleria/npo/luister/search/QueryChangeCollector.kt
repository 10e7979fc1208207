/*
 * Before passing each query text on, reports to the search view model whether it is non-blank and
 * longer than two characters, so "abc" gives true, true.
 */
package nl.obleria.npo.luister.search

import kotlinx.coroutines.flow.FlowCollector

class QueryChangeCollector(
    private val downstream: FlowCollector<CharSequence?>,
    private val state: LuisterSearchFragment.TextInputFlow
) : FlowCollector<CharSequence?> {
    override suspend fun emit(value: CharSequence?) {
        val hasQuery = !value.isNullOrBlank()
        val hasLongQuery = (value?.length ?: 0) > 2
        state.fragment.luisterSearchViewModel.updateSearchState(hasQuery, hasLongQuery)
        downstream.emit(value)
    }
}

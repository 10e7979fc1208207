/*
 * Returns true when refresh, prepend or append is a LoadState.Error. The states are checked in
 * that order and checking stops at the first error.
 */
package ui.support

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

fun hasError(states: CombinedLoadStates): Boolean {
    val error = when {
        states.refresh is LoadState.Error -> states.refresh as LoadState.Error
        states.prepend is LoadState.Error -> states.prepend as LoadState.Error
        states.append is LoadState.Error -> states.append as LoadState.Error
        else -> null
    }

    return error != null
}

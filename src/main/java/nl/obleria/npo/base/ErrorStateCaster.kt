/*
 * Narrows a state to the failed state. It is meant to run only after `ErrorStateFilter`.
 */
package nl.obleria.npo.base

import com.dratarel.esap.download.Download
import io.reactivex.functions.Function

object ErrorStateCaster : Function<Download.State, Download.State.StateFailed> {
    override fun apply(it: Download.State): Download.State.StateFailed =
        it as Download.State.StateFailed
}

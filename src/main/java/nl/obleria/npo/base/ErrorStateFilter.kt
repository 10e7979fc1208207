/*
 * Lets only failed download states through.
 */
package nl.obleria.npo.base

import com.dratarel.esap.download.Download
import io.reactivex.functions.Predicate

object ErrorStateFilter : Predicate<Download.State> {
    override fun test(it: Download.State) = it is Download.State.StateFailed
}

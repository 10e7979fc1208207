/*
 * An Rx Function that returns the same array it receives.
 */
package com.dratarel.esap.core.binding

import io.reactivex.functions.Function

object IdentityFunction : Function<Array<Any>, Array<Any>> {
    override fun apply(it: Array<Any>): Array<Any> {
        return it
    }
}

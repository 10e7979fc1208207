/*
 * Truncates toward zero, so 99.9f becomes 99.
 */
package nl.obleria.npo.base

import io.reactivex.functions.Function

object FloatToIntMapper : Function<Float, Int> {
    override fun apply(it: Float): Int = it.toInt()
}

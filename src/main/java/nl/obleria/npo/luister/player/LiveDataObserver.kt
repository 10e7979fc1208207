/*
 * Adapts a plain function into a LiveData observer whose identity is the wrapped function, so
 * wrapping the same function twice gives equal observers.
 */
package nl.obleria.npo.luister.player

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) = function(value)

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * The hash follows the delegate so that it agrees with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}

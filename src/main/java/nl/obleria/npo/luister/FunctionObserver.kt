/*
 * Wraps a function as a LiveData Observer; equality and hash follow the wrapped function, so
 * identical functions compare equal.
 */
package nl.obleria.npo.luister

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean =
        other is FunctionObserver<*> && function == other.function

    override fun hashCode(): Int =
        function.hashCode()
}

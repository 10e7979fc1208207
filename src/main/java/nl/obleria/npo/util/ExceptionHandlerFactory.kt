/*
 * Wraps a callback in a CoroutineExceptionHandler. The handler logs each exception it receives at
 * debug level, under one fixed live-radio message whatever the source, and then passes the
 * exception to the callback.
 */
package nl.obleria.npo.util

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

object ExceptionHandlerFactory {
    fun create(doOnError: (throwable: Throwable) -> Unit): CoroutineExceptionHandler {
        return LoggingExceptionHandler(doOnError)
    }

    /**
     * Keyed by the CoroutineExceptionHandler companion, so a coroutine context finds it under that
     * key.
     */
    private class LoggingExceptionHandler(private val doOnError: (throwable: Throwable) -> Unit) : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.d(exception, "Error while fetching live radio info")
            doOnError(exception)
        }
    }
}

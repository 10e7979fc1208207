/*
 * Forwards each log call to Timber at a fixed level, several names sharing one level: d and debug
 * go to debug, log and info to info, passMessage to verbose, warn and warning to warn, and the e,
 * error, logError, logException and reportException calls to error. JvmStatic lets Java call them
 * on the class itself.
 */
package logging

import timber.log.Timber

/**
 * The app's logger, written to Timber. `instance` and `logger` are the same object.
 */
object AppLogger {
    @JvmStatic
    val instance: AppLogger get() = this

    @JvmStatic
    val logger: AppLogger get() = this

    @JvmStatic
    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun debug(message: String?) = Timber.d(message)

    @JvmStatic
    fun log(message: String) = Timber.i(message)

    @JvmStatic
    fun log(t: Throwable, message: String) = Timber.i(t, message)

    @JvmStatic
    fun info(message: String) = Timber.i(message)

    @JvmStatic
    fun passMessage(message: String) = Timber.v(message)

    @JvmStatic
    fun warn(message: String) = Timber.w(message)

    @JvmStatic
    fun warning(message: String) = Timber.w(message)

    @JvmStatic
    fun e(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun error(message: String) = Timber.e(message)

    @JvmStatic
    fun error(t: Throwable, message: String) = Timber.e(t, message)

    /**
     * JvmOverloads gives Java callers a one-argument form that passes a null message.
     */
    @JvmStatic
    @JvmOverloads
    fun logError(t: Throwable, message: String? = null) = Timber.e(t, message)

    @JvmStatic
    fun logException(t: Throwable, message: String) = Timber.e(t, message)

    @JvmStatic
    fun reportException(t: Throwable, message: String) = Timber.e(t, message)
}

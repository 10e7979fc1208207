package nl.telmelia.tag.sdk.internal.utils

import android.util.Log

interface Logger {
    fun i(message: String)
    fun w(message: String, throwable: Throwable? = null)
    fun e(message: String, throwable: Throwable? = null)
}

/**
 * Info goes to logcat only in debug builds of the tag; warnings and errors always do.
 */
internal class DefaultLogger(
    private val tag: String,
    private val isDebug: Boolean,
) : Logger {
    override fun i(message: String) {
        if (isDebug) Log.i(tag, message)
    }

    override fun w(message: String, throwable: Throwable?) {
        Log.w(tag, message, throwable)
    }

    override fun e(message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}

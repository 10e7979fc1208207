package nl.telmelia.player.library.domain.extensions

/**
 * Result of a step that may fail: the value, or the exception that stopped it.
 */
sealed class Outcome<out T> {
    class Success<out T>(val value: T) : Outcome<T>()
    class Failure(val exception: Throwable) : Outcome<Nothing>()
}

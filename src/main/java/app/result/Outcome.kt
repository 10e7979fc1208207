/*
 * Pairs a value with an exception that defaults to null.
 */
package app.result

class Outcome<out T>(
    val value: T,
    val error: Exception? = null
)

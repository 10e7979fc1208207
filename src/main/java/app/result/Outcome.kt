package app.result

/**
 * Value and error may both be set; nothing here enforces only one.
 */
class Outcome(
    val value: Any?,
    val error: Exception? = null
)

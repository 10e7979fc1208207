package nl.obleria.npo

/**
 * Time spans of the older player controls, in milliseconds.
 */
object Timeouts {
    const val ONE_SECOND = 1000L
}

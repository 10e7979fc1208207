/*
 * Injectable wrapper that returns the current LocalDateTime from the system clock.
 */
package nl.obleria.npo.data.util

import javax.inject.Inject
import org.threeten.bp.LocalDateTime

class LocalDateTimeProvider @Inject constructor() {

    fun now(): LocalDateTime = LocalDateTime.now()
}

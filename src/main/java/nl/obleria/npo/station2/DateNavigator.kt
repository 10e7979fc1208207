/*
 * Exposes selectable dates; selectDate picks one by its index in dates.
 */
package nl.obleria.npo.station2

import org.threeten.bp.LocalDate

interface DateNavigator {
    val dates: List<LocalDate>
    fun getSelectedDate(): LocalDate
    fun selectDate(index: Int)
}

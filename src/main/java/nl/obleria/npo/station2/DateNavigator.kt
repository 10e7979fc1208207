package nl.obleria.npo.station2

import m.d.a.f_2

/**
 * Dates are exposed as a list, and a date is selected by index rather than by value.
 */
interface DateNavigator {
    fun getDates(): List<f_2>
    fun getSelectedDate(): f_2
    fun selectDate(index: Int)
}

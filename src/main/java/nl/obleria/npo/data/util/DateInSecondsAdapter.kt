/*
 * Moshi adapter for Date as seconds: 1.5 reads as 1500 ms, null reads as the current time, and
 * writing drops milliseconds.
 */
package nl.obleria.npo.data.util

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Date

class DateInSecondsAdapter {

    @FromJson
    fun fromJson(value: Double?) = value?.times(1000)?.toLong()?.let {
        Date(it)
    } ?: Date()

    @ToJson
    fun toJson(date: Date): Double = (date.time / 1000).toDouble()
}

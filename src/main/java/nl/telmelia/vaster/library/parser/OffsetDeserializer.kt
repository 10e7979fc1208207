/*
 * Reads an offset either as a clock time, which gives milliseconds with isPercent false, or as a
 * whole percentage from 0% to 100%, which gives percentInt with isPercent true. Null, empty or
 * unmatched text gives null. The patterns are tried in order, with the time forms first.
 */
package nl.telmelia.vaster.library.parser

import d.a.a.b.f_2
import d.a.a.c.i_2
import nl.telmelia.vaster.library.model.Offset
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

class OffsetDeserializer : i_2<Offset?>() {
    private val HH_MM_SS_PATTERN = "[0-9]?[0-9][0-9]:[0-5][0-9]:[0-5][0-9]";
    private val HH_MM_SS_NNN_PATTERN = "[0-9]?[0-9][0-9]:[0-5][0-9]:[0-5][0-9].[0-9][0-9][0-9]";
    /**
     * Matches 0 to 100 followed by %, such as "7%", "05%" or "100%"; "101%" and "7.5%" don't
     * match.
     */
    private val PERCENT_PATTERN = "([0-9]|[0-9][0-9]|[1][0][0])%";

    override fun deserialize(p: f_2, ctxt: d.a.a.c.f_2): Offset? {
        val value = p.c()
        return if (!value.isNullOrEmpty()) {
            if (Pattern.matches(HH_MM_SS_PATTERN, value)) {
                val sdf = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
                // UTC keeps the millisecond value equal to the offset, so "00:00:10" gives hhmmss
                // 10000.
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val date = sdf.parse(value)
                val time = date.time

                Offset(isPercent = false, hhmmss = time)
            } else if (Pattern.matches(HH_MM_SS_NNN_PATTERN, value)) {
                val sdf = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val date = sdf.parse(value)
                val time = date.time

                Offset(isPercent = false, hhmmss = time)
            } else if (Pattern.matches(PERCENT_PATTERN, value)) {
                // Drops the trailing %, so "25%" becomes "25" and then 25; the pattern leaves only
                // digits here, so toInt can't fail.
                val percentage = value.substring(0, value.length - 1)
                val percentInt = percentage.toInt()
                Offset(isPercent = true, percentInt = percentInt)
            } else {
                null
            }
        } else {
            null
        }
    }
}

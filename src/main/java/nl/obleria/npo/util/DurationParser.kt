/*
 * Converts an hours:minutes:seconds string to milliseconds, returning null for null, blank,
 * wrongly split or non-numeric input.
 */
package nl.obleria.npo.util

fun parseDuration(durationString: String?): Long? {
    try {
        if (durationString != null && durationString.isNotBlank() && durationString.split(':').size == 3) {
            val splitted = durationString.split(':')
            // "01:02:03" gives 3600000 + 120000 + 3000 = 3723000.
            return splitted[0].toLong() * 3600000 + splitted[1].toLong() * 60000 + splitted[2].toLong() * 1000
        }
    } catch (exception: Exception) {
    }
    return null
}

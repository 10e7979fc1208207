/*
 * Parses scrub-file text into thumbnail entries appended to a list the caller supplies. A line
 * containing "-->" gives start and end times, read as GMT times of day in milliseconds. The line
 * after it must carry "xywh=" with four comma-separated integers for the region. A timing line
 * whose next line lacks "xywh=" or four values adds nothing.
 */
package scrub.thumbnail

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone

import nl.prinerio.player.logging.logger

class ThumbnailParser {
    companion object {
        private const val TIME_PATTERN = "HH:mm:ss.SSSS"
    }

    private val timeFormat = SimpleDateFormat(TIME_PATTERN)

    init {
        // GMT makes parsed times plain offsets, so 00:00:05.000 gives 5000.
        timeFormat.timeZone = TimeZone.getTimeZone("GMT")
    }

    /**
     * Parse the scrub file text
     *
     * @param text The text of the scrub file
     */
    @Throws(ParseException::class)
    fun parse(text: String, thumbnailInfoArray: ArrayList<ThumbnailInfo>) {
        val scrubInfo = text.lines()

        var timeStart: Long
        var timeEnd: Long
        var i = 0
        while (i < scrubInfo.size) {

            if (scrubInfo[i].contains("-->")) {

                // The first 12 characters, such as 00:00:05.000, hold the start time.
                timeStart = timeFormat.parse(scrubInfo[i].substring(0, 12)).time

                // Text after the arrow is trimmed, then cut to 12 characters for the end time.
                timeEnd = timeFormat.parse(scrubInfo[i].substring(scrubInfo[i].indexOf("-->") + 3)
                    .trim().substring(0, 12)).time

                // the line after a timing line holds the thumbnail region and is consumed here
                i++
                if (scrubInfo[i].contains("xywh=")) {
                    // Exactly three commas are needed to get the four parts.
                    val array = scrubInfo[i].substring(scrubInfo[i].indexOf("xywh=") + 5).split(",")

                    if (array.size == 4) {
                        val x = Integer.parseInt(array[0])
                        val y = Integer.parseInt(array[1])
                        val width = Integer.parseInt(array[2])
                        val height = Integer.parseInt(array[3])
                        val thumbnailInfo = ThumbnailInfo(timeStart, timeEnd, x, y, width, height)
                        thumbnailInfoArray.add(thumbnailInfo)
                    } else {
                        logger().log("NoPlayerScrubThumbs", "Cannot parse dimension indicators for scrub.")
                    }
                }
            }
            i++
        }
    }
}

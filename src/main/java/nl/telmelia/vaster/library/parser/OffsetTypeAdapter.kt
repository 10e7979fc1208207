/*
 * Applies the same parsing rules as OffsetDeserializer to an element's text content, read through
 * TikXml's XmlReader, and yields an Offset holding either a millisecond time or a 0 to 100
 * percentage. Each read makes new SimpleDateFormat instances fixed to UTC, so the result is a
 * duration rather than a local clock time.
 */
package nl.telmelia.vaster.library.parser

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import nl.telmelia.vaster.library.model.Offset
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

class OffsetTypeAdapter : TypeAdapter<Offset?> {
    private val HH_MM_SS_PATTERN = "[0-9]?[0-9][0-9]:[0-5][0-9]:[0-5][0-9]";
    private val HH_MM_SS_NNN_PATTERN = "[0-9]?[0-9][0-9]:[0-5][0-9]:[0-5][0-9].[0-9][0-9][0-9]";
    private val PERCENT_PATTERN = "([0-9]|[0-9][0-9]|[1][0][0])%";

    override fun fromXml(reader: XmlReader, config: TikXmlConfig): Offset? {
        // Reads the current element's text; null or empty text yields null without testing any
        // pattern.
        val value = reader.nextTextContent()
        return if (!value.isNullOrEmpty()) {
            if (Pattern.matches(HH_MM_SS_PATTERN, value)) {
                val sdf = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val date = sdf.parse(value)
                val time = date.time

                // For example, "00:00:30" gives hhmmss 30000.
                Offset(isPercent = false, hhmmss = time)
            } else if (Pattern.matches(HH_MM_SS_NNN_PATTERN, value)) {
                val sdf = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val date = sdf.parse(value)
                val time = date.time

                // For example, "00:00:01.500" gives hhmmss 1500.
                Offset(isPercent = false, hhmmss = time)
            } else if (Pattern.matches(PERCENT_PATTERN, value)) {
                val percentage = value.substring(0, value.length - 1)
                val percentInt = percentage.toInt()
                // For example, "50%" gives percentInt 50, since the last character is cut off
                // before toInt.
                Offset(isPercent = true, percentInt = percentInt)
            } else {
                null
            }
        } else {
            null
        }
    }

    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: Offset?, elementName: String) {
        value.toString()
    }
}

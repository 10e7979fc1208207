/*
 * Replaces null with an empty string in both directions, so read never returns null and a missing
 * value looks the same as empty text.
 */
package nl.telmelia.vaster.library.parser

import com.tickaroo.tikxml.TypeConverter

class StringTypeConverter : TypeConverter<String> {
    override fun read(value: String?): String {
        return value ?: ""
    }

    override fun write(value: String?): String {
        return value ?: ""
    }
}

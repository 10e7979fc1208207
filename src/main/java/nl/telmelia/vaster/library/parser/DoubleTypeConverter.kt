/*
 * Reads "1.5" as 1.5 and null or non-numeric text as null; writing null gives an empty string.
 */
package nl.telmelia.vaster.library.parser

import com.tickaroo.tikxml.TypeConverter

class DoubleTypeConverter : TypeConverter<Double?> {
    override fun read(value: String?): Double? {
        return value?.toDoubleOrNull()
    }

    override fun write(value: Double?): String {
        return value?.toString() ?: ""
    }
}

/*
 * Converts text to CompanionRequiredType by upper-casing it with the default locale and matching
 * an enum constant name; text naming no constant makes valueOf throw IllegalArgumentException, and
 * write returns the upper-case name.
 */
package nl.telmelia.vaster.library.parser

import com.tickaroo.tikxml.TypeConverter
import nl.telmelia.vaster.library.model.CompanionRequiredType
import java.util.Locale

class CompanionRequiredTypeConverter : TypeConverter<CompanionRequiredType> {
    override fun read(value: String): CompanionRequiredType {
        return CompanionRequiredType.valueOf(value.uppercase(Locale.getDefault()))
    }

    override fun write(value: CompanionRequiredType): String {
        return value.name
    }
}

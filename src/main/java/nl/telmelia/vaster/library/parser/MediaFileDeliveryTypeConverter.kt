/*
 * Maps text to MediaFileDeliveryType by upper-casing it with Locale.ROOT, so the result does not
 * vary with the default locale; unmatched text makes valueOf throw IllegalArgumentException, and
 * write returns the constant's name.
 */
package nl.telmelia.vaster.library.parser

import com.tickaroo.tikxml.TypeConverter
import nl.telmelia.vaster.library.model.MediaFileDeliveryType
import java.util.Locale

class MediaFileDeliveryTypeConverter : TypeConverter<MediaFileDeliveryType> {
    override fun read(value: String): MediaFileDeliveryType {
        return MediaFileDeliveryType.valueOf(value.uppercase(Locale.ROOT))
    }

    override fun write(value: MediaFileDeliveryType): String {
        return value.name
    }
}

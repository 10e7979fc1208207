/*
 * Converts TrackingEventType for TikXml: writing emits the constant's name, and reading returns
 * the first constant whose name, with underscores removed, equals the text ignoring case.
 */
package nl.telmelia.vaster.library.parser

import com.tickaroo.tikxml.TypeConverter
import nl.telmelia.vaster.library.model.TrackingEventType

class TrackingEventTypeConverter : TypeConverter<TrackingEventType> {
    override fun write(value: TrackingEventType): String = value.name

    /**
     * Text that matches no constant makes first throw NoSuchElementException.
     */
    override fun read(value: String): TrackingEventType = TrackingEventType.values().first {
        val trackingName = it.name.replace("_", "")
        val currentValue = value.uppercase()
        println("Tracking Name " + trackingName +"  current value "+currentValue)
        it.name.replace("_", "").equals(value.uppercase(), true)
    }
}

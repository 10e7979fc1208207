/*
 * One tracking entry: the event kind, an optional Offset built by OffsetTypeConverter, and the URL
 * text kept as a plain string.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.TextContent
import com.tickaroo.tikxml.annotation.Xml
import nl.telmelia.vaster.library.parser.OffsetTypeConverter

@Xml(name = "Tracking")
class Tracking {

    @Attribute(name = "event")
    var event: TrackingEventType? = null

    @Attribute(name = "offset", converter = OffsetTypeConverter::class)
    var offset: Offset? = null

    @TextContent(writeAsCData = true)
    var url: String? = null
}

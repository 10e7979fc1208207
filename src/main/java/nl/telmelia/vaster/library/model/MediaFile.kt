/*
 * Describes one media file candidate: its attributes become nullable fields, the element text
 * becomes url, and score is a separate counter not bound to any XML.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.TextContent
import com.tickaroo.tikxml.annotation.Xml

@Xml
class MediaFile {

    @Attribute(name = "id")
    var id: String? = null

    @Attribute(name = "delivery")
    var delivery: MediaFileDeliveryType? = null

    @Attribute(name = "type")
    var type: String? = null

    @Attribute(name = "width")
    var width: Int? = null

    @Attribute(name = "height")
    var height: Int? = null

    @Attribute(name = "codec")
    var codec: String? = null

    @Attribute(name = "bitrate")
    var bitrate: Int? = null

    @Attribute(name = "minBitrate")
    var minBitrate: Int? = null

    @Attribute(name = "maxBitrate")
    var maxBitrate: Int? = null

    /**
     * Nullable, so a missing scalable attribute stays distinct from false.
     */
    @Attribute(name = "scalable")
    var scalable: Boolean? = null

    @Attribute(name = "maintainAspectRatio")
    var maintainAspectRatio: Boolean? = null

    @Attribute(name = "apiFramework")
    var apiFramework: String? = null

    @TextContent(writeAsCData = true)
    var url: String? = null

    /**
     * With no annotation the parser never sets score, so it stays 0 until other code assigns it.
     */
    var score: Int = 0
}

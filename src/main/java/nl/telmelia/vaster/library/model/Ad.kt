/*
 * Maps one VAST Ad element through TikXml annotations: its attributes and an InLine or Wrapper
 * child, with isWrapper true exactly when a Wrapper was read.
 */
package nl.telmelia.vaster.library.model

import ad.vast.tracking.VastAdState
import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

@Xml
public class Ad {

    /**
     * These three carry no annotation, so parsing leaves them at their initial empty values for
     * other code to fill.
     */
    public val adInfo: VastAdState = VastAdState()
    public val parentAds: MutableList<Ad> = mutableListOf()
    public val reserveAds: MutableList<Ad> = mutableListOf()

    @Attribute(name = "conditionalAd")
    public var conditionalAd: Boolean? = null

    @Attribute(name = "id")
    public var id: String? = null

    @Element(name = "InLine")
    public var inLine: InLine? = null

    @Attribute(name = "sequence")
    public var sequence: Int? = null

    @Element(name = "Wrapper")
    public var wrapper: Wrapper? = null

    public val isWrapper: Boolean get() = wrapper != null
}

/*
 * Models a wrapper ad. Its three boolean attributes stay nullable so that a missing attribute
 * stays distinct from an explicit value, while the is-prefixed getters apply the defaults. Child
 * elements fill single fields or lists. Every list setter appends to the current list rather than
 * replacing it, so repeated assignment accumulates entries.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.Xml
import java.net.URL

@Xml
class Wrapper {
    @field:Attribute(name = "followAdditionalWrappers")
    var followAdditionalWrappers: Boolean? = null

    // Defaults to true when the attribute is absent
    val isFollowAdditionalWrappers: Boolean
        get() {
            return followAdditionalWrappers ?: true
        }

    @field:Attribute(name = "allowMultipleAds")
    var allowMultipleAds: Boolean? = null

    // Defaults to false when the attribute is absent
    val isAllowMultipleAds: Boolean
        get() {
            return allowMultipleAds ?: false
        }

    @field:Attribute(name = "fallbackOnNoAd")
    var fallbackOnNoAd: Boolean? = null

    // Defaults to true when the attribute is absent
    val isFallbackOnNoAd: Boolean
        get() {
            return fallbackOnNoAd ?: true
        }

    @field:Element(name = "AdSystem")
    var adSystem: AdSystem? = null

    /**
     * Read through the URL type adapter that VastLoader registers (TikXml has no URL converter).
     */
    @field:Element(name = "VASTAdTagURI")
    var vastAdTagURI: URL? = null

    @field:Element(name = "Error")
    var error: MutableList<URL> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @field:Element
    @field:Path("AdVerifications")
    var adVerifications: MutableList<Verification> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @field:Element(name = "Impression")
    var impression: MutableList<Impression> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    /**
     * Like adVerifications, entries sit one level down, inside a Creatives wrapper element.
     */
    @field:Element
    @field:Path("Creatives")
    var creatives: MutableList<Creative> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    /**
     * Likewise read from inside an Extensions wrapper element.
     */
    @field:Element
    @field:Path("Extensions")
    var extensions: MutableList<Extension> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @field:Element(name = "Pricing")
    var pricing: Pricing? = null

    @field:Element(name = "ViewableImpression")
    var viewableImpression: ViewableImpression? = null

    /**
     * Carries no TikXml annotation, so parsing never fills it; it stays null until assigned
     * directly.
     */
    var loadedVast: Vast? = null
}

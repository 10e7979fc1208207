/*
 * Models a nonlinear creative, which may offer static, iframe and HTML resources at once; each
 * kind gathers into its own list, with the click-through target and click tracking beside them.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml
import java.net.URL

@Xml
class NonLinear {

    @Element(name = "StaticResource")
    var staticResource: MutableList<StaticResource> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @Element(name = "IFrameResource")
    var iframeResource: MutableList<URL> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @Element(name = "HTMLResource")
    var htmlResource: MutableList<String> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @Element(name = "AdParameters")
    var adParameters: AdParameters? = null

    @Element(name = "NonLinearClickThrough")
    var nonLinearClickThrough: URL? = null

    /**
     * Entries are URLAndID values, and repeated assignments add to earlier ones rather than
     * replacing them.
     */
    @Element(name = "NonLinearClickTracking")
    var nonLinearClickTracking: MutableList<URLAndID> = mutableListOf()
        set(value) {
            field.addAll(value)
        }
}

/*
 * Gathers an ad's nonlinear creatives together with tracking entries read from inside the
 * TrackingEvents wrapper, both in lists whose setters append.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.Xml

@Xml
class NonLinearAds {

    @Element
    @Path("TrackingEvents")
    var trackingEvents: MutableList<Tracking> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @Element(name = "NonLinear")
    var nonLinear: MutableList<NonLinear> = mutableListOf()
        set(value) {
            field.addAll(value)
        }
}

/*
 * Base mapping for an Extension element: the type attribute and a list read from child elements
 * named any, which the setter grows by appending.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "Extension")
open class Extension {

    @Attribute(name = "type")
    var type: String? = null

    @Element(name = "any")
    var any: MutableList<String> = mutableListOf()
        set(value) {
            field.addAll(value)
        }
}

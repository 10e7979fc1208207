/*
 * Groups URL lists from the Viewable, NotViewable and ViewUndetermined elements under an optional
 * id attribute. Each list setter adds the given URLs to the existing list, so an assignment never
 * removes entries, and assigning the same two URLs twice leaves four.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml
import java.net.URL

@Xml
class ViewableImpression {
    @field:Attribute(name = "id")
    var id: String? = null

    @field:Element(name = "Viewable")
    var viewable: MutableList<URL> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @field:Element(name = "NotViewable")
    var notViewable: MutableList<URL> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @field:Element(name = "ViewUndetermined")
    var viewUndetermined: MutableList<URL> = mutableListOf()
        set(value) {
            field.addAll(value)
        }
}

/*
 * Groups a linear creative's media choices: plain media files and interactive creative files
 * collect in lists whose setters append, and mezzanine holds at most one URL.
 */
package nl.telmelia.vaster.library.model

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml
import java.net.URL

@Xml
class MediaFiles {

    @Element(name = "MediaFile")
    var mediaFile: MutableList<MediaFile> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @Element(name = "InteractiveCreativeFile")
    var interactiveCreativeFile: MutableList<InteractiveCreativeFile> = mutableListOf()
        set(value) {
            field.addAll(value)
        }

    @Element(name = "Mezzanine")
    var mezzanine: URL? = null
}

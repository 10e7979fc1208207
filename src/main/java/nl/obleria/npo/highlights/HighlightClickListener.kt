/*
 * Callback contract through which a tapped highlight is handed to its handler.
 */
package nl.obleria.npo.highlights

import nl.obleria.npo.data.model.Highlight

interface HighlightClickListener {
    fun onHighlightClick(highlight: Highlight)
}

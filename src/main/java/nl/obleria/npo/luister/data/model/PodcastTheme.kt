/*
 * Serializable, nameable podcast theme whose fields all default to null; only variant can change.
 */
package nl.obleria.npo.luister.data.model

import java.io.Serializable

import app.model.NamedItem

data class PodcastTheme(
    val id: String? = null,
    val title: String? = null,
    val slug: String? = null,
    var variant: String? = null
) : Serializable, NamedItem {
    companion object
}

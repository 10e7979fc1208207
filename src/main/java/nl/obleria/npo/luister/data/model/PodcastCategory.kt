/*
 * Serializable, nameable podcast category; variant is its only mutable field.
 */
package nl.obleria.npo.luister.data.model

import java.io.Serializable

import app.model.NamedItem

data class PodcastCategory(
    val name: String? = null,
    val slug: String? = null,
    var variant: String? = null
) : Serializable, NamedItem {
    companion object
}

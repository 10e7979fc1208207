/*
 * Serializable, nameable subcategory that holds only a nullable name.
 */
package nl.obleria.npo.luister.data.model

import java.io.Serializable

import app.model.NamedItem

data class PodcastSubcategory(
    val name: String?
) : Serializable, NamedItem {
    companion object
}

/*
 * Serializable record of a related item: its id, name, type, relation kind and slug.
 */
package nl.obleria.npo.luister.data.model

import java.io.Serializable

data class EpisodeRelated (
    val id: String,
    private val name: String,
    private val type: Type,
    val relatedType: RelatedType,
    private val slug: String
) : Serializable {

    companion object
}

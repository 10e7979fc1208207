/*
 * Serializable favorite item grouping ClassicalPerformance entries; image is the only field
 * without a default, so every caller must supply it.
 */
package nl.obleria.npo.luister.data.model

import app.favorites.FavoriteItem
import java.io.Serializable

data class ClassicalPlaylist(
    val id: String? = null,
    val name: String? = null,
    val description: String? = null,
    val image: String,
    private val url: String? = null,
    val classicalPerformances: List<ClassicalPerformance> = emptyList(),
) : Serializable, FavoriteItem

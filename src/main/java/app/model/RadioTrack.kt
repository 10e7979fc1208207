/*
 * A played radio track, in which every field is optional and defaults to null.
 */
package app.model

data class RadioTrack(
    val id: String? = null,
    val slug: String? = null,
    val artist: String? = null,
    val name: String? = null,
    val summary: String? = null,
    val coverUrl: String? = null,
    val classicalData: ClassicalData? = null
)

/*
 * Serializable performer holding an id and a name; only the name is readable.
 */
package nl.obleria.npo.luister.data.model

import java.io.Serializable

class ClassicalPerformer(
    private val id: String?,
    private val name: String?,
) : Serializable {
    fun getName(): String? = name
}

/*
 * Serializable nullable id and name; without an equals override, equality is by reference.
 */
package nl.obleria.npo.luister.data.model

import java.io.Serializable

class ClassicalInstrument(
    val id: String?,
    val name: String?
) : Serializable {
    companion object
}

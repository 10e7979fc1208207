/*
 * Wraps a nullable broadcaster name with value semantics: equality, hashing and text output all
 * depend on that name alone.
 */
package nl.obleria.npo.luister.data.model

import java.io.Serializable

class Broadcaster constructor(val name: String?) : Serializable {
    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Broadcaster

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // A null name hashes to 0 through Kotlin's nullable hashCode.
        return name.hashCode()
    }

    override fun toString(): String {
        return "Broadcaster(name=$name)"
    }


}

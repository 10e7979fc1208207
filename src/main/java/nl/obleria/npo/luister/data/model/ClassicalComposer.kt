package nl.obleria.npo.luister.data.model

import java.io.Serializable

/**
 * No equals override, so two composers with the same id and name compare unequal.
 */
class ClassicalComposer(val id: String?, val name: String?) : Serializable {
    companion object
}

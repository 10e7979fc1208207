/*
 * Holds a single nullable photo URL, used by Program and RadioProgrammes.
 */
package nl.obleria.npo.luister.data.model

import java.io.Serializable

data class RadioPhotoAssets(val url: String?) : Serializable {
    companion object
}

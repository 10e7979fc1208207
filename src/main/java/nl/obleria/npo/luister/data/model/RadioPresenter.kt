/*
 * Holds one presenter's nullable name; Program keeps a list of these.
 */
package nl.obleria.npo.luister.data.model

import java.io.Serializable

data class RadioPresenter(val name: String?) : Serializable {
    companion object
}

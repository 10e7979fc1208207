/*
 * Pairs an optional performer with an optional instrument; ClassicalPerformance also uses it for
 * conductors, reading only the performer.
 */
package nl.obleria.npo.luister.data.model

import java.io.Serializable

class ClassicalPerformerInstrument(
    private val performer: ClassicalPerformer? = null,
    private val instrument: ClassicalInstrument? = null,
) : Serializable {
    fun getInstrument(): ClassicalInstrument? = instrument

    fun getPerformer(): ClassicalPerformer? = performer
}

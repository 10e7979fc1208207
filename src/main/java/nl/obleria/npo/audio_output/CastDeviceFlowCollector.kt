/*
 * Maps each emitted value, expected to be a CastDevice or null, to a CAST-type AudioOutput made
 * from its host address and friendly name, with missing values turned into empty strings; a null
 * value is passed on as null.
 */
package nl.obleria.npo.audio_output

import com.google.android.gms.cast.CastDevice
import kotlinx.coroutines.flow.FlowCollector
import nl.obleria.npo.data.model.AudioOutput
import nl.obleria.npo.data.model.PlaybackDevice

class CastDeviceFlowCollector(private val downstream: FlowCollector<Any?>, private val parent: CastDeviceFlowMapper) : FlowCollector<Any?> {
	override suspend fun emit(value: Any?) {
		return downstream.emit(
			value?.let {
				val cast = it as CastDevice
				AudioOutput(
					cast.inetAddress?.hostAddress.orEmpty(),
					cast.friendlyName.orEmpty(),
					deviceType = PlaybackDevice.CAST
				)
			}
		)
	}
}

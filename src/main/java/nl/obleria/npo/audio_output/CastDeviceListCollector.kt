/*
 * Maps each emitted list of CastDevice to a list of CAST-type AudioOutput, one per device in the
 * same order, built from the host address and friendly name; an empty list emits an empty list.
 */
package nl.obleria.npo.audio_output

import com.google.android.gms.cast.CastDevice
import kotlinx.coroutines.flow.FlowCollector
import nl.obleria.npo.data.model.AudioOutput
import nl.obleria.npo.data.model.PlaybackDevice

class CastDeviceListCollector(private val downstream: FlowCollector<Any?>, private val parent: AudioOutputEntryMapper) : FlowCollector<Any?> {
	override suspend fun emit(value: Any?) {
		return downstream.emit(
			(value as List<CastDevice>).map {
				AudioOutput(
					it.inetAddress.hostAddress.orEmpty(),
					it.friendlyName.orEmpty(),
					deviceType = PlaybackDevice.CAST
				)
			}
		)
	}
}

package com.dratarel.esap.sonos

import com.dratarel.esap.lib.sonos.SonosClient
import com.dratarel.esap.lib.sonos.SonosDiscovery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.obleria.npo.data.model.AudioOutput
import nl.obleria.npo.data.model.PlaybackDevice
import timber.log.Timber

object SonosService {
	var selectedDevice: SonosClient? = null
		private set
	val listeners = mutableListOf<DeviceListener>()

	fun selectDevice(device: SonosClient?) {
		selectedDevice = device

		// Listeners are notified on every call, including null or an unchanged device.
		listeners.forEach { listener ->
			listener.onSelectedDeviceChanged(device)
		}
	}

	suspend fun getListOfSonosDevices(): List<SonosClient> = withContext(Dispatchers.IO) {
		SonosDiscovery.discover()
	}

	suspend fun getListOfSonosDevicesAsAudioOutput(): List<AudioOutput> {
		// The mapped result is not used; the devices are discovered again below
		getListOfSonosDevices().map { }

		return withContext(Dispatchers.IO) {
			val devices = SonosDiscovery.discover()
			// A device whose AudioOutput construction throws is logged and dropped, so the result
			// can be shorter than the discovery list.
			devices.mapNotNull { device ->
				try {
					// The IP address is the output id; missing names become empty strings.
					AudioOutput(
						id = device.ipAddress,
						deviceName = device.deviceName ?: "",
						roomName = device.roomName ?: "",
						zoneName = device.zoneName ?: "",
						type = PlaybackDevice.SONOS,
					)
				} catch (e: Exception) {
					Timber.d(e, "Connection error Sonos controller API")
					null
				}
			}
		}
	}

	interface DeviceListener {
		fun onSelectedDeviceChanged(device: SonosClient?)
	}
}

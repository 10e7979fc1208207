/*
 * Keeps one process-wide selected Sonos device and notifies listeners when it changes, and
 * discovers Sonos devices on the IO dispatcher, also as AudioOutput entries.
 */
package com.dratarel.esap.sonos

import com.dratarel.esap.lib.sonos.SonosDiscovery
import com.dratarel.esap.sonos_controller.sonos.SonosDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.obleria.npo.data.model.AudioOutput
import nl.obleria.npo.data.model.PlaybackDevice
import timber.log.Timber

object SonosService {
	/**
	 * The setter is private, so changes go through selectDevice, which notifies listeners.
	 */
	var selectedDevice: SonosDevice? = null
		private set
	val listeners = mutableListOf<DeviceListener>()

	/**
	 * Listeners run synchronously on the caller's thread in list order, and a null device is
	 * passed on to them too.
	 */
	fun selectDevice(device: SonosDevice?) {
		selectedDevice = device

		listeners.forEach { listener ->
			listener.onSelectedDeviceChanged(device)
		}
	}

	suspend fun getListOfSonosDevices(): List<SonosDevice> = withContext(Dispatchers.IO) {
		SonosDiscovery.discover()
	}

	suspend fun getListOfSonosDevicesAsAudioOutput(): List<AudioOutput> {
		// The mapped result is not used; the devices are discovered again below
		getListOfSonosDevices().map { }

		return withContext(Dispatchers.IO) {
			val devices = SonosDiscovery.discover()
			// Null name fields become empty strings, and a device whose conversion throws is
			// logged and dropped rather than failing the whole list.
			devices.mapNotNull { device ->
				try {
					AudioOutput(
						ipAddress = device.ipAddress,
						deviceName = device.deviceName ?: "",
						roomName = device.roomName ?: "",
						zoneName = device.zoneName ?: "",
						deviceType = PlaybackDevice.SONOS,
					)
				} catch (e: Exception) {
					Timber.d(e, "Connection error Sonos controller API")
					null
				}
			}
		}
	}

	interface DeviceListener {
		fun onSelectedDeviceChanged(device: SonosDevice?)
	}
}

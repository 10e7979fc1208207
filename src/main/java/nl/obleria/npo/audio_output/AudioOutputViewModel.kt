/*
 * Builds the list of audio outputs the user can choose from (this phone, polled Sonos devices and
 * cast devices supplied by the caller) and tracks which one is current. A coroutine refreshes the
 * Sonos list, and a Sonos listener reports the device Sonos considers active. availableDevices
 * recombines everything whenever any source changes. The listener is registered in init and
 * removed in onCleared.
 */
package nl.obleria.npo.audio_output

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.dratarel.esap.sonos.SonosService
import com.dratarel.esap.sonos_controller.sonos.SonosDevice
import com.jaredrummler.android.device.DeviceName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.obleria.npo.cast.CastService
import nl.obleria.npo.data.model.AudioOutput
import nl.obleria.npo.data.model.PlaybackDevice
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.util.extensions.publisherToLiveData

@SuppressLint("StaticFieldLeak")
class AudioOutputViewModel(
    private val context: Context,
    val castService: CastService,
    private val preferenceService: PreferenceService
) : ViewModel() {

    /**
     * Wrapped in a one-element list so it can be concatenated ahead of the Sonos and cast lists.
     */
    private val userPhone by lazy {
        listOf(
            AudioOutput(
                ipAddress = "this phone",
                deviceName = DeviceName.getDeviceName(),
                deviceType = PlaybackDevice.PHONE
            )
        )
    }
    private val sonosDevices = MutableLiveData<List<AudioOutput>>(listOf())
    private val castDevices = MutableLiveData<List<AudioOutput>>(listOf())
    private val selectedDevice = MutableLiveData<AudioOutput?>(null)

    /**
     * Written only by the Sonos listener; null makes currentDevice fall back to selectedDevice.
     */
    private val activeDevice = MutableLiveData<AudioOutput?>(null)

    /**
     * Holds the exact listener instance so onCleared can remove it from the shared SonosService
     * list.
     */
    private lateinit var deviceListener: SonosService.DeviceListener

    private val castConnected: LiveData<Boolean> = castService.connected.publisherToLiveData()
    private val castAvailable: LiveData<Boolean> = castService.devicesAvailable.publisherToLiveData()

    init {
        // Poll the Sonos devices every 5 seconds
        viewModelScope.launch(Dispatchers.IO) {
            // Runs until viewModelScope is cancelled when the view model is cleared; delay is
            // where cancellation takes effect.
            while (true) {
                sonosDevices.postValue(SonosService.getListOfSonosDevicesAsAudioOutput())
                delay(5000)
            }
        }
        SonosService.listeners.add(object : SonosService.DeviceListener {
            override fun onSelectedDeviceChanged(device: SonosDevice?) {
                // postValue is required here because the update runs on an IO thread.
                viewModelScope.launch(Dispatchers.IO) {
                    if (device == null) {
                        activeDevice.postValue(null)
                    } else {
                        activeDevice.postValue(
                            AudioOutput(
                                deviceName = device.deviceName,
                                ipAddress = device.ipAddress,
                                deviceType = PlaybackDevice.SONOS,
                                roomName = device.roomName,
                                zoneName = device.zoneName,
                            )
                        )
                    }
                }
            }
        }.also { deviceListener = it })
    }

    /**
     * The device reported active by Sonos, falling back to the selected device.
     */
    val currentDevice: LiveData<AudioOutput?> =
        selectedDevice.switchMap { selected -> activeDevice.map { it ?: selected } }

    /**
     * All available devices, including phone, Sonos and Chromecast devices.
     * The current device is always shown at index 0
     * of the list. If null it will just show phone at index 0
     */
    val availableDevices: LiveData<List<AudioOutput>> =
        sonosDevices.switchMap { sonos ->
            castDevices.switchMap { cast ->
                castConnected.switchMap {
                    // The castConnected value is unused; nesting it only forces a recompute when
                    // the connection state changes.
                    currentDevice.map { current ->
                        val list = (userPhone + sonos.distinctBy { it.roomName } + cast.distinctBy { it.ipAddress })
                        // With list [phone, A, B] and current B, the result is [B, phone, A], so
                        // the current device comes first.
                        if (current != null) {
                            (listOf(current) + list.filter {
                                it != current
                            }).distinct()
                        } else {
                            // With no current device the phone stays at index 0.
                            list.distinct()
                        }
                    }
                }
            }
        }

    /**
     * Uses setValue, so it must be called on the main thread; null clears the local choice.
     */
    fun selectDevice(device: AudioOutput?) {
        selectedDevice.value = device
    }

    /**
     * Also main-thread only; replaces the whole cast list rather than merging.
     */
    fun setCastDevices(list: List<AudioOutput>) {
        castDevices.value = list
    }

    override fun onCleared() {
        SonosService.listeners.remove(deviceListener)
        super.onCleared()
    }
}

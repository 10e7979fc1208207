/*
 * Lists playback outputs and switches playback to the one tapped. The list comes from the view
 * model's availableDevices, and the activity feeds Cast devices from the cast service's flow into
 * the view model. Each list update also shows or hides the search indicator. A tap records the
 * choice in the view model and then takes one of three paths: it hands a Cast device to the cast
 * service, or it ends any Cast session and selects the matching Sonos device, or it ends the Cast
 * session and clears the Sonos selection.
 */
package nl.obleria.npo.audio_output

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.mediarouter.app.MediaRouteButton
import com.dratarel.esap.sonos.SonosService
import kotlinx.coroutines.launch
import nl.obleria.npo.base.BaseBindingActivity
import nl.obleria.npo.data.model.AudioOutput
import nl.obleria.npo.data.model.PlaybackDevice
import nl.obleria.npo.databinding.MiniPlayerBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.model.ActiveNpoPlayerViewModel

/**
 * Lists the outputs the player can use (this phone, Sonos rooms and Cast devices), the current one
 * first. Tapping one plays there.
 */
class AudioOutputActivity : BaseBindingActivity<MiniPlayerBinding>() {

    override val layoutResId = R.layout.activity_audio_output

    private val viewModel by viewModels<AudioOutputViewModel> { appComponent.viewModelFactory() }

    private val activePlayerViewModel by viewModels<ActiveNpoPlayerViewModel> { appComponent.viewModelFactory() }

    override fun shouldShowAudioOutputButton() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The second lambda opens the Sonos app; getLaunchIntentForPackage returns null when that
        // app is not installed, and then nothing starts.
        val adapter = AudioOutputAdapter(this, activePlayerViewModel, { output, _ -> selectOutput(output) }) {
            packageManager.getLaunchIntentForPackage(SONOS_APP_PACKAGE)?.let(::startActivity)
        }
        binding.recyclerView.adapter = adapter
        // Tapping the artwork closes the screen.
        binding.artwork.setOnClickListener { finish() }
        binding.miniPlayer.bind(activePlayerViewModel, createMiniPlayer())

        viewModel.availableDevices.observe(this, Observer { devices ->
            adapter.submitList(devices)
            // The phone is always listed, so more than one entry means the search found devices.
            val searching = devices.size < 2
            binding.progressIndicator.visibility = if (searching) View.VISIBLE else View.GONE
            binding.subtitleText.visibility = if (searching) View.VISIBLE else View.GONE
        })

        lifecycleScope.launch {
            // The collection runs in lifecycleScope, so it stops when the activity is destroyed.
            // Each emission replaces the Cast list, and a device without an address gets an empty
            // IP string.
            viewModel.castService.getListOfCastDevices(MediaRouteButton(this@AudioOutputActivity)).collect { devices ->
                viewModel.setCastDevices(devices.map {
                    AudioOutput(it.inetAddress?.hostAddress.orEmpty(), it.friendlyName, deviceType = PlaybackDevice.CAST)
                })
            }
        }
    }

    private fun selectOutput(output: AudioOutput) {
        viewModel.selectDevice(output)
        when (output.deviceType) {
            PlaybackDevice.CAST -> viewModel.castService.selectAudioOutput(this, output)
            // Sonos selection runs in a coroutine: the Cast session ends first, then the Sonos
            // device with the same IP is selected, and null is passed when none matches.
            PlaybackDevice.SONOS -> lifecycleScope.launch {
                viewModel.castService.endCurrentSession()
                SonosService.selectDevice(SonosService.getListOfSonosDevices().firstOrNull { it.ipAddress == output.ipAddress })
            }
            else -> {
                // Any other device type means this phone, so both the Cast session and the Sonos
                // selection are released.
                viewModel.castService.endCurrentSession()
                SonosService.selectDevice(null)
            }
        }
    }

    companion object {
        private const val SONOS_APP_PACKAGE = "com.sonos.acr2"
    }
}

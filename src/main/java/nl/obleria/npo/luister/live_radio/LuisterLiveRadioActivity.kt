/*
 * Lists the live radio stations with a mini player. Tapping a station, or a station id passed in
 * the launching intent, selects it in the live player's view model and starts playback. The three
 * view models come from the app component's factory and are shared with the mini player binding.
 */
package nl.obleria.npo.luister.live_radio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.dratarel.esap.core.binding.invoke
import javax.inject.Inject
import nl.obleria.npo.base.BaseBindingActivity
import nl.obleria.npo.data.model.Station
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.databinding.MiniPlayerBinding7
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.model.ActiveNpoPlayerViewModel
import nl.obleria.npo.player.model.LiveNpoPlayerViewModel
import nl.obleria.npo.station.StationListAdapter

/**
 * The live radio stations; picking one makes it the current channel, which the live player then
 * plays.
 */
class LuisterLiveRadioActivity : BaseBindingActivity<MiniPlayerBinding7>() {

    @Inject
    lateinit var channelRepository: ChannelRepository

    override val layoutResId = R.layout.activity_luister_live_radio

    /**
     * Created lazily on first access and scoped to this activity, so they survive a configuration
     * change.
     */
    private val liveRadioViewModel by viewModels<LiveRadioViewModel> { appComponent.viewModelFactory() }
    private val livePlayerViewModel by viewModels<LiveNpoPlayerViewModel> { appComponent.viewModelFactory() }
    private val activePlayerViewModel by viewModels<ActiveNpoPlayerViewModel> { appComponent.viewModelFactory() }

    override fun shouldShowAudioOutputButton() = true

    private fun playStation(station: Station) {
        // The station is selected before play is invoked, so the player starts on the new channel.
        liveRadioViewModel.selectStation(station, livePlayerViewModel)
        livePlayerViewModel.player.play.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills channelRepository. This runs after super.onCreate, so it is not available earlier
        // in the lifecycle.
        appComponent.inject(this)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val adapter = StationListAdapter(this) { playStation(it) }
        binding.episodeList.adapter = adapter
        liveRadioViewModel.stations.observe(this, Observer { adapter.submitList(it) })
        // The mini player follows whatever the active player view model is playing.
        binding.miniPlayer.bind(activePlayerViewModel, createMiniPlayer())

        // A deep link may name the station to start with.
        if (savedInstanceState == null) intent.getStringExtra(EXTRA_SELECTED_STATION)?.let { liveRadioViewModel.findStationById(it) }?.let { playStation(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // Runs the exit transition, if there is one, before finishing.
            finishAfterTransition()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_SELECTED_STATION = "LUISTER_SELECTED_STATION"

        /**
         * This builds a plain intent with no station extra, so the activity just lists the
         * stations.
         */
        fun createIntent(context: Context) = Intent(context, LuisterLiveRadioActivity::class.java)
    }
}

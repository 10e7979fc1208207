/*
 * Shows a grid of stations and plays the one tapped through a mini player, which starts
 * see-through and is shown, then expanded after a delay, when a station is picked. Each tap
 * re-subscribes to the player's current item. When that item turns out to be a live source, the
 * code waits for the first cast connection and then toggles play/pause once. Both view models are
 * kept in this activity's view model store and built lazily by the app component's factory.
 * Leaving through finish clears the selection and stops playback when casting is connected.
 */
package nl.obleria.npo.station

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.distinctUntilChanged
import com.dratarel.esap.core.binding.invoke
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.base.BaseBindingActivity
import nl.obleria.npo.station2.StationListViewModel
import nl.obleria.npo.databinding.PlayerListBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.mini.MiniPlayerView
import nl.obleria.npo.player.model.OnDemandNpoPlayerViewModel
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.util.extensions.flowableToLiveData
import nl.obleria.npo.util.extensions.observableToLiveData
import nl.obleria.npo.widget.SpacingItemDecoration

class StationListActivity : BaseBindingActivity<PlayerListBinding>() {

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, StationListActivity::class.java)
        }
    }

    override val layoutResId = R.layout.activity_list_stations

    private val onDemandPlayerViewModel: OnDemandNpoPlayerViewModel by ViewModelLazy(
        OnDemandNpoPlayerViewModel::class,
        { viewModelStore },
        { appComponent.viewModelFactory() }
    )
    private val stationListViewModel: StationListViewModel by ViewModelLazy(
        StationListViewModel::class,
        { viewModelStore },
        { appComponent.viewModelFactory() }
    )

    val miniPlayerEnabled: Boolean
        get() = true

    override fun shouldShowAudioOutputButton() = miniPlayerEnabled

    /**
     * The LiveData now being observed is kept so the next tap can detach its observers before
     * subscribing again; otherwise each tap would add one more observer.
     */
    private var observedItemChanges: LiveData<*>? = null
    private var castConnectedChanges: LiveData<*>? = null

    private fun extendMiniPlayerDelayed() {
        // postDelayed takes milliseconds, so a resource value of 300 expands the mini player 300
        // ms after the tap.
        val delay = resources.getInteger(R.integer.mini_player_extending_delay)
        binding.root.postDelayed({ binding.miniPlayer.expandMiniPlayer() }, delay.toLong())
    }

    private fun observePlaybackState() {
        observedItemChanges?.removeObservers(this)
        val currentItemChanges = onDemandPlayerViewModel.player.currentItem
            .observableToLiveData()
            .distinctUntilChanged()
        observedItemChanges = currentItemChanges
        currentItemChanges.observe(this, Observer { event ->
            val playerItem = event?.toNullable() as? NpoPlayerItem
            if (playerItem?.playbackSource == NpoPlayerItem.PlaybackSource.LIVE) {
                castConnectedChanges?.removeObservers(this)
                // Only the first true value gets through, and then the stream ends, so the toggle
                // runs at most once for each live item.
                val connectedChanges = onDemandPlayerViewModel.castService.connected.filter { it }
                    .firstElement()
                    .flowableToLiveData()
                castConnectedChanges = connectedChanges
                connectedChanges
                    .observe(this) {
                        onDemandPlayerViewModel.player.togglePlayOrPause.invoke()
                    }
            }
        })
    }

    private fun setMiniPlayerVisible(isVisible: Boolean) {
        binding.miniPlayer.run {
            // Only opacity changes, so the view keeps its place in the layout whether shown or
            // not; the lock is reset to NONE in both cases.
            alpha = if (isVisible) 1f else 0f
            lockState = MiniPlayerView.LockMode.NONE
        }
    }

    override fun finish() {
        stationListViewModel.clearStationSelection()

        // Comparing with true treats a null value as not connected.
        if (onDemandPlayerViewModel.castConnected.value == true) {
            onDemandPlayerViewModel.player.stop.invoke()
        }

        super.finish()
    }

    override fun onBackPressed() {
        // Back first collapses an open mini player; the activity only goes back when nothing was
        // collapsed.
        if (!binding.miniPlayer.collapseIfOpen()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appComponent.inject(this)

        setSupportActionBar(binding.toolbar)
        with(supportActionBar) {
            if (this != null) {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }

        // The observer is set up before selectStation so the item change caused by the selection
        // is seen.
        val adapter = StationListAdapter(this) { station ->
            observePlaybackState()
            setMiniPlayerVisible(true)
            extendMiniPlayerDelayed()
            stationListViewModel.selectStation(station, onDemandPlayerViewModel)
        }

        with(binding) {
            lifecycleOwner = this@StationListActivity
            miniPlayer.bind(onDemandPlayerViewModel, createMiniPlayer())
            // The mini player stays see-through until a station is picked.
            setMiniPlayerVisible(false)

            list.run {
                addItemDecoration(
                    SpacingItemDecoration(
                        spanCount = resources.getInteger(R.integer.podcast_grid_span),
                        spacing = resources.getDimensionPixelSize(R.dimen.default_spacing)
                    )
                )

                this.adapter = adapter
            }
        }

        stationListViewModel.stations.observe(this, Observer { stations ->
            adapter.submitList(stations)
        })

        // Pending bindings are applied now so the first frame shows bound values.
        binding.executePendingBindings()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // finishAfterTransition ends by calling finish(), so the selection clearing and
                // cast stop run here too.
                finishAfterTransition()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        appComponent.trackingManager().trackEvent(AnalyticsPage.OTHER_STATIONS)
        appComponent.trackingManager().trackPageLoad(Screen.MenuOtherChannels)

        // The mini player is bound again each time the screen resumes, with a fresh
        // createMiniPlayer() result, in addition to the binding in onCreate.
        binding.miniPlayer.bind(onDemandPlayerViewModel, createMiniPlayer())
    }

}

/*
 * Shows live radio stations in a horizontal list. setAdapter wires the adapter and a start-gravity
 * snap helper, and submitStations passes new station lists to that same adapter.
 */
package app.home.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.home.adapter.LiveRadioStationsAdapter
import app.model.Station
import app.ui.binding.LiveRadioBinding

class LiveRadioStationsView(context: Context) : FrameLayout(context) {
    private lateinit var liveRadioStationsAdapter: LiveRadioStationsAdapter

    private val binding: LiveRadioBinding =
        LiveRadioBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * setAdapter must run first, because reading the lateinit adapter before that throws
     * UninitializedPropertyAccessException.
     */
    fun submitStations(list: List<Station>) {
        liveRadioStationsAdapter.submitList(list)
    }

    fun setAdapter(adapter: LiveRadioStationsAdapter) {
        // Each call creates and attaches a new snap helper, and it is enabled before attaching.
        val snapHelper = HomeSnapHelper(Gravity.START)
        snapHelper.setSnapEnabled(true)
        snapHelper.attachToRecyclerView(binding.rcvLiveRadio)
        binding.rcvLiveRadio.adapter = adapter
        liveRadioStationsAdapter = adapter
    }
}

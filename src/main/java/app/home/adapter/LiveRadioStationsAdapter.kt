/*
 * Shows the station logos of the home page, one holder per Station. ListAdapter diffs each
 * submitted list on a background thread with DiffCallback. onBindViewHolder then hands the station
 * and the click callback to ViewHolder.bind.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.Station
import app.ui.binding.ItemHomeRadioStationBinding

/**
 * The station logos of the home page; the station that is playing now is shown selected.
 */
class LiveRadioStationsAdapter(
    private val onStationClicked: (Station) -> Unit,
) : ListAdapter<Station, LiveRadioStationsAdapter.ViewHolder>(DiffCallback()) {

    class ViewHolder(private val binding: ItemHomeRadioStationBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Runs on every bind, so a recycled holder replaces the logo, selection and click target
         * of the station it showed before.
         */
        fun bind(station: Station, onStationClicked: (Station) -> Unit) {
            binding.stationLogo.setImageResource(station.icon)
            binding.stationLogo.contentDescription = station.title
            binding.rootLayout.isSelected = station.isCurrentlyPlaying
            binding.root.setOnClickListener { onStationClicked(station) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemHomeRadioStationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), onStationClicked)
    }

    class DiffCallback : DiffUtil.ItemCallback<Station>() {
        /**
         * Rows are matched by channelSlug. When a station with the same slug compares unequal to
         * its old object, its row is rebound in place, which updates its selected state, instead
         * of being removed and re-added.
         */
        override fun areItemsTheSame(oldItem: Station, newItem: Station) = oldItem.channelSlug == newItem.channelSlug

        override fun areContentsTheSame(oldItem: Station, newItem: Station) = oldItem == newItem
    }
}

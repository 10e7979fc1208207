/*
 * Feeds station rows to a RecyclerView from submitted lists. Rows are matched by id to decide
 * identity and by equality to decide redraws. Each row's binding gets the shared lifecycle owner
 * so its data-bound LiveData can update. A tap passes the bound station to the callback.
 */
package nl.obleria.npo.station

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.data.model.Station
import nl.obleria.npo.databinding.ItemStationBinding

class StationListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val onClickListener: (Station) -> Unit
) : ListAdapter<Station, StationListAdapter.StationViewHolder>(
    StationDiffCallback()
) {

    companion object {

        class StationDiffCallback : DiffUtil.ItemCallback<Station>() {

            override fun areItemsTheSame(
                oldItem: Station,
                newItem: Station
            ): Boolean {
                // Stations with the same id count as one row even when other fields changed;
                // areContentsTheSame then decides whether that row is rebound.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: Station,
                newItem: Station
            ): Boolean {
                // This uses Station's equals; a false result rebinds the row in place instead of
                // removing and inserting it.
                return oldItem == newItem
            }
        }
    }

    class StationViewHolder(
        private val binding: ItemStationBinding,
        private val lifecycleOwner: LifecycleOwner
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(station: Station) {
            binding.run {
                this.station = station
                this.lifecycleOwner = this@StationViewHolder.lifecycleOwner
                // Bindings are applied at once so a recycled row does not briefly show the
                // previous station.
                executePendingBindings()
            }
        }

    }

    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        val item = getItem(position)

        // The listener is replaced on each bind and captures the station bound at that moment.
        holder.itemView.setOnClickListener {
            this.onClickListener.invoke(item)
        }

        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder {
        // attachToParent is false because the RecyclerView attaches the row itself.
        val layoutInflater = LayoutInflater.from(parent.context)
        return StationViewHolder(
            binding = ItemStationBinding.inflate(layoutInflater, parent, false),
            lifecycleOwner = this.lifecycleOwner
        )
    }


}

/*
 * Shows channels in a RecyclerView with one data-bound row per Channel. Each row gets the shared
 * ChannelListViewModel and a new ChannelDetailViewModel for its own channel. Lists passed to
 * submitList are compared by ChannelDiffCallback, and stable ids keep each row tied to its
 * channel.
 */
package nl.obleria.npo.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.data.model.Channel
import nl.obleria.npo.databinding.ItemDetailBinding
import nl.obleria.npo.luister.R

class ChannelAdapter(
        private val channelListViewModel: ChannelListViewModel
) : ListAdapter<Channel, ChannelAdapter.ChannelViewHolder>(ChannelDiffCallback()) {

    init {
        // With stable ids on, RecyclerView relies on getItemId returning the same value for the
        // same channel in every list.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Uses the identifier's string hash widened to Long, so the id stays fixed as long as the
        // identifier does.
        return getItem(position).identifier.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding: ItemDetailBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_channel,
                parent,
                false)
        return ChannelViewHolder(channelListViewModel, binding)
    }

    class ChannelViewHolder(
            private val channelListViewModel: ChannelListViewModel,
            private val binding: ItemDetailBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(channel: Channel) {
            binding.sectionItem = channelListViewModel
            binding.detail = ChannelDetailViewModel(channel)
            // Applies the new variables at once instead of on the next frame, so a recycled row
            // does not draw its previous channel.
            binding.executePendingBindings()
        }
    }

    companion object {
        class ChannelDiffCallback : DiffUtil.ItemCallback<Channel>() {
            override fun areItemsTheSame(oldItem: Channel, newItem: Channel) = oldItem == newItem

            override fun areContentsTheSame(oldItem: Channel, newItem: Channel) =
                    oldItem.identifier == newItem.identifier
        }
    }
}

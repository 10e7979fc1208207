/*
 * Shows playlists as cards in a RecyclerView list adapter. When a new list is submitted, it is
 * diffed against the old one using PlaylistDiffCallback. For each new row, onCreateViewHolder
 * inflates the item_playlist layout into a CardItemBinding2. onBindViewHolder then passes the
 * playlist at that position to the holder. The holder wraps the playlist in a PlaylistItem and
 * sets it as the binding's viewModel.
 */
package nl.obleria.npo.playlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.data.model.WorkPlaylist
import nl.obleria.npo.databinding.CardItemBinding2
import nl.obleria.npo.luister.R

class PlaylistAdapter :
    ListAdapter<WorkPlaylist, PlaylistAdapter.PlaylistViewHolder>(PlaylistDiffCallback()) {

    init {
        // Stable ids must be switched on before the adapter is attached to a RecyclerView. With
        // them on, RecyclerView keys rows by the value from getItemId rather than by position
        // alone.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // The stable id is the playlist's id converted with toLong. Two rows whose ids convert to
        // the same Long would be treated as the same item.
        return getItem(position).id.toLong()
    }

    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PlaylistViewHolder {
        val binding: CardItemBinding2 = DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.item_playlist,
            parent,
            false
        )
        return PlaylistAdapter.PlaylistViewHolder(binding)
    }


    class PlaylistViewHolder(private val binding: CardItemBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(playlist: WorkPlaylist) {
            // Each bind creates a new PlaylistItem, so a recycled holder never keeps the previous
            // row's view model.
            binding.viewModel = PlaylistItem(playlist)
            // Applies the binding at once rather than on the next frame, so a recycled card does
            // not briefly show the old playlist.
            binding.executePendingBindings()
        }
    }

    companion object {

        class PlaylistDiffCallback : DiffUtil.ItemCallback<WorkPlaylist>() {

            override fun areItemsTheSame(
                oldItem: WorkPlaylist,
                newItem: WorkPlaylist
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: WorkPlaylist,
                newItem: WorkPlaylist
            ): Boolean {
                return oldItem.id == newItem.id
            }
        }

    }


}

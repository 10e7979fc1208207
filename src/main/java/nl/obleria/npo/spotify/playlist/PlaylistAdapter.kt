/*
 * Shows Spotify playlists in a RecyclerView through data-bound rows. Each row's binding receives a
 * per-item PlaylistItemViewModel wrapping one playlist, plus the shared list view model passed
 * into the adapter. List updates are diffed by PlaylistDiffCallback.
 */
package nl.obleria.npo.spotify.playlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.databinding.SpotifyPlaylistBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.spotify.api.model.SpotifyPlaylist

class PlaylistAdapter(private val spotifyPlaylistListViewModel: SpotifyPlaylistListViewModel) : ListAdapter<SpotifyPlaylist, PlaylistAdapter.PlaylistViewHolder>(PlaylistDiffCallback()) {
    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val viewDataBinding = DataBindingUtil.inflate<SpotifyPlaylistBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_spotify_playlist,
                parent,
                false)
        return PlaylistViewHolder(viewDataBinding, spotifyPlaylistListViewModel)
    }

    class PlaylistViewHolder(private val binding: SpotifyPlaylistBinding, private val viewModel: SpotifyPlaylistListViewModel)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(spotifyPlaylist: SpotifyPlaylist) {
            binding.setPlaylist(PlaylistItemViewModel(spotifyPlaylist))
            // Every row gets the same list view model instance, so all rows share one list state.
            binding.setPlaylistItem(viewModel)
            // Applies the new variables at once, so a recycled row does not briefly show its
            // previous playlist.
            binding.executePendingBindings()
        }
    }

    companion object {
        class PlaylistDiffCallback : DiffUtil.ItemCallback<SpotifyPlaylist>() {
            override fun areItemsTheSame(oldItem: SpotifyPlaylist, newItem: SpotifyPlaylist): Boolean {
                // Rows count as the same item when the playlist ids match, even if other fields
                // changed.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: SpotifyPlaylist, newItem: SpotifyPlaylist): Boolean {
                // Relies on SpotifyPlaylist equality; a false result rebinds that row.
                return oldItem == newItem
            }
        }
    }
}

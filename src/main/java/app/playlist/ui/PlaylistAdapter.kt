/*
 * Shows paged ClassicalPlaylist items as list rows with a name and an image, and reports taps
 * through the onItemClicked callback. Each row gets an inflated binding, and the item at its
 * position is bound into it. A tap hands over the image view rather than the row, and that view's
 * transitionName is set to the playlist id. The diff callback matches rows by id and rebinds them
 * when the items compare unequal.
 */
package app.playlist.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemClassicalPlaylistBinding
import extensions.loadImage
import nl.obleria.npo.luister.data.model.ClassicalPlaylist

class PlaylistAdapter(private val onItemClicked: (View, ClassicalPlaylist) -> Unit) :
    PagingDataAdapter<ClassicalPlaylist, PlaylistAdapter.PlaylistViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder {
        val binding =
            ItemClassicalPlaylistBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlaylistViewHolder(binding, onItemClicked)
    }

    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        // getItem returns null for placeholders that are not loaded yet. Such rows are left with
        // whatever was bound to the view before.
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    class PlaylistViewHolder(
        private val binding: ItemClassicalPlaylistBinding,
        private val onItemClicked: (View, ClassicalPlaylist) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(classicalPlaylist: ClassicalPlaylist) {
            binding.name.text = classicalPlaylist.name
            binding.classicalPlaylistImage.loadImage(classicalPlaylist.image)
            binding.classicalPlaylistImage.transitionName = classicalPlaylist.id

            // The listener is replaced on every bind, so a recycled row reports the playlist it
            // currently shows.
            binding.root.setOnClickListener {
                handleItemClick(binding, classicalPlaylist, it)
            }
        }

        private fun handleItemClick(
            binding: ItemClassicalPlaylistBinding,
            classicalPlaylist: ClassicalPlaylist,
            view: View
        ) {
            // The clicked view is ignored, and the image view is passed to the callback instead.
            onItemClicked.invoke(binding.classicalPlaylistImage, classicalPlaylist)
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ClassicalPlaylist>() {
            // Rows with the same id count as the same item, so DiffUtil can track moves.
            // areContentsTheSame then compares items with == to decide whether a rebind is needed.
            override fun areItemsTheSame(
                oldItem: ClassicalPlaylist,
                newItem: ClassicalPlaylist
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: ClassicalPlaylist,
                newItem: ClassicalPlaylist
            ) = oldItem == newItem
        }
    }
}

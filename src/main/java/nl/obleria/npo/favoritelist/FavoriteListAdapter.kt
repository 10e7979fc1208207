/*
 * Shows FavoriteItemViewModel cards in a RecyclerView through a ListAdapter, which diffs each
 * submitted list with FavoriteDiffCallback. Rows are matched by id and are rebound only when
 * equals reports a change. Each view holder binds its item to the item_favorite data-binding
 * layout.
 */
package nl.obleria.npo.favoritelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.databinding.CardBinding2
import nl.obleria.npo.luister.R

class FavoriteListAdapter : ListAdapter<FavoriteItemViewModel, FavoriteListAdapter.FavoriteViewHolder>(FavoriteDiffCallback()) {

    init {
        // Stable ids require getItemId to give each item the same long across updates. Ids such as
        // "show_42" are not numeric, so their row id comes from the view model's hashCode, which
        // also covers title, presenters and thumbnail.
        setHasStableIds(true)
    }

    // Numeric ids are used directly; other ids fall back to the item's hash code.
    override fun getItemId(position: Int) = getItem(position).id.toLongOrNull() ?: getItem(position).hashCode().toLong()

    /**
     * Widened to public so callers outside the adapter can read the item at a position.
     */
    public override fun getItem(position: Int): FavoriteItemViewModel {
        return super.getItem(position)
    }

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val binding = DataBindingUtil.inflate<CardBinding2>(
            LayoutInflater.from(parent.context),
            R.layout.item_favorite,
            parent,
            false
        )
        return FavoriteViewHolder(binding)
    }

    class FavoriteViewHolder(private val binding: CardBinding2) : RecyclerView.ViewHolder(binding.root) {
        fun bind(viewModel: FavoriteItemViewModel) {
            binding.setViewModel(viewModel)
            // Applies the binding immediately, so a recycled row does not briefly show the
            // previous item's data.
            binding.executePendingBindings()
        }
    }

    companion object {
        class FavoriteDiffCallback : DiffUtil.ItemCallback<FavoriteItemViewModel>() {

            override fun areItemsTheSame(oldItem: FavoriteItemViewModel, newItem: FavoriteItemViewModel): Boolean {
                // Identity is the prefixed id, so a show and a playlist with the same numeric id
                // are still different rows.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: FavoriteItemViewModel, newItem: FavoriteItemViewModel): Boolean {
                // Uses FavoriteItemViewModel.equals, so a change in title, presenters, broadcaster
                // text or thumbnail triggers a rebind.
                return oldItem == newItem
            }
        }
    }
}

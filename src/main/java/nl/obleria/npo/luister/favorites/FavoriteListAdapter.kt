/*
 * Shows favorites as cards in a RecyclerView and fills their fields only when the item is a
 * Podcast. A card tap either flips the card's own selected look and reports to onItemSelected,
 * when selection mode is on, or calls onItemClicked. The more button reports to onMoreClicked.
 * ListAdapter diffs submitted lists with ItemDiffCallback, so only changed rows are rebound.
 */
package nl.obleria.npo.luister.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.favorites.FavoriteItem
import app.ui.binding.FavoriteItemBinding
import extensions.loadImage
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.Podcast
import nl.obleria.npo.luister.util.setOnSingleClickListener

/**
 * onItemSelected defaults to a no-op and compact to false, so callers without selection or compact
 * mode can leave them out.
 */
class FavoriteListAdapter(private val onItemClicked: (FavoriteItem) -> Unit, private val onItemSelected: (FavoriteItem) -> Unit = {}, private val onMoreClicked: (FavoriteItem) -> Unit, private val compact: Boolean = false) : ListAdapter<FavoriteItem, FavoriteListAdapter.ViewHolder>(
    ItemDiffCallback()) {
    // Each ViewHolder gets this value when it is created and keeps it, so a later change would
    // reach only holders created after it.
    private var selectionEnabled = false

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FavoriteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, onItemClicked, onItemSelected, onMoreClicked, compact, selectionEnabled)
    }

    class ViewHolder(val binding: FavoriteItemBinding, private val onItemClicked: (FavoriteItem) -> Unit, private val onItemSelected: (FavoriteItem) -> Unit, private val onMoreClicked: (FavoriteItem) -> Unit, private val compact: Boolean, private val selectionEnabled: Boolean) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FavoriteItem) {
            // These stay null for any item that is not a Podcast, so the text views are set to
            // null for such items.
            var imageUrl: String? = null
            var title: String? = null
            var subtitle: String? = null
            var itemType: String? = null

            when (item) {
                is Podcast -> {
                    imageUrl = item.imageURL
                    title = item.name
                    subtitle = item.coreBroadcasters?.map { broadcaster -> broadcaster.name }.formatNames()
                    itemType = FavoriteItemType.PODCAST.title
                }
            }

            binding.image.loadImage(imageUrl)
            binding.txtType.text = itemType
            binding.txtTitle.text = title
            binding.txtSubtitle.text = subtitle
            // A subtitle made from an empty or null broadcaster list is "", so the line is hidden
            // rather than left as an empty gap.
            binding.txtSubtitle.visibility = if (subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.checkedButton.visibility = if (selectionEnabled) View.VISIBLE else View.GONE
            binding.root.setOnClickListener {
                if (selectionEnabled) {
                    // Selection lives only in the card view's isSelected flag, and the icon is
                    // switched to match the new flag before the callback runs.
                    binding.rootCardView.isSelected = !binding.rootCardView.isSelected
                    binding.checkedButton.setImageResource(if (binding.rootCardView.isSelected)
                        R.drawable.ic_rb_checked
                    else R.drawable.ic_rb_unchecked)
                    onItemSelected.invoke(item)
                } else {
                    onItemClicked.invoke(item)
                }
            }
            binding.moreButton.setOnSingleClickListener {
                onMoreClicked.invoke(item)
            }
            // Compact rows use default_spacing on the left, small_spacing on top and bottom, and
            // no right padding; other rows keep the layout's padding.
            if (compact) {
                binding.contentWrapper.setPadding(
                    binding.root.resources.getDimensionPixelSize(R.dimen.default_spacing),
                    binding.root.resources.getDimensionPixelSize(R.dimen.small_spacing),
                    0,
                    binding.root.resources.getDimensionPixelSize(R.dimen.small_spacing))
            }
        }

        /**
         * Joins names with ", ", shows an empty name as "-" and a null name as nothing, and
         * returns "" for a null list; for example ["A", "", null] gives "A, -, ".
         */
        private fun List<String?>?.formatNames(): String? {
            return this?.joinToString(", ") { it?.ifEmpty { "-" }.orEmpty() }.orEmpty()
        }
    }

    companion object {
        class ItemDiffCallback : DiffUtil.ItemCallback<FavoriteItem>() {
            override fun areItemsTheSame(oldItem: FavoriteItem, newItem: FavoriteItem): Boolean {
                // Rows are matched by isSameFavorite; podcasts are redrawn only when contentKey
                // differs, other types when they are not equal.
                return oldItem.isSameFavorite(newItem)
            }

            override fun areContentsTheSame(oldItem: FavoriteItem, newItem: FavoriteItem): Boolean {
                return if (oldItem is Podcast && newItem is Podcast) {
                    oldItem.contentKey == newItem.contentKey
                } else {
                    oldItem == newItem
                }
            }
        }
    }
}

/*
 * A RecyclerView list adapter that shows a mixed NamedItem list of podcast categories, themes and
 * section headers. getItemViewType maps each item class to an int (1 header, 2 category, 3 theme).
 * onCreateViewHolder inflates the matching holder for that int, and onBindViewHolder fills it.
 * Category and theme rows report clicks through the constructor callbacks. The nested DiffCallback
 * lets submitList compute updates by equality and by slug or title.
 */
package app.podcast.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import logging.AppLogger
import app.model.NamedItem
import app.model.PodcastCategoryHeader
import app.ui.binding.CategoryHeaderBinding
import app.ui.binding.PodcastCategoryItemBinding
import nl.obleria.npo.luister.data.model.PodcastCategory
import nl.obleria.npo.luister.data.model.PodcastTheme

class PodcastCategoryAdapter(
    private val onCategoryClicked: (PodcastCategory) -> Unit,
    private val onThemeClicked: (PodcastTheme) -> Unit,
) : ListAdapter<NamedItem, RecyclerView.ViewHolder>(DiffCallback()) {
    class CategoryViewHolder(
        private val binding: PodcastCategoryItemBinding,
        private val onCategoryClicked: (PodcastCategory) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(podcastCategory: PodcastCategory) {
            binding.podcastCategoryTitle.text = podcastCategory.name
            binding.root.setOnClickListener {
                // The variant is written onto the item object itself on every click, before the
                // callback receives it, so the change stays on that instance.
                podcastCategory.variant = "category"
                onCategoryClicked(podcastCategory)
            }
        }
    }

    class ThemeViewHolder(
        private val binding: PodcastCategoryItemBinding,
        private val onThemeClicked: (PodcastTheme) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(podcastTheme: PodcastTheme) {
            binding.podcastCategoryTitle.text = podcastTheme.title
            binding.root.setOnClickListener {
                podcastTheme.variant = "theme"
                onThemeClicked(podcastTheme)
            }
        }
    }

    class HeaderViewHolder(private val binding: CategoryHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(title: String) {
            binding.header.text = title
        }
    }

    /**
     * These numbers must match onCreateViewHolder; any NamedItem that is not one of the three
     * classes throws here instead of reaching creation or binding.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val podcastCategory = getItem(position)) {
            is PodcastCategory -> 2
            is PodcastTheme -> 3
            is PodcastCategoryHeader -> 1
            else -> throw RuntimeException("Unexpected type in podcast category adapter ${podcastCategory?.javaClass}")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // A holder that does not match its item is only logged, so a recycled view keeps whatever
        // it showed before. Other NamedItem types fall through this when with nothing bound.
        when (val podcastCategory = getItem(position)) {
            is PodcastCategory ->
                if (holder is CategoryViewHolder) {
                    holder.bind(podcastCategory)
                } else {
                    AppLogger.debug("PodcastCategory does not match viewholder - unexpected holder type ${holder::class.java}")
                }

            is PodcastTheme ->
                if (holder is ThemeViewHolder) {
                    holder.bind(podcastCategory)
                } else {
                    AppLogger.debug("PodcastTheme does not match viewholder - unexpected holder type ${holder::class.java}")
                }

            is PodcastCategoryHeader ->
                if (holder is HeaderViewHolder) {
                    holder.bind(podcastCategory.title)
                } else {
                    AppLogger.debug("Header does not match viewholder - unexpected holder type ${holder::class.java}")
                }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any viewType other than 2 or 3, which includes the header's 1, gets a header holder.
        return when (viewType) {
            // Category and theme rows inflate the same item layout; only their bind and click
            // callback differ.
            2 -> CategoryViewHolder(PodcastCategoryItemBinding.inflate(inflater, parent, false), onCategoryClicked)
            3 -> ThemeViewHolder(PodcastCategoryItemBinding.inflate(inflater, parent, false), onThemeClicked)
            else -> HeaderViewHolder(CategoryHeaderBinding.inflate(inflater, parent, false))
        }
    }

    companion object {
        class DiffCallback : DiffUtil.ItemCallback<NamedItem>() {
            /**
             * Items count as the same only when equal, so whether a changed entry is diffed as an
             * update or as a remove plus insert depends on NamedItem equality.
             */
            override fun areItemsTheSame(
                oldItem: NamedItem,
                newItem: NamedItem,
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: NamedItem,
                newItem: NamedItem,
            ): Boolean {
                // Different classes never have the same contents, so a category and a theme with
                // equal slugs return false here before any slug is compared.
                if (oldItem::class.java != newItem::class.java) return false
                when (oldItem) {
                    is PodcastCategory -> if (newItem is PodcastCategory) return oldItem.slug == newItem.slug
                    is PodcastTheme -> if (newItem is PodcastTheme) return oldItem.slug == newItem.slug
                    is PodcastCategoryHeader -> if (newItem is PodcastCategoryHeader) return oldItem.title == newItem.title
                }
                // Reached only for a NamedItem type not listed above, because matching classes
                // always satisfy the inner type checks for the three listed types.
                throw RuntimeException("Diff callback is not implemented correctly, or unexpected item type received (${oldItem::class.java} vs ${newItem::class.java}")
            }
        }
    }
}

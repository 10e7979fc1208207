/*
 * Shows paged search results in a RecyclerView, mixing SearchResult rows with SearchResultHeader
 * section headers. getItemViewType reads each item with peek and maps it to view type 2 or 1,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder reads the item again with
 * getItem and binds it. Result rows send row taps to onItemClickListener and taps on the details
 * container to onMoreClickListener. SearchDiffCallback compares results by id and headers by
 * title.
 */
package nl.obleria.npo.luister.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PlayedTrackHeaderBinding
import app.ui.binding.SearchResultItemBinding
import extensions.capitalize
import extensions.loadImage
import logging.AppLogger
import app.model.SearchItem
import app.model.SearchResultHeader
import app.model.SearchResult
import nl.obleria.npo.luister.data.model.SearchFilterType
import nl.obleria.npo.luister.util.setOnSingleClickListener

class SearchResultAdapter(
    private val onItemClickListener: (SearchResult) -> Unit,
    private val onMoreClickListener: (SearchResult) -> Unit,
) : PagingDataAdapter<SearchItem, RecyclerView.ViewHolder>(SearchDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // Any other item, including a null placeholder from peek, throws, so the paged data must
        // hold only these two types and no placeholders.
        return when (val item = this.peek(position)) {
            is SearchResult -> 2
            is SearchResultHeader -> 1
            else -> throw RuntimeException("Unexpected type in played tracks adapter ${item?.javaClass}")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem reads the item and signals access to the paging library, unlike peek.
        val track = this.getItem(position)

        // A null item is not bound, and the holder keeps whatever it showed before.
        if (track != null) {
            if (track is SearchResult) {
                if (holder is ViewHolder) {
                    holder.bind(track)
                } else {
                    AppLogger.d("Track does not match viewholder - unexpected holder type ${holder.javaClass}")
                }
            }
            if (track is SearchResultHeader) {
                if (holder is SectionHeaderViewHolder) {
                    holder.bind(track.title)
                } else {
                    AppLogger.d("Header does not match viewholder - unexpected holder type ${holder.javaClass}")
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any view type other than 2 gets a header holder.
        return if (viewType == 2) {
            val searchResultItemBinding = SearchResultItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            ViewHolder(searchResultItemBinding, onItemClickListener, onMoreClickListener)
        } else {
            val playedTrackHeaderBinding =
                PlayedTrackHeaderBinding.inflate(layoutInflater, parent, false)
            SectionHeaderViewHolder(playedTrackHeaderBinding)
        }
    }

    class ViewHolder(
        private val binding: SearchResultItemBinding,
        private val onItemClickListener: (SearchResult) -> Unit,
        private val onMoreClickListener: (SearchResult) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(searchResult: SearchResult) {
            binding.image.loadImage(searchResult.imageUrl)
            // The label is the filter type's value, capitalized, or empty when the type, its inner
            // type or the value is null.
            binding.typeAndDuration.text = searchResult.type?.type?.value?.capitalize() ?: ""
            binding.title.text = searchResult.title
            binding.subtitle.text = searchResult.category
            // A null or blank category hides the subtitle so that it takes no space.
            binding.subtitle.visibility =
                if (searchResult.category.isNullOrBlank()) View.GONE else View.VISIBLE

            // Podcast episodes show the more button in place of the open-details button; every
            // other result type shows open-details.
            val isPodcastEpisode = searchResult.type?.type == SearchFilterType.PODCAST_EPISODE
            binding.moreButton.visibility = if (isPodcastEpisode) View.VISIBLE else View.GONE
            binding.openDetailsButton.visibility = if (isPodcastEpisode) View.GONE else View.VISIBLE

            // Both listeners are set again on every bind, replacing those of the row this holder
            // showed before.
            binding.parentLayout.setOnClickListener {
                onItemClickListener(searchResult)
            }

            // The container receives the tap and calls onMoreClickListener whichever of the two
            // buttons is visible.
            binding.openDetailsButtonContainer.setOnSingleClickListener {
                onMoreClickListener(searchResult)
            }
        }
    }

    class SectionHeaderViewHolder(private val binding: PlayedTrackHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(headerText: String?) {
            binding.headerText.text = headerText
        }
    }

    companion object {
        /**
         * Allows the recyclerview to determine what's changed and efficiently animate list changes.
         */
        class SearchDiffCallback : DiffUtil.ItemCallback<SearchItem>() {
            override fun areItemsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
                // Items of different types never have the same contents.
                if (oldItem::class.java != newItem::class.java) {
                    return false
                }

                // Results with the same id count as unchanged even if their title, image or
                // category differ.
                if (oldItem is SearchResult && newItem is SearchResult) {
                    return oldItem.id == newItem.id
                }

                if (oldItem is SearchResultHeader && newItem is SearchResultHeader) {
                    return oldItem.title == newItem.title
                }

                // Reached only when both items share a class that is neither SearchResult nor
                // SearchResultHeader, since items of differing classes already returned false.
                throw RuntimeException("Diff callback is not implemented correctly, or unexpected item type received (${oldItem::class.java} vs ${newItem::class.java}")
            }
        }
    }
}

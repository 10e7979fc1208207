/*
 * Shows a paged list of played items as two row kinds: tracks and section headers. getItemViewType
 * maps each item to a type code. onCreateViewHolder inflates the matching binding for that code,
 * and onBindViewHolder fills the holder. DiffCallback tells paging when an item is the same one
 * and when its row must be redrawn. Every track bind builds a fresh PlayedTrackItemViewModel from
 * the shared analytics service and passes along the click callback given to the adapter.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PlayedTrackHeaderBinding
import app.ui.binding.PlayedTrackItemBinding
import logging.AppLogger
import app.model.PlayedItem
import app.model.PlayedTrack
import app.model.PlayedTrackHeader
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.playedtracks.PlayedTrackItemViewModel

class PlayedTracksAdapter(private val analyticsService: AnalyticsService, private val onOptionClicked: (PlayedTrack) -> Unit) : PagingDataAdapter<PlayedItem, RecyclerView.ViewHolder>(Companion.DiffCallback()) {

    companion object {
        /**
         * Decides which rows paging moves or rebinds when a new page of data arrives.
         */
        class DiffCallback : DiffUtil.ItemCallback<PlayedItem>() {
            /**
             * Identity uses the items' own equals, so how PlayedItem defines equality decides
             * which rows count as the same item.
             */
            fun isSameItem(oldItem: PlayedItem, newItem: PlayedItem) = oldItem == newItem

            fun isSameContent(oldItem: PlayedItem, newItem: PlayedItem): Boolean {
                // Items of different classes are never the same content. This check also keeps the
                // type-specific branches below from comparing a track with a header.
                val classIsTheSame = oldItem.javaClass == newItem.javaClass
                if (!classIsTheSame) {
                    return false
                }

                if (oldItem is PlayedTrack && newItem is PlayedTrack) {
                    // Only from and flagged are compared, so changes to other track fields do
                    // not trigger a rebind.
                    return (oldItem.from == newItem.from) && (oldItem.flagged == newItem.flagged)
                }

                if (oldItem is PlayedTrackHeader && newItem is PlayedTrackHeader) {
                    return oldItem.title == newItem.title
                }
                // Reached when both items share a class that is neither PlayedTrack nor
                // PlayedTrackHeader, so any new PlayedItem subtype must be handled above.
                throw RuntimeException("Diff callback is not implemented correctly, or unexpected item type received (${oldItem.javaClass} vs ${newItem.javaClass}")
            }

            override fun areItemsTheSame(oldItem: PlayedItem, newItem: PlayedItem) = isSameItem(oldItem, newItem)

            override fun areContentsTheSame(oldItem: PlayedItem, newItem: PlayedItem) = isSameContent(oldItem, newItem)
        }
    }

    /**
     * Tracks map to 2 and headers to 1, and onCreateViewHolder relies on these codes. A null item,
     * which paging gives for placeholders, also ends in the throwing branch.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is PlayedTrack -> 2
            is PlayedTrackHeader -> 1
            else -> throw RuntimeException("Unexpected type in played tracks adapter ${item?.javaClass}")
        }
    }

    /**
     * Null items are skipped, so a placeholder keeps whatever its holder showed before. A holder
     * of the wrong kind is only logged, not rebound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let { item ->
            when (item) {
                is PlayedTrack -> {
                    if (holder is PlayedTrackViewHolder) {
                        holder.bind(PlayedTrackItemViewModel(analyticsService).apply { setPlayedTrack(item) }, onOptionClicked)
                    } else {
                        AppLogger.d("Track does not match viewholder - unexpected holder type ${holder.javaClass}")
                    }
                }
                is PlayedTrackHeader -> {
                    if (holder is HeaderViewHolder) {
                        holder.bindText(item.title)
                    } else {
                        AppLogger.d("Header does not match viewholder - unexpected holder type ${holder.javaClass}")
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every code other than 2 produces a header holder.
        return if (viewType == 2) {
            val binding = PlayedTrackItemBinding.inflate(inflater, parent, false)
            PlayedTrackViewHolder(binding)
        } else {
            val binding = PlayedTrackHeaderBinding.inflate(inflater, parent, false)
            HeaderViewHolder(binding)
        }
    }
}

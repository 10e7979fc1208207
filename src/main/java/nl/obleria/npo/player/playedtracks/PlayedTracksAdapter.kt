/*
 * Turns the paged played-track list into rows of two kinds: tracks shown through
 * NowPlayingViewHolder and hour headers shown through PlayedTrackHeaderViewHolder. getItemViewType
 * maps each item's class to a view-type number, and onCreateViewHolder inflates the layout that
 * matches that number. onBindViewHolder wraps the item in a fresh view model before binding it.
 * The services given to the constructor go into every track's NowPlayingItemViewModel, and the
 * option callback is passed on to each track holder.
 */
package nl.obleria.npo.player.playedtracks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import nl.obleria.npo.auth.SpotifyAuth
import nl.obleria.npo.data.model.ListItem
import nl.obleria.npo.data.model.NowPlaying
import nl.obleria.npo.data.model.NowPlayingHeader
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.visual.BroadcastViewModel
import nl.obleria.npo.player.visual.NowPlayingItemViewModel
import timber.log.Timber

class PlayedTracksAdapter(
    private val spotifyService: SpotifyAuth,
    private val analyticsService: TrackingManager,
    private val channelService: ChannelRepository,
    private val onOptionClicked: (NowPlayingItemViewModel) -> Unit
) : PagingDataAdapter<ListItem, RecyclerView.ViewHolder>(PlayedTracksDiffCallback()) {

    companion object {
        class PlayedTracksDiffCallback : DiffUtil.ItemCallback<ListItem>() {
            /**
             * Full equality decides whether a matched row has to be rebound.
             */
            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                // Two items count as the same row only if they share a class and a key: the
                // track's from time, or the header's hour. Two items of one class that is neither
                // of these reach the exception.
                if (oldItem::class.java != newItem::class.java) {
                    return false
                }
                if (oldItem is NowPlaying && newItem is NowPlaying) {
                    // Same item
                    return oldItem.from == newItem.from
                }
                if (oldItem is NowPlayingHeader && newItem is NowPlayingHeader) {
                    // Same item
                    return oldItem.fromHour == newItem.fromHour
                }
                throw RuntimeException(
                    "Diff callback is not implemented correctly, or unexpected item type received (${oldItem::class.java} vs ${newItem::class.java}"
                )
            }
        }
    }

    /**
     * 2 marks a track and 1 marks a header, and onCreateViewHolder relies on these numbers. A null
     * item, as paging gives for a placeholder, also falls into the else branch and throws.
     */
    override fun getItemViewType(position: Int) = when (val item = getItem(position)) {
        is NowPlaying -> 2
        is NowPlayingHeader -> 1
        else -> throw RuntimeException("Unexpected type in played tracks adapter ${item?.javaClass}")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item is skipped and the holder keeps its old content. Every bind creates a new
        // view model.
        getItem(position)?.apply {
            if (this is NowPlaying) {
                if (holder is NowPlayingViewHolder) {
                    with(holder) {
                        bind(
                            NowPlayingItemViewModel(
                                this@apply,
                                spotifyService,
                                analyticsService,
                                channelService
                            ), onOptionClicked
                        )
                    }
                } else {
                    Timber.e("Track does not match viewholder - unexpected holder type ${holder::class.java}")
                }
            }

            if (this is NowPlayingHeader) {
                if (holder is PlayedTrackHeaderViewHolder) {
                    with(holder) {
                        bind(BroadcastViewModel(this@apply).apply {
                            // The header at position 0 gets false, and every later header gets
                            // true.
                            isFullScreen.value = position != 0
                        })
                    }
                } else {
                    Timber.e("Header does not match viewholder - unexpected holder type ${holder::class.java}")
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than 2 gets the header layout.
            2 -> NowPlayingViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_played_tracks,
                    parent,
                    false
                )
            )
            else -> PlayedTrackHeaderViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_played_track_header,
                    parent,
                    false
                )
            )
        }
    }
}

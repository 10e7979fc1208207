/*
 * Binds played tracks and hour headers from PagingData into a RecyclerView that uses two view
 * types. getItemViewType maps NowPlaying to 2 and NowPlayingHeader to 1, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder wraps each item in a fresh view model before
 * binding it. The Spotify, tracking and channel services are handed to every
 * NowPlayingItemViewModel. ItemDiffCallback compares pages by item equality and then by the from
 * or fromHour values.
 */
package nl.obleria.npo.luister.playedtracks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import c.t.PagingDataAdapter
import nl.obleria.npo.auth.SpotifyAuth
import nl.obleria.npo.data.model.ListItem
import nl.obleria.npo.data.model.NowPlaying
import nl.obleria.npo.data.model.NowPlayingHeader
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.databinding.VisualBinding
import nl.obleria.npo.databinding.VisualItemBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.visual.BroadcastViewModel
import nl.obleria.npo.player.visual.NowPlayingItemViewModel
import timber.log.Timber

class LuisterPlayedTracksAdapter(
    private val spotifyService: SpotifyAuth,
    private val analyticsService: TrackingManager,
    private val channelService: ChannelRepository,
    private val onOptionClicked: (NowPlayingItemViewModel) -> Unit,
) : PagingDataAdapter<ListItem, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    // 2 is a played track, 1 is an hour header
    override fun getItemViewType(position: Int): Int {
        // A null item, such as a paging placeholder, also reaches the else branch and throws.
        return when (val item = getItem(position)) {
            is NowPlaying -> 2
            is NowPlayingHeader -> 1
            else -> throw RuntimeException("Unexpected type in played tracks adapter ${item?.javaClass}")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A null item binds nothing, so the holder keeps whatever it last showed.
        item?.let { listItem ->
            if (listItem is NowPlaying) {
                if (holder is ItemViewHolder) {
                    // A new view model is built on every bind, so no state survives when a row is
                    // rebound.
                    holder.bind(
                        NowPlayingItemViewModel(
                            listItem,
                            spotifyService, analyticsService, channelService
                        ), onOptionClicked
                    )
                } else {
                    // A mismatch is logged and the row is left unbound rather than thrown.
                    Timber.e("Track does not match viewholder - unexpected holder type ${holder.javaClass}")
                }
            }
            if (listItem is NowPlayingHeader) {
                if (holder is HeaderViewHolder) {
                    val nowPlayingHeaderViewModel = BroadcastViewModel(listItem)
                    // The header at position 0 gets false and every later header gets true;
                    // postValue delivers the value later on the main thread, not during this bind.
                    nowPlayingHeaderViewModel.isFullScreen.postValue(position != 0)
                    holder.bind(nowPlayingHeaderViewModel)
                } else {
                    Timber.e("Header does not match viewholder - unexpected holder type ${holder.javaClass}")
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than 2 gets a header layout, matching the value 1 returned for
        // headers.
        return if (viewType == 2) {
            val binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_luister_played_tracks,
                parent,
                false
            ) as VisualItemBinding
            ItemViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_luister_played_track_header,
                parent,
                false
            ) as VisualBinding
            HeaderViewHolder(binding)
        }
    }

    class ItemViewHolder(private val binding: VisualItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            nowPlayingItemViewModel: NowPlayingItemViewModel,
            onOptionClicked: (NowPlayingItemViewModel) -> Unit,
        ) {
            // A tap on the row opens the view model's popup menu anchored to the tapped view.
            binding.root.setOnClickListener { nowPlayingItemViewModel.showPopupMenu(it) }
            binding.viewModel = nowPlayingItemViewModel
            binding.executePendingBindings()
        }
    }

    class HeaderViewHolder(private val binding: VisualBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(nowPlayingHeaderViewModel: BroadcastViewModel) {
            binding.viewModel = nowPlayingHeaderViewModel
            binding.executePendingBindings()
        }
    }

    companion object {
        class ItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
            /**
             * Identity is full equality, so DiffUtil only calls areContentsTheSame for pairs that
             * are already equal.
             */
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) = when {
                // Checking the classes first means mixed pairs return false; only a same-class
                // pair of some other ListItem type reaches the throw.
                oldItem::class.java != newItem::class.java -> false
                oldItem is NowPlaying && newItem is NowPlaying -> oldItem.from == newItem.from
                oldItem is NowPlayingHeader && newItem is NowPlayingHeader -> oldItem.fromHour == newItem.fromHour
                else -> throw(RuntimeException("Diff callback is not implemented correctly, or unexpected item type received (${oldItem::class.java} vs ${newItem::class.java}"))
            }
        }
    }
}

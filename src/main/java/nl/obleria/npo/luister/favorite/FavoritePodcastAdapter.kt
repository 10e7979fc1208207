/*
 * Shows favorite podcasts as data-bound cards in a RecyclerView and diffs each submitted list by
 * podcast id and content. Each new holder gets the lifecycle owner, the analytics service and
 * bookmark model from the view model, and the long-press callback. bind sets a PodcastTitle as the
 * card's view model and wires the long press to report that podcast.
 */
package nl.obleria.npo.luister.favorite

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dratarel.esap.player.metadata.MetadataRepository
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.databinding.CardItemBinding
import nl.obleria.npo.luister.R

class FavoritePodcastAdapter(
    private val luisterFavoriteViewModel: LuisterFavoriteViewModel, lifecycleOwner: LifecycleOwner,
    private val onLongClickListener: (podcast: Podcast) -> Unit,
) : ListAdapter<Podcast, FavoritePodcastAdapter.PodcastViewHolder>(PodcastDiffCallback()) {
    private val lifecycleOwner: LifecycleOwner = lifecycleOwner

    init {
        // Item ids come from podcast ids in getItemId, the same key areItemsTheSame uses, so the
        // RecyclerView keeps a view tied to one podcast across list updates.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int) = getItem(position).id.toLong()

    override fun onBindViewHolder(holder: PodcastViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastViewHolder {
        val binding = DataBindingUtil.inflate<CardItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_luister_favorite, parent, false
        )
        return PodcastViewHolder(binding, lifecycleOwner, luisterFavoriteViewModel.analyticsService, luisterFavoriteViewModel.bookmarkModel, onLongClickListener)
    }

    class PodcastViewHolder(
        private val binding: CardItemBinding,
        private val lifecycleOwner: LifecycleOwner,
        private val analyticsService: TrackingManager,
        private val bookmarkModel: MetadataRepository,
        val onLongClickListener: (podcast: Podcast) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(podcast: Podcast) {
            val context = binding.root.context
            binding.viewModel = PodcastTitle(podcast, context)

            // Holders are reused, so the listener is set again on every bind to capture the
            // current podcast. Returning true consumes the long press, so no click follows it.
            binding.root.setOnLongClickListener {
                onLongClickListener(podcast)
                true
            }

            binding.lifecycleOwner = lifecycleOwner
            // Applies the bindings now rather than on the next frame, so a recycled card does not
            // briefly show the previous podcast.
            binding.executePendingBindings()
        }
    }

    private class PodcastDiffCallback : DiffUtil.ItemCallback<Podcast>() {
        override fun areItemsTheSame(oldItem: Podcast, newItem: Podcast) = oldItem.id == newItem.id

        /**
         * Relies on Podcast equality, so any changed field rebinds the card.
         */
        override fun areContentsTheSame(oldItem: Podcast, newItem: Podcast) = oldItem == newItem
    }
}

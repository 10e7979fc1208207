/*
 * Shows a list of Epg entries as cards inflated from item_podcast_guide. Submitted lists are
 * diffed by PodcastDiffCallback. Each bind wraps the entry in a fresh EpgItemViewModel, which gets
 * the TrackingManager and radio-context flag that the adapter passes into every view holder.
 */
package nl.obleria.npo.guide.date

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.data.model.Epg
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.databinding.CardItemBinding3
import nl.obleria.npo.guide.EpgItemViewModel
import nl.obleria.npo.luister.R

class PodcastGuideAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val analyticsService: TrackingManager,
    private val radioContext: Boolean
) : ListAdapter<Epg, PodcastGuideAdapter.PodcastViewHolder>(PodcastDiffCallback()) {
    companion object {
        class PodcastDiffCallback : DiffUtil.ItemCallback<Epg>() {
            /**
             * Entries with the same showId count as one item, so a changed field is shown as an
             * update rather than a remove and insert. Two entries that both lack a showId also
             * match.
             */
            override fun areItemsTheSame(oldItem: Epg, newItem: Epg): Boolean =
                oldItem.showId == newItem.showId

            override fun areContentsTheSame(oldItem: Epg, newItem: Epg): Boolean = oldItem == newItem
        }
    }

    /**
     * Hashes showId into a Long and gives -1 for an entry without a showId, so all such entries
     * share that id.
     */
    override fun getItemId(position: Int) = getItem(position).showId?.hashCode()?.toLong() ?: -1L

    override fun onBindViewHolder(holder: PodcastViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastViewHolder {
        val binding = DataBindingUtil.inflate<CardItemBinding3>(
            LayoutInflater.from(parent.context),
            R.layout.item_podcast_guide,
            parent,
            false
        )
        return PodcastViewHolder(
            binding,
            lifecycleOwner,
            analyticsService,
            radioContext
        )
    }

    class PodcastViewHolder(
        private val binding: CardItemBinding3,
        private val lifecycleOwner: LifecycleOwner,
        private val analyticsService: TrackingManager,
        private val radioContext: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(podcast: Epg) {
            binding.item = EpgItemViewModel(podcast, analyticsService, radioContext)
            // Without a lifecycle owner, LiveData used in the layout would not refresh the card
            // after this bind.
            binding.lifecycleOwner = lifecycleOwner
            binding.executePendingBindings()
        }
    }
}

/*
 * Shows the top-50 podcast list, numbering each row by its position. A tap sends a tracking event
 * and then opens the podcast's detail screen. The adapter uses stable ids from the podcast id and
 * diffs by id and by full equality. After every list update it notifies all rows again, so the
 * rank numbers follow the new order.
 */
package nl.obleria.npo.luister.home.lists

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.analytics.events.TrackingEvent
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.databinding.PodcastBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.detail.ProgramDetailLinks

class PodcastListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val analyticsService: TrackingManager
) : ListAdapter<Podcast, PodcastListAdapter.PodcastViewHolder>(PodcastDiffCallback()) {

    init {
        // Stable ids rely on getItemId returning the podcast id, the same value the diff uses as
        // identity.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int) = getItem(position).id.toLong()

    override fun onBindViewHolder(holder: PodcastViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    // A row the diff only moves is not bound again, so every row is rebound for its new rank.
    override fun onCurrentListChanged(previousList: MutableList<Podcast>, currentList: MutableList<Podcast>) {
        // The RANK payload reaches RecyclerView's default payload bind, which calls the plain
        // onBindViewHolder, so each row runs a full bind.
        notifyItemRangeChanged(0, currentList.size, RANK)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: PodcastBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.item_luister_top50_podcasts,
            parent,
            false
        )
        return PodcastViewHolder(
            binding,
            lifecycleOwner,
            analyticsService
        )
    }

    class PodcastViewHolder(
        private val binding: PodcastBinding,
        private val lifecycleOwner: LifecycleOwner,
        val analyticsService: TrackingManager
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(_podcast: Podcast) {
            binding.podcast = _podcast
            // The rank is the layout position plus one, so the first row shows 1. It is only
            // correct as of this bind, which is why list changes rebind every row.
            binding.listNumber.text = (layoutPosition + 1).toString()
            binding.podcastTitle.text = _podcast.name

            binding.lifecycleOwner = lifecycleOwner

            binding.podcastLayout.setOnClickListener {
                // A missing name is tracked as an empty string, and the detail screen is opened
                // with the numeric id as text.
                analyticsService.trackClick(TrackingEvent.NpoTop50Event(_podcast.name ?: ""))
                ProgramDetailLinks.openPodcast(binding.root.context, _podcast.id.toString())
            }

            binding.executePendingBindings()
        }
    }

    companion object {
        /**
         * Used only as a payload tag; no shown bind code reads it.
         */
        private const val RANK = "rank"

        class PodcastDiffCallback : DiffUtil.ItemCallback<Podcast>() {
            override fun areItemsTheSame(oldItem: Podcast, newItem: Podcast): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Podcast, newItem: Podcast): Boolean {
                return oldItem == newItem
            }
        }
    }
}

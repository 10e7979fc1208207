/*
 * Lists podcasts in a RecyclerView with stable ids taken from each podcast's id. A click first
 * opens the podcast's detail page through ProgramDetailLinks and then calls the optional callback
 * with the podcast and its current position.
 */
package nl.obleria.npo.luister.home.lists

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.databinding.ItemPopularPodcastsBinding
import nl.obleria.npo.luister.detail.ProgramDetailLinks

class PodcastAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val itemClicked: ((item: Podcast, position: Int) -> Unit)? = null
) : ListAdapter<Podcast, PodcastAdapter.PodcastViewHolder>(PodcastDiffCallback()) {

    /**
     * Stable ids must be turned on before the adapter has observers, which is why this happens in
     * init. RecyclerView then relies on getItemId, so podcast ids must be unique within a list.
     */
    init {
        setHasStableIds(true)
    }

    companion object {
        class PodcastDiffCallback : DiffUtil.ItemCallback<Podcast>() {
            override fun areItemsTheSame(oldItem: Podcast, newItem: Podcast): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Podcast, newItem: Podcast): Boolean {
                return oldItem == newItem
            }

        }
    }

    /**
     * The row id is the podcast id as Long, the same id the diff callback uses for identity.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).id.toLong()
    }

    override fun onBindViewHolder(holder: PodcastViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPopularPodcastsBinding.inflate(inflater, parent, false)
        return PodcastViewHolder(binding, itemClicked, lifecycleOwner)
    }

    class PodcastViewHolder(
        private val binding: ItemPopularPodcastsBinding,
        private val itemClicked: ((item: Podcast, position: Int) -> Unit)?,
        private val lifecycleOwner: LifecycleOwner
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(podcast: Podcast) {
            binding.podcast = podcast
            binding.lifecycleOwner = lifecycleOwner
            // Navigation runs before the callback, and it runs even when no callback was given.
            binding.root.setOnClickListener {
                ProgramDetailLinks.openPodcast(binding.root.context, podcast.id.toString())
                itemClicked?.invoke(podcast, layoutPosition)
            }
            // Applies the bindings now so a recycled row shows this podcast straight away.
            binding.executePendingBindings()
        }
    }
}

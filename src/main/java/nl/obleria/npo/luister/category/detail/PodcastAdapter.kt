/*
 * Renders Podcast items in a RecyclerView through data binding. ListAdapter diffs each submitted
 * list with PodcastDiffCallback, and stable ids come from the podcast id, so ids must be unique
 * within one list.
 */
package nl.obleria.npo.luister.category.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.databinding.PodcastItemBaseBinding
import nl.obleria.npo.luister.R

class PodcastAdapter(private val lifecycleOwner: LifecycleOwner, private val enabled: Boolean = true) :
        ListAdapter<Podcast, PodcastAdapter.PodcastViewHolder>(PodcastAdapter.Companion.PodcastDiffCallback()) {

    init {
        this.setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // The same podcast id always maps to the same row id, which lets RecyclerView keep views
        // across updates.
        return getItem(position).id.toLong()
    }

    override fun onBindViewHolder(holder: PodcastViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastViewHolder {
        val binding = DataBindingUtil.inflate<PodcastItemBaseBinding>(LayoutInflater.from(parent.context), R.layout.item_luister_category_detail,
                parent, false)
        return PodcastViewHolder(binding, lifecycleOwner, enabled)
    }

    class PodcastViewHolder(
            private val binding: PodcastItemBaseBinding,
            private val lifecycleOwner: LifecycleOwner,
            private val enabled: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(podcast: Podcast) {
            binding.podcast = podcast
            // With the lifecycle owner set, LiveData used in the item layout updates the bound
            // views.
            binding.lifecycleOwner = lifecycleOwner
            // Binds now rather than on the next frame, so a recycled view never briefly shows the
            // previous podcast.
            binding.executePendingBindings()
        }
    }

    companion object {
        class PodcastDiffCallback : DiffUtil.ItemCallback<Podcast>() {
            /**
             * Identity depends on id alone, so a podcast with the same id but changed fields
             * counts as an update of the same row.
             */
            override fun areItemsTheSame(oldItem: Podcast, newItem: Podcast): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Podcast, newItem: Podcast): Boolean {
                // Content changes are detected through Podcast's equals.
                return oldItem == newItem
            }
        }
    }
}

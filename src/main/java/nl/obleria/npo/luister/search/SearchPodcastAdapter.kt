/*
 * Shows podcast search results in a RecyclerView. ListAdapter diffs each submitted list with
 * PodcastDiffCallback. Each holder hands its podcast and lifecycle owner to the inflated
 * SearchResultBinding, which draws the row.
 */
package nl.obleria.npo.luister.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.databinding.SearchResultBinding

class SearchPodcastAdapter(
    private val lifecycleOwner: LifecycleOwner
) : ListAdapter<Podcast, SearchPodcastAdapter.PodcastViewHolder>(PodcastDiffCallback()) {

    override fun onBindViewHolder(holder: PodcastViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastViewHolder {
        val binding = SearchResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PodcastViewHolder(binding, lifecycleOwner)
    }

    class PodcastViewHolder(
        private val binding: SearchResultBinding,
        private val lifecycleOwner: LifecycleOwner
    ) : RecyclerView.ViewHolder(binding.C()) {

        fun bind(_podcast: Podcast) {
            binding.podcast = _podcast
            binding.T(lifecycleOwner)
            binding.u()
        }
    }

    companion object {
        class PodcastDiffCallback : DiffUtil.ItemCallback<Podcast>() {
            override fun areContentsTheSame(oldItem: Podcast, newItem: Podcast) = oldItem == newItem
            /**
             * Same id with changed fields keeps the row in place and rebinds it, instead of
             * removing one row and inserting another.
             */
            override fun areItemsTheSame(oldItem: Podcast, newItem: Podcast) = oldItem.id == newItem.id
        }
    }
}

/*
 * Lists recent SearchQuery items in a RecyclerView. ListAdapter compares each submitted list with
 * the previous one using the diff callback. The holder binds the query into a data-binding layout,
 * and the click and long-click lambdas receive the query at the bound position.
 */
package nl.obleria.npo.luister.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.databinding.RecentSearchQueryItemBaseBinding
import nl.obleria.npo.luister.room_db.SearchQuery

class SearchQueryAdapter(
        private val lifecycleOwner: LifecycleOwner,
        private val onClickListener: (SearchQuery) -> Unit,
        private val onLongClickListener: (SearchQuery) -> Unit
) : ListAdapter<SearchQuery, SearchQueryAdapter.SearchQueryViewHolder>(SearchQueryDiffCallback()) {
    override fun onBindViewHolder(holder: SearchQueryAdapter.SearchQueryViewHolder, position: Int) {
        val searchQuery = getItem(position)
        // Listeners are set at bind time because they capture this position's item, and a recycled
        // holder is bound again. Returning true consumes the long press, so no click follows it.
        holder.itemView.setOnLongClickListener {
            onLongClickListener(searchQuery)
            true
        }
        holder.itemView.setOnClickListener { onClickListener(searchQuery) }
        holder.bind(searchQuery)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchQueryAdapter.SearchQueryViewHolder {
        return SearchQueryViewHolder(
                binding = RecentSearchQueryItemBaseBinding.inflate(
                        LayoutInflater.from(
                                parent.context
                        ), parent, false),
                lifecycle = lifecycleOwner
        )
    }


    companion object {
        class SearchQueryDiffCallback : DiffUtil.ItemCallback<SearchQuery>() {
            /**
             * Identity and contents both rest on equals, so areContentsTheSame is only asked about
             * items already equal and always answers true.
             */
            override fun areItemsTheSame(oldItem: SearchQuery, newItem: SearchQuery)
                    = oldItem == newItem

            override fun areContentsTheSame(oldItem: SearchQuery, newItem: SearchQuery)
                    = oldItem == newItem
        }
    }

    class SearchQueryViewHolder(private val binding: RecentSearchQueryItemBaseBinding, private val lifecycle: LifecycleOwner) : RecyclerView.ViewHolder(binding.root) {
        fun bind(searchQuery: SearchQuery) {
            binding.setSearchQuery(searchQuery)
            // With a lifecycle owner set, LiveData used in the item layout updates while that
            // owner is active.
            binding.lifecycleOwner = lifecycle
        }
    }
}

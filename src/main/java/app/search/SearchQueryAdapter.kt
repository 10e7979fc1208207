/*
 * Shows recent search queries in a RecyclerView list, each row displaying the query text and
 * reporting taps through two callbacks, one for the whole row and one for its icon.
 * onCreateViewHolder inflates a binding per row and hands both callbacks to the holder, and
 * onBindViewHolder fetches the item at that position and binds it. List updates are diffed by a
 * callback that compares whole items by equality.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.SearchedQuery
import app.ui.binding.ItemRecentSearchQueryBinding

class SearchQueryAdapter(
  private val onClickListener: (SearchedQuery) -> Unit,
  private val onClickDeleteListener: (SearchedQuery) -> Unit
) :
  ListAdapter<SearchedQuery, SearchQueryAdapter.SearchQueryViewHolder>(SearchQueryAdapter.Companion.SearchQueryDiffCallback()) {

  class SearchQueryViewHolder(
    private val binding: ItemRecentSearchQueryBinding,
    private val onClickListener: (SearchedQuery) -> Unit,
    private val onClickDeleteListener: (SearchedQuery) -> Unit
  ) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Listeners are set again on each bind, so a recycled holder reports the query it shows now,
     * not an earlier one.
     */
    fun bind(searchedQuery: SearchedQuery) {
      binding.searchQueryText.text = searchedQuery.query

      binding.root.setOnClickListener {
        onClickListener.invoke(searchedQuery)
      }
      binding.searchQueryIcon.setOnClickListener {
        onClickDeleteListener.invoke(searchedQuery)
      }
    }
  }

  companion object {
    /**
     * Both checks use plain equality, so an edited query counts as one removed item plus one added
     * item, not as a change in place.
     */
    class SearchQueryDiffCallback : DiffUtil.ItemCallback<SearchedQuery>() {
      override fun areItemsTheSame(
        oldItem: SearchedQuery,
        newItem: SearchedQuery
      ) = oldItem == newItem

      override fun areContentsTheSame(
        oldItem: SearchedQuery,
        newItem: SearchedQuery
      ) = oldItem == newItem
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SearchQueryViewHolder(
      binding = ItemRecentSearchQueryBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
      ),
      onClickListener = onClickListener,
      onClickDeleteListener = onClickDeleteListener
  )

  override fun onBindViewHolder(viewHolder: SearchQueryViewHolder, position: Int) {
    val searchedQuery = getItem(position)
    viewHolder.bind(searchedQuery)
  }
}

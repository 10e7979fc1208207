/*
 * Renders a row of selectable result-type filter buttons and reports taps through a single
 * callback. Each holder styles its button from the item's selected flag. Selected items get the
 * filled gradient background and colorOnPrimary text, and unselected items get the outlined
 * background and accent text. The companion object itself serves as the diff callback passed to
 * ListAdapter.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.SearchResultType
import app.ui.binding.SearchTypeFilterBinding
import extensions.getColorFromAttribute
import nl.obleria.npo.luister.R

class SearchResultTypeAdapter(
  private val onItemClickListener: (SearchResultType) -> Unit
) :
  ListAdapter<SearchResultType, SearchResultTypeAdapter.SearchResultTypeViewHolder>(SearchResultTypeAdapter.SearchResultTypeDiffCallback) {
  class SearchResultTypeViewHolder(
    private val binding: SearchTypeFilterBinding,
    private val onItemClickListener: (SearchResultType) -> Unit
  ) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(searchResultType: SearchResultType) {
      binding.filterButton.text = searchResultType.type.value
      binding.filterButton.isSelected = searchResultType.selected
      // isSelected is written first and then read back to pick both the background and the text
      // colour, so the two always agree with the item's flag.
      val filterBackground = if (binding.filterButton.isSelected) {
        R.drawable.background_gradient_orange
      } else {
        R.drawable.background_outlined_orange
      }
      binding.filterButton.setBackgroundResource(filterBackground)

      val filterButtonTextColor = if (binding.filterButton.isSelected) {
        binding.root.context.getColorFromAttribute(R.attr.colorOnPrimary)
      } else {
        binding.root.context.getColorFromAttribute(androidx.appcompat.R.attr.colorAccent)
      }
      binding.filterButton.setTextColor(filterButtonTextColor)

      // The lambda captures the item bound now, so the callback receives its selected state as of
      // this bind.
      binding.filterButton.setOnClickListener {
        onItemClickListener.invoke(searchResultType)
      }
    }
  }

  companion object SearchResultTypeDiffCallback : DiffUtil.ItemCallback<SearchResultType>() {
    override fun areItemsTheSame(
        oldItem: SearchResultType,
        newItem: SearchResultType
    ) = oldItem == newItem

    /**
     * Contents are compared by type alone, and this check only runs for pairs that areItemsTheSame
     * has already found equal.
     */
    override fun areContentsTheSame(
        oldItem: SearchResultType,
        newItem: SearchResultType
    ) = oldItem.type == newItem.type
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SearchResultTypeViewHolder(
      binding = SearchTypeFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false),
      onItemClickListener = onItemClickListener
  )

  override fun onBindViewHolder(viewHolder: SearchResultTypeViewHolder, position: Int) {
    val searchResultType = getItem(position)
    viewHolder.bind(searchResultType)
  }
}

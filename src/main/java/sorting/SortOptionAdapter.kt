/*
 * Shows the sort options given at construction, one SortOptionViewHolder row each; taps reach
 * onItemClickListener through BaseViewHolder as a position.
 */
package sorting

import android.view.LayoutInflater
import android.view.ViewGroup
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.util.sort.SortOption
import nl.obleria.npo.luister.util.sort.SortOptionViewHolder
import recycler.BaseViewHolder
import recycler.ItemAdapter

/**
 * With showViewState the rows take the on-background colour for their text and icon.
 */
class SortOptionAdapter(
    private val sortOptions: List<SortOption>,
    private val showViewState: Boolean = false,
) : ItemAdapter() {
    /**
     * Lets a click listener turn the reported position back into its SortOption.
     */
    override fun getItem(position: Int): SortOption = sortOptions[position]

    override fun getItemCount() = sortOptions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        SortOptionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_sort_option, parent, false), this)

    /**
     * The cast holds because onCreateViewHolder makes only SortOptionViewHolder rows;
     * showViewState is passed on every bind.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        (holder as SortOptionViewHolder).bind(sortOptions[position], showViewState)
    }
}

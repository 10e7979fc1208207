/*
 * Paged RecyclerView adapter that shows each tagged audio item plus one footer row at the end,
 * whose button runs the callback passed in by the fragment. Each item is wrapped in a
 * TaggedItemPlayerViewModel, which also gets the whole current list, the player view model, the
 * analytics service and this adapter. Those wrappers are cached per audio file URL and dropped
 * whenever a different list instance is submitted.
 */
package nl.obleria.npo.missed.selected

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.data.model.radiobox2.TaggedItem
import nl.obleria.npo.databinding.MissedItemBaseBinding
import nl.obleria.npo.databinding.TextPairBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.model.OnDemandNpoPlayerViewModel

class SelectedAudioFragmentListAdapter(private val selectedItemsViewModel: TaggedItemsViewModel, private val onDemandNpoPlayerViewModel: OnDemandNpoPlayerViewModel, private val subjectButtonClickedListener: () -> Any) : PagedListAdapter<TaggedItem, RecyclerView.ViewHolder>(TaggedItemDiffCallback()) {
    /**
     * One extra row for the footer: with three items the count is 4, and with no list yet it is 1.
     */
    override fun getItemCount(): Int = super.getItemCount() + 1
    /**
     * Keyed by audio file URL, so two items sharing a URL share one view model.
     */
    private val itemViewModelCache = mutableMapOf<String, TaggedItemPlayerViewModel>()
    private var cachedForList: List<TaggedItem>? = null

    // The extra last position (or the only one while there is no list) holds the footer.
    override fun getItemViewType(position: Int): Int = when {
        // Type 0 is the footer and type 1 an item: with three items, positions 0 to 2 are type 1
        // and position 3 is type 0.
        currentList == null || position == currentList?.size -> 0
        else -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is SelectedAudioItemViewHolder -> {
                // Throws on a null entry, such as an unloaded placeholder in the paged list.
                val item = getItem(position) ?: throw IllegalStateException("Tagged Item cannot be null")
                // The view model gets the list as it was when first created and keeps it while
                // cached. The cache is cleared when the list is replaced.
                if (cachedForList !== currentList) {
                    itemViewModelCache.clear()
                    cachedForList = currentList
                }
                val itemViewModel = itemViewModelCache[item.audioFileUrl] ?: TaggedItemPlayerViewModel(item, currentList ?: listOf(), onDemandNpoPlayerViewModel, selectedItemsViewModel.analyticsService, this).also {
                    itemViewModelCache[item.audioFileUrl] = it
                }
                holder.bind(itemViewModel)
            }
            is FooterViewHolder -> holder.bind()
            else -> throw RuntimeException("Unexpected ViewHolder type!")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when(viewType) {
        1 -> {
            val binding = DataBindingUtil.inflate<MissedItemBaseBinding>(LayoutInflater.from(parent.context), R.layout.item_selected_audiofragment, parent, false)
            SelectedAudioItemViewHolder(binding)
        }
        0 -> {
            val footerBinding = DataBindingUtil.inflate<TextPairBinding>(LayoutInflater.from(parent.context), R.layout.item_selected_item_footer, parent, false)
            FooterViewHolder(footerBinding, subjectButtonClickedListener)
        }
        else -> {
            // Only 0 and 1 come from getItemViewType, so any other type stops here.
            error("Invalid view type")
        }
    }


    class SelectedAudioItemViewHolder(private val binding: MissedItemBaseBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(selectedItemViewModel: TaggedItemPlayerViewModel) {
            binding.missedItem = selectedItemViewModel
            binding.executePendingBindings()
        }
    }

    class FooterViewHolder(private val binding: TextPairBinding, private val subjectButtonClickedListener: () -> Any) : RecyclerView.ViewHolder(binding.root) {
        interface FooterButtonListener {
            fun onClick()
        }
        fun bind() {
            // The footer layout receives an object whose onClick forwards to the fragment's
            // callback.
            binding.item = object : FooterButtonListener {
                override fun onClick() {
                    subjectButtonClickedListener()
                }
            }
            binding.executePendingBindings()
        }
    }

    companion object {
        class TaggedItemDiffCallback : DiffUtil.ItemCallback<TaggedItem>() {
            override fun areItemsTheSame(oldItem: TaggedItem, newItem: TaggedItem) = oldItem.id == newItem.id
            /**
             * Contents are compared by id alone, so an item that keeps its id but changes other
             * fields counts as unchanged and is not rebound by the diff.
             */
            override fun areContentsTheSame(oldItem: TaggedItem, newItem: TaggedItem) = oldItem.id == newItem.id
        }
    }
}

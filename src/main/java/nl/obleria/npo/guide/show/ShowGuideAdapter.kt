/*
 * Lists Show items as cards inflated from item_guide_show, each bound to a new ShowInfoViewModel
 * built from the show, the TrackingManager and the radio-context flag. Lists passed to submitList
 * are diffed by show id. Stable ids let RecyclerView match views to shows across changes.
 */
package nl.obleria.npo.guide.show

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.data.model.Show
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.databinding.TitleCardBinding
import nl.obleria.npo.guide.show2.ShowInfoViewModel
import nl.obleria.npo.luister.R

class ShowGuideAdapter(
    private val analyticsService: TrackingManager,
    private val radioContext: Boolean
) : ListAdapter<Show, ShowGuideAdapter.ShowViewHolder>(ShowDiffCallback()) {
    init {
        // Stable ids must be enabled before the adapter gets observers, and getItemId then
        // supplies them.
        setHasStableIds(true)
    }

    companion object {
        class ShowDiffCallback : DiffUtil.ItemCallback<Show>() {
            /**
             * Shows with an equal id count as the same item, and so do two shows that both have a
             * null id.
             */
            override fun areItemsTheSame(oldItem: Show, newItem: Show): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Show, newItem: Show): Boolean = oldItem == newItem
        }
    }

    // Numeric show ids serve as stable ids; otherwise the item's hash is used.
    override fun getItemId(position: Int): Long {
        val show = getItem(position)
        // Example: id "42" gives 42, while an id of "abc" or null falls back to the Show's own
        // hashCode.
        return show?.id?.toLongOrNull() ?: show.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: ShowViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowViewHolder {
        val binding = DataBindingUtil.inflate<TitleCardBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_guide_show,
            parent,
            false
        )
        return ShowViewHolder(binding, analyticsService, radioContext)
    }

    class ShowViewHolder(
        private val binding: TitleCardBinding,
        private val analyticsService: TrackingManager,
        private val radioContext: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(show: Show) {
            binding.item = ShowInfoViewModel(show, analyticsService, radioContext)
            // Binding at once lets RecyclerView measure the card with the new text rather than on
            // a later frame.
            binding.executePendingBindings()
        }
    }
}

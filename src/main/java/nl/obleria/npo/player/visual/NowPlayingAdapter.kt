/*
 * Shows now-playing items in a RecyclerView, each row bound through data binding to one
 * NowPlayingItemViewModel. ListAdapter diffs each submitted list with ItemDiffCallback, then
 * onCreateViewHolder inflates rows and bind fills them.
 */
package nl.obleria.npo.player.visual

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.databinding.VisualPlayerBinding
import nl.obleria.npo.luister.R

class NowPlayingAdapter : ListAdapter<NowPlayingItemViewModel, NowPlayingAdapter.NowPlayingViewHolder>(NowPlayingAdapter.Companion.ItemDiffCallback()) {

    companion object {
        class ItemDiffCallback : DiffUtil.ItemCallback<NowPlayingItemViewModel>() {
            override fun areContentsTheSame(oldItem: NowPlayingItemViewModel, newItem: NowPlayingItemViewModel): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: NowPlayingItemViewModel, newItem: NowPlayingItemViewModel): Boolean {
                // Rows are matched by formatted start time, so two items starting in the same
                // minute, or any two without a start time ("-:--"), count as the same row.
                return oldItem.timeText == newItem.timeText
            }
        }
    }

    class NowPlayingViewHolder(private val binding: VisualPlayerBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(nowPlayingItemViewModel: NowPlayingItemViewModel) {
            with(binding) {
                visual = nowPlayingItemViewModel
                // Applies the variable now rather than on the next frame, so a recycled row never
                // briefly shows the previous item.
                executePendingBindings()
            }
        }
    }

    override fun onBindViewHolder(holder: NowPlayingViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NowPlayingViewHolder {
        // Inflated unattached because RecyclerView adds the row itself; the cast requires this
        // layout to generate VisualPlayerBinding.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.item_visual_radio_item, parent, false) as VisualPlayerBinding
        return NowPlayingViewHolder(binding)
    }

}

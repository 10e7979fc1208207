/*
 * Lists highlight items in a RecyclerView using data binding, with a diff callback deciding which
 * rows changed when a new list is submitted. Each holder puts its highlight straight into the
 * layout and reports clicks with the highlight and the row's current position.
 */
package nl.obleria.npo.luister.home.lists

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.data.model.LuisterHighlight
import nl.obleria.npo.databinding.HighlightBinding
import nl.obleria.npo.luister.R

class HighlightAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val itemClicked: (highlight: LuisterHighlight, position: Int) -> Unit
) : ListAdapter<LuisterHighlight, HighlightAdapter.HighlightViewHolder>(HighlightDiffCallback()) {

    companion object {
        class HighlightDiffCallback : DiffUtil.ItemCallback<LuisterHighlight>() {
            /**
             * Identity here is full equality, so any changed field makes the diff remove the old
             * row and insert a new one rather than update it in place.
             */
            override fun areItemsTheSame(oldItem: LuisterHighlight, newItem: LuisterHighlight): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: LuisterHighlight, newItem: LuisterHighlight): Boolean {
                return oldItem == newItem
            }

        }
    }

    override fun onBindViewHolder(holder: HighlightViewHolder, position: Int) {
        holder.bind(this.getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HighlightViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<HighlightBinding>(
            inflater,
            R.layout.item_luister_highlight,
            parent,
            false
        )
        
        return HighlightViewHolder(binding, lifecycleOwner, itemClicked)
    }

    class HighlightViewHolder(
        private val binding: HighlightBinding,
        private val lifecycleOwner: LifecycleOwner,
        private val itemClicked: (highlight: LuisterHighlight, position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(highlight: LuisterHighlight) {
            binding.highlight = highlight
            // layoutPosition is read when the click happens, not at bind time, so the reported
            // position follows any later moves of the row.
            binding.root.setOnClickListener {
                itemClicked.invoke(highlight, layoutPosition)
            }
            binding.lifecycleOwner = lifecycleOwner
            // Applies the binding immediately so a recycled view shows this highlight without
            // waiting for the next frame.
            binding.executePendingBindings()
        }
    }
}

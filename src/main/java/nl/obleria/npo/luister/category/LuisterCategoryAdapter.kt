/*
 * Shows categories as clickable cards and hands the tapped category to a callback supplied by the
 * caller. ListAdapter diffs each submitted list with CategoryDiffCallback. onCreateViewHolder
 * inflates a data-bound item layout. bind first sets the plain name, then checks the laid-out line
 * count once before the next draw to decide whether to show the hyphenated name instead.
 */
package nl.obleria.npo.luister.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.data.model.LuisterCategory
import nl.obleria.npo.databinding.CategoryItemBinding
import nl.obleria.npo.luister.R

class LuisterCategoryAdapter(private val lifecycleOwner: LifecycleOwner, private val onClick: (LuisterCategory) -> Unit) :
    ListAdapter<LuisterCategory, LuisterCategoryAdapter.CategoryViewHolder>(CategoryDiffCallback()) {
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = DataBindingUtil.inflate<CategoryItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_luister_category,
            parent,
            false
        )
        // Every holder gets the same lifecycleOwner and onClick, so these are fixed at creation
        // and bind only has to supply the item.
        return CategoryViewHolder(binding, lifecycleOwner, onClick)
    }

    companion object {
        class CategoryDiffCallback : DiffUtil.ItemCallback<LuisterCategory>() {
            override fun areItemsTheSame(oldItem: LuisterCategory, newItem: LuisterCategory): Boolean {
                // Rows are matched by name alone, so a renamed category is treated as one row
                // removed and another inserted.
                return oldItem.name == newItem.name
            }

            override fun areContentsTheSame(oldItem: LuisterCategory, newItem: LuisterCategory): Boolean {
                // Relies on LuisterCategory's equals. When it returns false, the matched row is
                // rebound.
                return oldItem == newItem
            }
        }
    }

    class CategoryViewHolder(
        private val binding: CategoryItemBinding,
        private val lifecycleOwner: LifecycleOwner,
        val onClick: (LuisterCategory) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(category: LuisterCategory) {
            binding.category = category
            binding.lifecycleOwner = lifecycleOwner
            // The listener is replaced on every bind, so a recycled card reports the category it
            // now shows.
            binding.card.setOnClickListener {
                onClick(category)
            }

            val titleText = binding.categoryName
            // Resetting to the plain name matters because a recycled view may still hold the
            // previous item's hyphenated text. For example, a name that lays out on two lines is
            // then swapped for the hyphenated one.
            titleText.text = category.name
            // The listener fires once after layout, just before drawing, so lineCount reflects the
            // real width of the view; it then removes itself.
            OneShotPreDrawListener.add(titleText,
                CategoryNameRunnable(
                    titleText,
                    binding,
                    this,
                    category))
            // Applies the binding immediately rather than on the next frame, so the row is
            // complete before it is measured and drawn.
            binding.executePendingBindings()
        }

        // Switches to the hyphenated name once the laid-out name wraps onto more than one line
        private class CategoryNameRunnable(
            private val view: View,
            private val binding: CategoryItemBinding,
            private val holder: CategoryViewHolder,
            private val category: LuisterCategory
        ) : Runnable {
            override fun run() {
                if (binding.categoryName.lineCount > 1) {
                    binding.categoryName.text = category.hyphenatedName
                }
            }
        }
    }
}

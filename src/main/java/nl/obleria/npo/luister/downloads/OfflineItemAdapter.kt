/*
 * Lists offline player items as (item, selected) pairs in a RecyclerView, with a checkbox icon and
 * a drag handle on each row. The adapter keeps no selection state of its own: a row tap passes the
 * row's current position and the inverse of its bound flag to onItemSelected, and the icon changes
 * only after a new list is submitted and the row is rebound. Pressing the drag button calls
 * dragHandler with true, and releasing or cancelling calls it with false.
 */
package nl.obleria.npo.luister.downloads

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DownloadEditItemBinding
import extensions.loadBitmap
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.OfflinePlayerItem

/**
 * Both callbacks come from the caller; dragHandler is handed to every ViewHolder when it is
 * created, and onItemSelected is passed again on every bind.
 */
class OfflineItemAdapter(private val dragHandler: (OfflineItemViewHolder, Boolean) -> Unit, private val onItemSelected: (Int, Boolean) -> Unit) : ListAdapter<Pair<OfflinePlayerItem, Boolean>, OfflineItemAdapter.OfflineItemViewHolder>(
    PairDiffCallback()) {
    override fun onBindViewHolder(holder: OfflineItemViewHolder, position: Int) {
        holder.bind(getItem(position), onItemSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfflineItemViewHolder {
        val binding = DownloadEditItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OfflineItemViewHolder(binding, dragHandler)
    }

    class OfflineItemViewHolder(val binding: DownloadEditItemBinding, private val dragHandler: (OfflineItemViewHolder, Boolean) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        fun bind(value: Pair<OfflinePlayerItem, Boolean>, onItemSelected: (Int, Boolean) -> Unit) {
            val (item, selected) = value
            binding.title.text = item.title
            binding.subtitle.text = item.subtitle
            binding.itemImage.loadBitmap(item.albumArt?.image)

            binding.checkedButton.setImageResource(if (selected)
                R.drawable.ic_rb_checked
            else
                R.drawable.ic_rb_unchecked)
            // The position is read when the tap happens, so rows moved since binding report their
            // current index; it can be RecyclerView.NO_POSITION (-1) while a row is being removed.
            binding.rootLayout.setOnClickListener { onItemSelected.invoke(bindingAdapterPosition, !selected) }
            // Dragging starts on touch down and stops on release or cancel
            binding.dragButton.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        dragHandler.invoke(this, true)
                        true
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        dragHandler.invoke(this, false)
                        true
                    }
                    else -> {
                        // Other actions, such as moves, are not consumed and go on to the view's
                        // own touch handling.
                        false
                    }
                }
            }
        }

    }

}

/*
 * Shows the player queue as data-bound rows and diffs each submitted list with
 * QueueItemDiffCallback. onCreateViewHolder passes the lifecycle owner, the player and both
 * callbacks to each holder, and bind wires them up. Pressing the row's button starts a drag
 * through dragHandler. Tapping the row plays its item and then reports the row's position.
 */
package nl.obleria.npo.queue.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dratarel.esap.player.queue.PlayerQueue
import nl.obleria.npo.databinding.QueueRowBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.playback.CastEnabledPlayer

class QueueAdapter(private val lifecycleOwner: LifecycleOwner,
                   private val onDemandNpoPlayerViewModel: CastEnabledPlayer,
                   private val dragHandler: (QueueItemViewHolder) -> (Unit),
                   private val onClickListener: (Int) -> (Unit)) :
        ListAdapter<PlayerQueue.Item, RecyclerView.ViewHolder>(QueueItemDiffCallback()) {

    init {
        // Stable ids are switched on in init so they are set before any RecyclerView registers as
        // an observer. The ids come from getItemId.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Items without an itemId all report id 0.
        return getItem(position).itemId?.toLong() ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? QueueItemViewHolder)?.bind(getItem(position).item as NpoPlayerItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<QueueRowBinding>(LayoutInflater.from(parent.context), R.layout.item_queue, parent, false)
        return QueueItemViewHolder(
                binding,
                lifecycleOwner, onDemandNpoPlayerViewModel, dragHandler, onClickListener)
    }

    class QueueItemViewHolder(private val binding: QueueRowBinding,
        private val lifecycleOwner: LifecycleOwner,
        val onDemandNpoPlayerViewModel: CastEnabledPlayer,
        private val dragHandler: (QueueItemViewHolder) -> Unit,
        private val onClickListener: (Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("ClickableViewAccessibility")
        fun bind(item: NpoPlayerItem) {
            // Only ACTION_DOWN on the button is consumed, and it starts the drag at once. Every
            // other event returns false and is left to the view.
            binding.button.setOnTouchListener { _, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        dragHandler(this)
                        return@setOnTouchListener true
                    }
                }
                return@setOnTouchListener false
            }
            binding.lifecycleOwner = lifecycleOwner
            binding.queueItem = QueueItemViewModel(binding.root.context, item)
            binding.root.setOnClickListener {
                onDemandNpoPlayerViewModel.playItem(item)
                // layoutPosition is read when the click happens, not when the row is bound, so it
                // reflects moves made after binding.
                onClickListener(layoutPosition)
            }
            binding.executePendingBindings()
        }
    }

    companion object {
        class QueueItemDiffCallback : DiffUtil.ItemCallback<PlayerQueue.Item>() {
            override fun areItemsTheSame(oldItem: PlayerQueue.Item, newItem: PlayerQueue.Item): Boolean {
                // Rows count as the same entry only when the whole Item is equal. Their contents
                // are then judged by identifier and itemId alone.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: PlayerQueue.Item, newItem: PlayerQueue.Item): Boolean {
                return oldItem.item.identifier == newItem.item.identifier && oldItem.itemId == newItem.itemId
            }
        }
    }
}

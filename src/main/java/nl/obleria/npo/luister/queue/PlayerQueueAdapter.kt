/*
 * Adapts the player's queue entries into list rows whose click plays that entry and whose action
 * button starts a drag. onCreateViewHolder gives each holder the shared lifecycle owner, player
 * and callbacks. onBindViewHolder hands the bound entry's NpoPlayerItem to the holder, which wraps
 * it in a QueueItemViewModel for data binding. ItemDiffCallback decides how list updates are
 * diffed.
 */
package nl.obleria.npo.luister.queue

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dratarel.esap.player.queue.PlayerQueue

import nl.obleria.npo.databinding.ItemLuisterQueueBinding
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.playback.CastEnabledPlayer

class PlayerQueueAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val onDemandNpoPlayerViewModel: CastEnabledPlayer,
    private val dragHandler: (queueItemViewHolder: PlayerQueueViewHolder) -> Unit,
    private val onClickListener: (position: Int) -> Unit

) : ListAdapter<PlayerQueue.Item, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerQueueViewHolder {
        val binding = ItemLuisterQueueBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlayerQueueViewHolder(binding, lifecycleOwner, onDemandNpoPlayerViewModel, dragHandler, onClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The queue entry's payload is cast to NpoPlayerItem, so any other item type in the queue
        // fails with a ClassCastException here.
        val item = getItem(position).item
        (holder as PlayerQueueViewHolder).bind(item as NpoPlayerItem)

    }

    class PlayerQueueViewHolder(
        private val binding: ItemLuisterQueueBinding,
        private val lifecycleOwner: LifecycleOwner,
        val onDemandNpoPlayerViewModel: CastEnabledPlayer,
        private val dragHandler: (queueItemViewHolder: PlayerQueueViewHolder) -> Unit,
        private val onClickListener: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("ClickableViewAccessibility")
        fun bind(item: NpoPlayerItem) {
            binding.lifecycleOwner = lifecycleOwner
            // A new QueueItemViewModel is built on every bind, so recycled rows never keep text
            // from an earlier entry.
            binding.queueItem = QueueItemViewModel(binding.root.context, item)
            binding.root.setOnClickListener {
                onDemandNpoPlayerViewModel.playItem(item)
                // layoutPosition is read when the click happens, not captured at bind time, so the
                // index reflects any moves since.
                onClickListener.invoke(layoutPosition)
            }

            // DOWN and UP both call the drag handler and return true, which consumes them. Every
            // other action, such as MOVE, returns false and is left for other handlers.
            binding.actionButton.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN,
                    MotionEvent.ACTION_UP -> {
                        dragHandler.invoke(this)
                        true
                    }
                    else -> false
                }
            }

            // This forces the new bindings into the views now rather than on the next frame, so
            // the row measures with its current text.
            binding.executePendingBindings()
        }
    }

    companion object {
        /**
         * Whether two entries are the same row is decided by full equality of the queue entry.
         * Whether its contents changed is judged only by the wrapped item's identifier.
         */
        class ItemDiffCallback : DiffUtil.ItemCallback<PlayerQueue.Item>() {
            override fun areItemsTheSame(oldItem: PlayerQueue.Item, newItem: PlayerQueue.Item): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: PlayerQueue.Item, newItem: PlayerQueue.Item): Boolean {
                return oldItem.item.identifier == newItem.item.identifier
            }
        }
    }


}

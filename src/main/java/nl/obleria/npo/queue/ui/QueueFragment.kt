/*
 * Hosts the queue list and lets the user reorder, swipe away, undo a removal, play and clear queue
 * items. PlayerQueueViewModel supplies nonLiveItems, which are fed into QueueAdapter, and
 * removedItems, each of which raises an undo snackbar. An ItemTouchHelper handles the gestures. A
 * drag starts from a row's handle via dragHandler, is tracked as a from/to pair and is committed
 * only on drop. A swipe toward START removes the item. The adapter is created lazily because it
 * needs viewLifecycleOwner, and it is first read in onViewCreated.
 */
package nl.obleria.npo.queue.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dratarel.esap.core.binding.invoke
import com.google.android.material.snackbar.Snackbar
import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.databinding.QueueBinding2
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.playback.CastEnabledPlayer
import nl.obleria.npo.queue.QueueDownloadsActivity
import nl.obleria.npo.util.DialogHelper
import nl.obleria.npo.util.binding.LifecycleBindingComponent
import nl.obleria.npo.util.extensions.setIcon
import timber.log.Timber

class QueueFragment : BindingFragment<QueueBinding2>() {
    @LayoutRes
    override val layoutRes = R.layout.fragment_list_queue

    /**
     * Both view models are scoped to this fragment and built from the app component's factory.
     */
    private val queueListViewModel: PlayerQueueViewModel by viewModels(
            ownerProducer = { this },
            factoryProducer = { appComponent.viewModelFactory() })

    private val onDemandPlayerViewModel: CastEnabledPlayer by viewModels(
        ownerProducer = { this },
        factoryProducer = { appComponent.viewModelFactory() })

    private val bindingAdapter = LifecycleBindingComponent(lifecycle)

    override val dataBindingComponent: LifecycleBindingComponent
        get() = bindingAdapter

    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {

        // -1 means no position has been recorded.
        private var fromPosition = -1
        private var toPosition = -1

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            when (actionState) {
                ItemTouchHelper.ACTION_STATE_DRAG -> {
                    // The start position is taken when the drag begins; a null holder leaves it at
                    // -1.
                    fromPosition = viewHolder?.adapterPosition ?: -1
                }
                ItemTouchHelper.ACTION_STATE_IDLE -> {
                    // the move is committed once the dragged item is dropped
                    if (fromPosition != -1 && toPosition != -1 && fromPosition != toPosition) {
                        // A drop where the item started, or before any onMove, commits nothing.
                        // Example: dragging row 2 over rows 3 and 4 leaves from 2 and to 4, so
                        // moveItems(2, 4) runs once.
                        queueListViewModel.moveItems(fromPosition, toPosition)
                        fromPosition = -1
                        toPosition = -1
                        queueListViewModel.clearSelection()
                    }
                    // The reset is repeated outside the if, so a cancelled or zero-length drag
                    // also leaves the next drag starting from -1.
                    fromPosition = -1
                    toPosition = -1
                }
            }

        }

        @SuppressLint("CheckResult")
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // getOrNull turns a stale or -1 adapterPosition into a no-op instead of an index
            // error.
            queueListViewModel.nonLiveItems.value?.getOrNull(viewHolder.adapterPosition)?.let {
                queueListViewModel.onItemRemoved(it)
            }
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            // Rows are dragged up or down and are removed only by swiping toward START.
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, ItemTouchHelper.START)
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Only the latest target is kept, so a drag over several rows ends on the last one
            // hovered. Returning true lets ItemTouchHelper treat each step as a move.
            toPosition = target.adapterPosition
            Timber.d("drag onmove from $fromPosition to $toPosition")
            return true
        }
    })

    private val dragHandler = { viewHolder: QueueAdapter.QueueItemViewHolder ->
        itemTouchHelper.startDrag(viewHolder)
        Unit
    }

    private val queueListAdapter by lazy {
        QueueAdapter(viewLifecycleOwner,
                onDemandPlayerViewModel,
                dragHandler
            ) { _ -> (activity as QueueDownloadsActivity).scheduleMiniPlayerExpand() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.clearButton.setOnClickListener {
            DialogHelper.showConfirmDialog(requireContext(), R.string.luister_clear_queue_title, R.string.luister_clear_queue_msg, "", R.string.luister_queue_confirm_text, R.string.luister_queue_decline_text, {
                // On confirm, the queue is reloaded first and the player is reset after it.
                queueListViewModel.reloadQueue()
                onDemandPlayerViewModel.player.reset.invoke()
            })
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.adapter = queueListAdapter
        queueListViewModel.nonLiveItems.observe(viewLifecycleOwner, Observer {
            queueListAdapter.submitList(it)
        })
        queueListViewModel.removedItems.observe(viewLifecycleOwner, Observer {
            it?.let { pair ->
                val snackBar = Snackbar.make(binding.list, R.string.queue_item_removed, resources.getInteger(R.integer.default_snackbar_duration))
                        .setAction(R.string.queue_item_removed_undo) {
                            // Undo passes the removed pair's two values back to moveItem.
                            queueListViewModel.moveItem(pair.first, pair.second)
                        }
                snackBar.setIcon(snackBar.context, R.drawable.ic_delete, R.color.colorAccent)
                snackBar.show()
            }
        })
        itemTouchHelper.attachToRecyclerView(binding.list)
        binding.viewModel = queueListViewModel
        binding.executePendingBindings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

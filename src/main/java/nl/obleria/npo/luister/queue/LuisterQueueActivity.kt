/*
 * Shows the playback queue, with the first item in a now-playing card and the rest in a list that
 * can be reordered by dragging and trimmed by swiping, plus a mini player. The queue list view
 * model's LiveData fills the list and fades the card in, while the on-demand player view model
 * supplies the play/pause state and the card's item. A drag records start and end queue positions
 * and reports them only once the gesture settles, then asks for a refresh. Pairs emitted on
 * moveEvents appear as a snackbar whose undo moves the first item back after the second.
 */
package nl.obleria.npo.luister.queue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dratarel.esap.core.binding.consume
import com.dratarel.esap.player.Player
import com.dratarel.esap.player.queue.PlayerQueue
import com.google.android.material.snackbar.Snackbar
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.base.BaseBindingActivity
import nl.obleria.npo.databinding.ActivityLuisterQueueBinding
import nl.obleria.npo.player.model.ActiveNpoPlayerViewModel
import nl.obleria.npo.player.model.OnDemandNpoPlayerViewModel
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.util.DialogHelper
import nl.obleria.npo.util.extensions.showSnackbar
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.mini.LuisterMiniPlayerView

class LuisterQueueActivity : BaseBindingActivity<ActivityLuisterQueueBinding>() {

    override val layoutResId: Int
        get() = R.layout.activity_luister_queue
    override val usesMiniPlayer: Boolean get() = true

    private val activePlayerViewModel: ActiveNpoPlayerViewModel by viewModels { npoApp.viewModelFactory }
    private val onDemandPlayerViewModel: OnDemandNpoPlayerViewModel by viewModels { npoApp.viewModelFactory }
    private val luisterQueueListViewModel: LuisterQueueListViewModel by viewModels { npoApp.viewModelFactory }

    /**
     * Lazy because holderBinder is declared below this property. Deferring construction until the
     * first queueItems emission ensures the lambda is already set when the adapter captures it.
     */
    private val queueListAdapter: LuisterQueueListAdapter by lazy {
        LuisterQueueListAdapter(
            this,
            onDemandPlayerViewModel,
            holderBinder
        ) {
            // A row click expands the mini player after the resource-defined delay.
            expandMiniPlayer()
        }
    }

    /**
     * The adapter calls this to start a drag from a row. queueTouchHelper is only read when the
     * lambda runs, so declaring it later is fine.
     */
    private val holderBinder = { holder: LuisterQueueListAdapter.PlayerQueueViewHolder ->
        queueTouchHelper.startDrag(holder)
    }

    // The list omits the first queue item, so adapter positions are shifted by one
    private val queueTouchHelper: ItemTouchHelper = ItemTouchHelper(
        object : ItemTouchHelper.Callback() {
            // Both values are queue indices, not adapter positions, and -1 means unset.
            private var fromPosition = -1
            private var toPosition = -1

            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // Rows drag up or down, and swipe in only one direction: toward the start edge.
                return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START)
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    // A drag that never reached onMove leaves toPosition at -1, so nothing is
                    // reported. Dropping a row back where it began is also skipped. For example,
                    // dragging list row 0 down to row 2 gives fromPosition 1 and toPosition 3, so
                    // moveQueueItem(1, 3) is called.
                    if (fromPosition != -1 && toPosition != -1 && fromPosition != toPosition) {
                        // Notify the ViewModel of the move
                        luisterQueueListViewModel.moveQueueItem(fromPosition, toPosition)
                        // Cleared after a reported move; toPosition is also cleared when a drag starts.
                        fromPosition = -1
                        toPosition = -1

                        // The list is reloaded from the view model after each reported move.
                        luisterQueueListViewModel.refreshQueue()
                    }
                } else if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    // List row 0 is queue index 1 because index 0 sits in the now-playing card.
                    fromPosition = (viewHolder?.adapterPosition?.plus(1)) ?: -1
                    toPosition = -1
                }
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Without a current queue value, the swipe does nothing.
                val queueItems = luisterQueueListViewModel.queueItems.value ?: return
                // The row is mapped back to the full queue by adding one. An index outside the
                // list drops the swipe silently.
                val item = queueItems.getOrNull( viewHolder.adapterPosition + 1 ) ?: return
                luisterQueueListViewModel.removeItem(item)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {

                // onMove runs for each row crossed, so the last target wins. Only the final
                // position matters for the move sent on release.
                toPosition = target.adapterPosition + 1

                return true
            }
        }
    )


    companion object {
        fun newIntent(context: Context) = Intent(context, LuisterQueueActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)

        observeViewModel()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.miniPlayer.bind(activePlayerViewModel, miniPlayerHost)
        // LockState.NONE is set on the mini player after binding it to the active player view
        // model.
        binding.miniPlayer.lockState = LuisterMiniPlayerView.LockState.NONE

        binding.backButton.setOnClickListener { requestClearQueue() }
        // The favorite button only hides the empty-queue group.
        binding.favoriteButton.setOnClickListener { binding.noQueueGroup.visibility = View.GONE }

    }

    private fun observeViewModel() {
        binding.viewModel = luisterQueueListViewModel
        // Setting a lifecycle owner lets LiveData referenced in the layout update the views.
        binding.lifecycleOwner = this

        // The adapter is assigned on every emission, and its creation is deferred until this first
        // emission. An empty queue, or one holding only the current item, leaves the list empty
        // after drop(1).
        luisterQueueListViewModel.queueItems.observe(this) { queueItemViewModels ->
            binding.queueList.adapter = queueListAdapter

            // the first item is shown in the now playing card
            queueListAdapter.submitList(queueItemViewModels.drop(1))
        }

        // distinctUntilChanged restarts the fade only when the current item actually changes. The
        // card jumps to alpha 0 and returns to 1 over 175 ms.
        luisterQueueListViewModel.currentItem.distinctUntilChanged().observe(this) { currentQueueItemViewModel ->
            val fadeDuration = 175L
            binding.nowPlayingCard.root.alpha = 0f
            binding.nowPlayingCard.root.animate()
                .alpha(1f)
                .setDuration(fadeDuration)
        }

        luisterQueueListViewModel.moveEvents.observe(this, RemovedItemObserver())

        // The selected flag mirrors PLAYING, and the play button's click handler reads it to
        // choose play or pause.
        onDemandPlayerViewModel.playState.observe(this) { playState ->
            binding.nowPlayingCard.btnPlay.isSelected = playState == Player.PlayState.PLAYING
        }

        // Tapping the card always plays and expands, whatever the current state.
        binding.nowPlayingCard.root.setOnClickListener {
            consume(onDemandPlayerViewModel.playbackControls.play())
            expandMiniPlayer()
        }

        binding.nowPlayingCard.btnPlay.setOnClickListener {
            if (!it.isSelected) {
                consume(onDemandPlayerViewModel.playbackControls.play())
                expandMiniPlayer()
            } else {
                consume(onDemandPlayerViewModel.playbackControls.pause())
            }
        }

        // update the current queue item when an item gets played
        onDemandPlayerViewModel.queueItemState.observe(this) { event ->
            (event.content as? NpoPlayerItem)?.let { npoPlayerItem ->
                binding.nowPlayingCard.queueItem = QueueItemViewModel(this, npoPlayerItem)
            }
        }

        binding.nowPlayingCard.lifecycleOwner = this

        // Attaching the helper here wires up the drag and swipe callbacks for the list.
        queueTouchHelper.attachToRecyclerView(binding.queueList)

        // Flushes pending binding updates immediately instead of waiting for the next frame.
        binding.executePendingBindings()
    }

    private fun requestClearQueue() {
        // Confirming clears the selection and stops playback. Declining takes no action here.
        DialogHelper.showConfirmDialog(
            this,
            R.string.luister_clear_queue_title,
            R.string.luister_clear_queue_msg,
            confirmText = R.string.luister_queue_confirm_text,
            declineText = R.string.luister_queue_decline_text,
            onConfirm = {
                luisterQueueListViewModel.clearSelection()
                consume(onDemandPlayerViewModel.playbackControls.stop())
            }
        )
    }

    fun expandMiniPlayer() {
        // Posting on the root view runs the expansion on the main thread after the delay given in
        // resources.
        binding.root.postDelayed({
            binding.miniPlayer.expand()
        }, resources.getInteger(R.integer.mini_player_extending_delay).toLong())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up navigation finishes the activity with its exit transition rather than
                // returning to a parent.
                finishAfterTransition()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // The page and screen are reported on every resume, including returns from other screens.
        npoApp.analyticsService.trackPage(AnalyticsPage.QUEUE_DOWNLOADS)
        npoApp.analyticsService.trackScreen(Screen.Queue)
    }

    private inner class RemovedItemObserver : Observer<Pair<PlayerQueue.Item, PlayerQueue.Item>?> {
        override fun onChanged(item: Pair<PlayerQueue.Item, PlayerQueue.Item>?) {
            // Null emissions are ignored. The resource integer is passed directly as the Snackbar
            // duration.
            if (item != null) {
                val duration: Int = resources.getInteger(R.integer.default_snackbar_duration)
                Snackbar.make(binding.queueList, R.string.queue_item_removed, duration)
                    .setAction(R.string.queue_item_removed_undo, UndoRemoveClickListener(item))
                    .showSnackbar(
                        this@LuisterQueueActivity,
                        R.drawable.ic_delete,
                        R.color.colorAccent
                    )
                    .show()
            }
        }
    }

    private inner class UndoRemoveClickListener(private val pair: Pair<PlayerQueue.Item, PlayerQueue.Item>) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // Undo places the first item of the pair back after the second.
            luisterQueueListViewModel.moveItemAfter(pair.first, pair.second)
        }
    }


}

/*
 * Shows the player queue in a bottom sheet as a "now playing" header, the current item, a "next"
 * header and the queued items, with drag-to-reorder, swipe-to-delete, multi-select deletion and
 * player controls. queuedInfo merges four LiveData sources from the activity-scoped
 * PlayerViewModel into one snapshot, which setupObservers turns into adapter rows. Every adapter
 * position is shifted by headerItemCount before it reaches the view model. editMode drives the
 * toolbar label, the selection mode and which button bar is shown. onViewCreated wires the list,
 * buttons, observers and controls, and analytics go to the fragment-scoped PlayerQueueViewModel.
 */
package nl.obleria.npo.luister.queue

import android.content.DialogInterface
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.player.HiltQueueFragmentBase
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import extensions.getColorFromAttribute
import extensions.observeOnce
import app.model.EpisodeQueuedItem
import app.model.LiveQueuedItem
import app.model.NowPlayingItem
import app.model.OfflineQueuedItem
import app.model.QueueItemHeader
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.OfflinePlayerItem
import nl.obleria.npo.luister.data.model.PlayerState
import nl.obleria.npo.luister.data.model.Program
import app.ui.binding.BottomSheetQueueBinding
import nl.obleria.npo.luister.player.PlayerViewModel
import nl.obleria.npo.luister.player.more.MoreOptionsFragment
import nl.obleria.npo.luister.util.BottomSheetConfirmDialog
import nl.obleria.npo.luister.util.viewBindingDelegate
import player.PlayerItem
import player.broadcasters

class PlayerQueueFragment : HiltQueueFragmentBase() {

    override fun getLayoutResId() = R.layout.fragment_player_queue

    private val binding by viewBindingDelegate(BottomSheetQueueBinding::bind)
    private val queueViewModel by viewModels<PlayerQueueViewModel>()
    private val playerViewModel by activityViewModels<PlayerViewModel>()
    /**
     * Starts false; the toolbar start button flips it, and resetEditMode sets it back after a
     * delete or a clear.
     */
    private val editMode = MutableLiveData(false)

    /**
     * Counts the rows before the first queued item: the now-playing header, the current item and
     * the next header. For example, adapter position 5 maps to queue index 2.
     */
    private val headerItemCount = 3

    private val queuedInfo by lazy {
        // Nested switchMaps rebuild the inner chain whenever an outer source emits, so a new
        // snapshot follows a change in any of the four sources. Nothing is emitted until each
        // source has a value. Being lazy, the chain is built on first use in setupObservers.
        playerViewModel.currentItem.switchMap { currentItem ->
            playerViewModel.nowPlayingState.switchMap { nowPlaying ->
                playerViewModel.currentProgram.switchMap { currentProgram ->
                    playerViewModel.queue.map { queuedItems ->
                        QueuedInfo(
                            currentItem,
                            nowPlaying,
                            currentProgram,
                            queuedItems
                        )
                    }
                }
            }
        }
    }

    /**
     * Lazy, so dragListener and the view models are ready when the adapter is first needed in
     * setupRecyclerView.
     */
    private val queueListAdapter by lazy {
        QueueAdapter(
            dragListener,
            { item ->
                playerViewModel.playItem(item.position)
                playerViewModel.updatePlayedItem(item.position)
                // Broadcaster names are joined for tracking; broadcasters A and B give "A_|_B",
                // and null broadcasters give null.
                val broadcasterName =
                    item.position.broadcasters?.map { it.name }?.joinToString(separator = "_|_")
                val itemTitle = item.position.title

                queueViewModel.trackClickOnItem(broadcasterName, itemTitle)
            },
            { item ->
                queueViewModel.toggleSelection(item.position)
            }
        )
    }

    /**
     * While a row is dragged, the bottom sheet's own dragging is switched off so the vertical
     * gesture moves the row rather than the sheet. itemTouchHelper is only read when the lambda
     * runs, after the fragment is constructed.
     */
    private val dragListener: (QueueAdapter.QueuedItemViewHolder, Boolean) -> Unit =
        { holder, setDraggable ->
            if (setDraggable) {
                setSheetDraggable(false)
                itemTouchHelper.startDrag(holder)
            } else {
                setSheetDraggable(true)
            }
        }

    /**
     * Queued rows can be dragged up or down to reorder them and swiped toward START to remove
     * them; header rows can't move.
     */
    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)

            (viewHolder as? QueueAdapter.QueuedItemViewHolder)?.run {
                val binding = getBinding()

                // The highlight colour is applied only when a drag starts, not a swipe; clearView
                // restores it.
                if (binding != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    context?.getColorFromAttribute(R.attr.queueDraggableBackgroundColor)
                        ?.let { draggableColor ->
                            binding.topLayout.setBackgroundColor(
                                draggableColor
                            )
                        }
                }
            }
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // Converts the adapter position to a queue index; position 4 becomes index 1.
            val adapterPosition = viewHolder.adapterPosition - headerItemCount
            // The queue is a Set, so it is indexed in its iteration order. getOrNull gives null
            // tracking values when the index falls outside the queue.
            val playerItem = playerViewModel.queue.value?.toList()?.getOrNull(adapterPosition)
            val broadcasterName =
                playerItem?.broadcasters?.map { it.name }?.joinToString(separator = "_|_")
            val itemTitle = playerItem?.title

            queueViewModel.trackClickOnDeleteSelectedBySwipe(broadcasterName, itemTitle)

            playerViewModel.removeQueueItemAt(adapterPosition)
        }

        // Runs when a drag or swipe ends and undoes the elevation from onChildDraw and the
        // background from onSelectedChanged.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            (viewHolder as? QueueAdapter.QueuedItemViewHolder)?.run {
                val binding = getBinding()

                if (binding != null) {
                    ViewCompat.setElevation(binding.topLayout, 0f)

                    context?.getColorFromAttribute(R.attr.colorSurface)?.let { normalColor ->
                        binding.topLayout.setBackgroundColor(
                            normalColor
                        )
                    }
                }
            }
        }

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ) =
            if (viewHolder.adapterPosition < headerItemCount) {
                // Disable moving for the first three items
                0
            } else {
                // Queued rows move vertically and swipe only toward START.
                makeMovementFlags(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                    ItemTouchHelper.START
                )
            }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

            (viewHolder as? QueueAdapter.QueuedItemViewHolder)?.run {
                val binding = getBinding()

                // Elevation is raised only while the finger is down, not while the row settles
                // back.
                if (binding != null && isCurrentlyActive) {
                    ViewCompat.setElevation(binding.topLayout, 5f)
                }
            }
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val toPosition = target.adapterPosition - headerItemCount
            val fromPosition = viewHolder.adapterPosition - headerItemCount

            // Both ends must be queue rows. Dragging from position 4 onto position 2 gives
            // toPosition -1, so the move is refused and the list stays unchanged.
            return if (toPosition >= 0 && fromPosition >= 0) {
                playerViewModel.moveQueueItem(fromPosition, toPosition)
                true
            } else {
                false
            }
        }
    })

    /**
     * Offline items become offline rows and every other item becomes an episode row, in the set's
     * iteration order.
     */
    private fun mapToListItems(playerItems: Set<PlayerItem>) = playerItems.map {
        when (it) {
            is OfflinePlayerItem -> OfflineQueuedItem(it)
            else -> EpisodeQueuedItem(it)
        }
    }

    /**
     * requireDialog throws if the fragment isn't showing as a dialog, and the cast expects a
     * BottomSheetDialog.
     */
    private fun setSheetDraggable(draggable: Boolean) {
        (requireDialog() as BottomSheetDialog).behavior.isDraggable = draggable
    }

    private fun setupButtons() = with(binding) {
        // Sets the label with a count of 0 before the selection observer delivers the real count.
        val deleteLabel = getString(R.string.delete_n_items, 0)
        adapterDeleteButtons.deleteItems.text = deleteLabel

        bottomSheetToolbar.textButtonStart.setOnClickListener {
            // Toggle edit mode based on its current value
            editMode.observeOnce(viewLifecycleOwner) { value ->
                editMode.value = !value
            }

            if (editMode.value == true) {
                queueViewModel.trackClickOnEdit()
            }
        }

        adapterDeleteButtons.deleteAll.setOnClickListener {
            showClearQueueDialog()
        }

        adapterDeleteButtons.deleteItems.setOnClickListener {
            // Hands the current selection to enqueueItems once. Leaving edit mode afterwards makes
            // the editMode observer clear the selection.
            queueViewModel.getSelectedItems().observeOnce(viewLifecycleOwner) { items ->
                playerViewModel.enqueueItems(items)
            }

            resetEditMode()
            queueViewModel.trackClickOnDone()
        }
    }

    private fun setupObservers() = with(binding) {
        queuedInfo.observe(viewLifecycleOwner) { queuedInfo ->
            val nowPlaying = QueueItemHeader(getString(R.string.queue_now_playing))
            val next = QueueItemHeader(getString(R.string.queue_next_items))
            // An offline current item gets an offline row; any other item gets a live row that
            // also carries the now-playing info, the program and the near-live flag.
            val listItem = queuedInfo.currentItem?.let {
                when (it) {
                    is OfflinePlayerItem -> OfflineQueuedItem(it)
                    else -> LiveQueuedItem(
                        it,
                        queuedInfo.nowPlaying,
                        queuedInfo.program,
                        playerViewModel.isNearLive()
                    )
                }
            }

            // A current item with two queued items gives five rows: header, current, next, q1, q2.
            // An empty queue leaves out the next header, so there are only two rows.
            val items = listOfNotNull(nowPlaying, listItem) + if (queuedInfo.queuedPlayerItems.isEmpty()) {
                listOf()
            } else {
                listOf(next) + mapToListItems(queuedInfo.queuedPlayerItems)
            }

            items.toList().let { list ->
                val currentItemIndex = list.indexOfFirst { it == listItem }
                // Pairs each row with true, except the current item's row, which gets false. If
                // listItem is null, no row matches and every flag is true.
                val itemInfo = list.mapIndexed { idx, item -> item to (idx != currentItemIndex) }

                queueListAdapter.submitList(itemInfo)

                // The edit button is hidden at three rows or fewer, for example a current item
                // with an empty queue (two rows).
                bottomSheetToolbar.textButtonStart.visibility =
                    if (itemInfo.size <= headerItemCount) View.GONE else View.VISIBLE
            }
        }

        queueViewModel.getSelectedItems().observe(viewLifecycleOwner) { selection ->
            adapterDeleteButtons.deleteItems.text = getString(
                R.string.delete_n_items,
                selection.size
            )
        }

        // Every edit-mode change clears the selection, switches the adapter's selection mode and
        // swaps the delete bar with the player controls. The adapter is then reassigned to the
        // list.
        editMode.observe(viewLifecycleOwner) { isEditMode ->
            bottomSheetToolbar.textButtonStart.setText(if (isEditMode) R.string.cancel else R.string.edit)
            queueViewModel.getSelectedItems().value = setOf()
            queueListAdapter.setSelectionMode(isEditMode)

            adapterDeleteButtons.root.visibility = if (isEditMode) View.VISIBLE else View.GONE
            playerControlButtons.root.visibility = if (isEditMode) View.GONE else View.VISIBLE

            queueList.adapter = queueListAdapter
        }
    }

    private fun observePlayerState() {
        playerViewModel.playerState.observe(viewLifecycleOwner, {
            updatePlayPauseIcon()

            // INVISIBLE rather than GONE keeps the indicator's space, so the buttons don't shift
            // while loading.
            binding.playerControlButtons.playLoadingIndicator.visibility =
                (if (it == PlayerState.LOADING) View.VISIBLE else View.INVISIBLE)
        })
    }

    private fun setupPlayerControls() = with(binding) {
        with(playerControlButtons) {
            playButton.setOnClickListener {
                playerViewModel.togglePlayPause()
                // The tracked item and isPlaying are read right after togglePlayPause is called.
                queueViewModel.trackClickOnPlayPauseButton(
                    playerViewModel.currentItem.value,
                    playerViewModel.player?.isPlaying
                )
            }

            previousButton.setOnClickListener {
                playerViewModel.skipPrevious()
                queueViewModel.trackClickOnPreviousButton(playerViewModel.currentItem.value)
            }

            skipBackButton.setOnClickListener {
                playerViewModel.skipBackward()
                queueViewModel.trackClickOnSkipBackwardButton(playerViewModel.currentItem.value)
            }

            skipForwardButton.setOnClickListener {
                playerViewModel.fastForward()
                queueViewModel.trackClickOnSkipForwardButton(playerViewModel.currentItem.value)
            }

            nextButton.setOnClickListener {
                playerViewModel.fastForward()
                queueViewModel.trackClickOnNextButton(playerViewModel.currentItem.value)
            }
        }
    }

    private fun setupRecyclerView() = with(binding) {
        bottomSheetToolbar.toolbarTitle.setText(R.string.queue_title)
        bottomSheetToolbar.toolbarCloseButton.setOnClickListener { dismiss() }

        queueList.adapter = queueListAdapter

        // Attaching the helper to the list makes the callback's drag and swipe handling take
        // effect.
        itemTouchHelper.attachToRecyclerView(queueList)
    }

    private fun showClearQueueDialog() {
        BottomSheetConfirmDialog(
            requireContext(),
            requireContext().getString(R.string.clear_queue_title),
            requireContext().getString(R.string.clear_queue_msg),
            requireContext().getString(R.string.clear_queue_confirm_text),
            {
                // On confirmation, clears the queue, leaves edit mode and records the delete-all
                // tracking event.
                playerViewModel.clearQueue()
                resetEditMode()
                queueViewModel.trackClickOnDeleteAll()
            },
            requireContext().getString(R.string.clear_queue_decline_text)
        ).show()
    }

    private fun updatePlayPauseIcon() = with(binding.playerControlButtons.playButton) {
        // The icon stays unchanged until the player state has a value.
        val state = playerViewModel.playerState.value ?: return@with
        when (state) {
            PlayerState.PLAYING -> {
                // While playing, a near-live position shows the stop icon and any other position
                // shows pause; every other state shows play.
                if (playerViewModel.isNearLive()) {
                    setImageResource(R.drawable.ic_stop_filled)
                } else
                    setImageResource(R.drawable.ic_pause_filled)
            }

            else -> setImageResource(R.drawable.ic_play_filled)
        }
    }

    override fun onStart() {
        super.onStart()

        // Stretch the sheet's container to the full height
        (requireView().parent as? ViewGroup)?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupRecyclerView attaches the adapter and touch helper before the observers start
        // submitting lists and toggling edit mode.
        setupRecyclerView()
        setupButtons()
        setupObservers()
        observePlayerState()
        setupPlayerControls()
        setupTracking()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // If this sheet's parent is a MoreOptionsFragment bottom sheet, closing the queue also
        // closes that parent sheet.
        if (parentFragment is BottomSheetDialogFragment) {
            (parentFragment as? MoreOptionsFragment)?.dismiss()
        }
    }

    private fun resetEditMode() {
        editMode.value = false
    }

    /**
     * One snapshot of the four player sources, rebuilt whenever any of them changes.
     */
    data class QueuedInfo(
        val currentItem: PlayerItem?,
        val nowPlaying: NowPlayingItem?,
        val program: Program?,
        val queuedPlayerItems: Set<PlayerItem>
    )

    private fun setupTracking() {
        /**
         * Page-view tracking runs inside viewControllerRecreationState.whenCreatedInitially rather
         * than on every onViewCreated.
         */
        viewControllerRecreationState.whenCreatedInitially {
            queueViewModel.trackPageView()
        }
    }
}

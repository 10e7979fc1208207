/*
 * Shows the downloads list in an editing mode where rows can be dragged to reorder, selected, and
 * deleted after a confirmation sheet. The adapter reports a drag through dragListener, which hands
 * the row to the ItemTouchHelper; the helper's callback styles the dragged row and forwards each
 * move to the view model. Row selection goes from the adapter's second callback to the view model.
 * The view model's selectableDownloads fills the list, selectedDownloads sets the delete label,
 * and tearing down the view calls cancelSelectedDownloads.
 */
package nl.obleria.npo.luister.downloads

import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import nl.obleria.npo.luister.R
import app.ui.binding.DownloadsBinding
import nl.obleria.npo.luister.downloads.OfflineItemAdapter.OfflineItemViewHolder
import nl.obleria.npo.luister.util.BottomSheetConfirmDialog
import extensions.getBottomNavigationHeight
import extensions.getColorFromAttribute
import nl.obleria.npo.luister.util.viewBindingDelegate
import nl.obleria.npo.luister.util.views.applyBottomOffset

@AndroidEntryPoint
class DownloadsEditFragment : HiltDownloadsEditFragmentBase(R.layout.fragment_download_list) {

    private val binding: DownloadsBinding by viewBindingDelegate(DownloadsBinding::bind)
    /**
     * The fragment itself is passed as the owner, so this view model belongs to this screen alone.
     */
    private val viewModel: DownloadsViewModel by viewModels({ this })

    // Hands the item to the touch helper once the adapter reports a drag
    private val dragListener: ((holder: OfflineItemViewHolder, isDragging: Boolean) -> Unit) = { holder, isDragging ->
        if (isDragging) {
            // The lambda only runs after construction has finished, so itemTouchHelper, declared
            // below it, is already set; a false isDragging does nothing.
            itemTouchHelper.startDrag(holder)
        }
    }

    /**
     * Built once per fragment instance and attached to the list in setUpRecyclerView.
     */
    private val itemTouchHelper = run {
        val simpleItemTouchCallback =
            object : ItemTouchHelper.Callback() {

                // When a drag starts, the row takes the draggable background colour; clearView
                // later puts back the normal one.
                override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                    super.onSelectedChanged(viewHolder, actionState)
                    if (viewHolder is OfflineItemViewHolder) {
                        viewHolder.binding?.let {
                            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                                // With no context, for example after detach, the tint is skipped.
                                context?.let {
                                    it.getColorFromAttribute(R.attr.queueDraggableBackgroundColor).also{color ->
                                        viewHolder.binding!!.rootLayout.setBackgroundColor(color)
                                    }
                                }
                            }
                        }
                    }
                }

                // Runs when the drag ends and undoes both the drag tint from onSelectedChanged and
                // the raised elevation from onChildDraw.
                override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                    super.clearView(recyclerView, viewHolder)
                    if (viewHolder is OfflineItemViewHolder) {
                        viewHolder.binding?.let {
                            ViewCompat.setElevation(viewHolder.binding!!.rootLayout, 0f)
                            context?.let {
                                it.getColorFromAttribute(R.attr.mainBackgroundColor).also { color ->
                                    viewHolder.binding!!.rootLayout.setBackgroundColor(color)
                                }
                            }
                        }
                    }
                }

                // Rows can only be dragged up or down; the swipe flags are 0, so swiping is off.
                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ) = makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

                // Lifts the row while the finger is still on it, so it draws above its neighbours.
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
                    if (viewHolder is OfflineItemViewHolder) {
                        viewHolder.binding?.let {
                            if (isCurrentlyActive) {
                                ViewCompat.setElevation(viewHolder.binding!!.rootLayout, 5f)
                            }
                        }
                    }
                }

                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    // Hovering over its own slot is not a move; returning false leaves the list as
                    // it is.
                    if (viewHolder.bindingAdapterPosition == target.bindingAdapterPosition) return false
                    // Dragging row 2 over row 3 calls moveItem(2, 3); returning true tells the
                    // helper the move was made.
                    viewModel.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
                    return true
                }

                // Required by the callback but never reached, since no swipe direction is enabled.
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
            }

        ItemTouchHelper(simpleItemTouchCallback)
    }

    /**
     * Lazy and kept on the fragment, so the same adapter is reused when the view is rebuilt;
     * selection toggles reach the view model with the row position.
     */
    private val downloadsAdapter by lazy { OfflineItemAdapter(dragListener) {position, isSelected ->
        viewModel.setItemSelected(position, isSelected) } }

    override fun onDestroyView() {
        // Runs before super, so any pending selection is cleared whenever the view is torn down,
        // including after navigateUp.
        viewModel.cancelSelectedDownloads()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarHolder.titleText.setText(R.string.nav_item_downloads)
        observeNavDestination(binding.toolbarHolder.toolbar)
        setupToolbarInsets(binding.toolbarHolder.toolbar, binding.toolbarHolder.toolbarBackground)
        setUpRecyclerView()
        setUpButtons()
        // Runs after setUpButtons, so the observed selection count replaces the starting label of
        // 0.
        observeViewModel()
    }

    private fun setUpButtons() {
        binding.run {
            toolbarHolder.endButton.setText(R.string.cancel)
            // Starts at 0 until selectedDownloads first emits.
            adapterDeleteButtons.deleteItems.text = getString(R.string.delete_n_items, 0)
            adapterDeleteButtons.root.apply {
                visibility = View.VISIBLE
                // Lifts the delete bar by the bottom navigation height so it sits above that bar.
                applyBottomOffset(
                    requireContext().getBottomNavigationHeight().toFloat()
                )
            }

            toolbarHolder.endButton.setOnClickListener(::onCancelClicked)
            adapterDeleteButtons.deleteAll.setOnClickListener(::onClearAllClicked)
            adapterDeleteButtons.deleteItems.setOnClickListener(::onDeleteSelectedClicked)
        }
    }

    private fun onCancelClicked(view: View) {
        navigateUp()
    }

    private fun onClearAllClicked(view: View) {
        // Nothing is deleted here; deletion only happens if the dialog is confirmed.
        showRemoveDownloadsDialog(removeAll = true)
        viewModel.trackClickOnEdit()
    }

    private fun onDeleteSelectedClicked(view: View) {
        showRemoveDownloadsDialog(removeAll = false)
        viewModel.trackClickOnSelectAll()
    }

    private fun observeViewModel() {
        viewModel.selectableDownloads.observe(viewLifecycleOwner) {
            // Each item is copied, so the adapter does not hold the same item objects as the view
            // model's list.
            downloadsAdapter.submitList(it.map { item-> item.copy() })
            // With nothing to edit, the cancel button is hidden.
            binding.toolbarHolder.endButton.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.selectedDownloads.observe(viewLifecycleOwner) {
            // With three items selected, the label shows delete_n_items filled with 3.
            binding.adapterDeleteButtons.deleteItems.text = getString(R.string.delete_n_items, it.size)
        }
    }

    private fun setUpRecyclerView() {
        binding.list.run {
            adapter = downloadsAdapter
            itemTouchHelper.attachToRecyclerView(this)
        }
    }

    private fun showRemoveDownloadsDialog(removeAll: Boolean) {
        // Only confirmAction deletes anything, and it leaves the screen afterwards; removeAll
        // picks both the message and the delete call.
        BottomSheetConfirmDialog(
            context = requireContext(),
            confirmTitleText = getString(R.string.clear_downloads_title),
            confirmText = if (removeAll) getString(R.string.clear_all_downloads_msg) else getString(R.string.clear_downloads_msg),
            confirmButtonText = getString(R.string.yes_text),
            confirmAction = {
                if (removeAll) {
                    viewModel.deleteAllDownloads()
                } else {
                    viewModel.deleteSelectedDownloads()
                }
                navigateUp()
            },
            declineButtonText = getString(R.string.no_text)
        ).show()
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }
}

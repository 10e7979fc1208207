/*
 * Shows the favorites list in edit mode, where rows can be dragged to reorder or selected for
 * deletion, and two bottom buttons remove either the selection or every favorite after a confirm
 * sheet. Drag gestures and adapter selection callbacks go to the activity-scoped
 * FavoriteListViewModel. Its favoriteItems, selectedFavorites and state LiveData then drive the
 * list, the delete-count label, the loader, the empty group and error prompts. onViewCreated sets
 * up the recycler before the observers, and edit mode ends when the view is destroyed unless the
 * activity is only being recreated.
 */
package nl.obleria.npo.luister.favorites

import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import animations.animateIn
import animations.setupNoInternet
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.base.BaseFragment
import nl.obleria.npo.luister.data.model.DataState
import app.ui.binding.FavoritesBinding
import nl.obleria.npo.luister.main.MainViewModel
import nl.obleria.npo.luister.util.BottomSheetConfirmDialog
import nl.obleria.npo.luister.util.Util
import extensions.getBottomNavigationHeight
import extensions.getColorFromAttribute
import extensions.observeOnce
import nl.obleria.npo.luister.util.setOnSingleClickListener
import nl.obleria.npo.luister.util.viewBindingDelegate

class FavoriteListEditFragment : BaseFragment(R.layout.fragment_favorite_list) {

    private val binding by viewBindingDelegate(FavoritesBinding::bind)
    private val favoriteListViewModel: FavoriteListViewModel by activityViewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * The adapter calls this with true to begin a drag on that row. It can refer to
     * itemTouchHelper, which is declared below, because the lambda body only runs when invoked,
     * after construction is done.
     */
    private val dragListener: (FavoriteListEditAdapter.ViewHolder, Boolean) -> Unit = { viewHolder, isActive ->
        if (isActive) {
            itemTouchHelper.startDrag(viewHolder)
        }
    }

    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {

        // Runs when a drag ends and undoes the raised elevation and drag colour set in onChildDraw
        // and onSelectedChanged. If the fragment has no context by then, the background colour
        // stays as it was.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            (viewHolder as? FavoriteListEditAdapter.ViewHolder)?.itemView?.let { rowView ->
                ViewCompat.setElevation(rowView, 0.0f)
                context?.getColorFromAttribute(R.attr.mainBackgroundColor)?.let { rowView.setBackgroundColor(it) }
            }
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Drag up and down all allowed actionStates.
            return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }

        // Swipe is not supported
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        // Set selected color while using recyclerview
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            (viewHolder as? FavoriteListEditAdapter.ViewHolder)?.itemView?.let { rowView ->
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    // Only the drag state recolours the row. When the state returns to idle the
                    // view holder is null, so the colour is restored in clearView instead.
                    context?.getColorFromAttribute(R.attr.queueDraggableBackgroundColor)
                        ?.let { rowView.setBackgroundColor(it) }
                }
            }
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
            (viewHolder as? FavoriteListEditAdapter.ViewHolder)?.itemView?.let { rowView ->
                if (isCurrentlyActive) {
                    // Elevation goes up only while the finger is down. During the settle animation
                    // it keeps the value 5, and clearView later puts it back to 0.
                    ViewCompat.setElevation(rowView, 5.0f)
                }
            }
        }

        override fun onMove(
            recyclerView: RecyclerView,
            movedItem: RecyclerView.ViewHolder,
            targetItem: RecyclerView.ViewHolder
        ): Boolean {
            // Dragging the row at position 2 over the one at 3 calls moveFavorite(2, 3). Nothing
            // here notifies the adapter; the rows change only when favoriteItems emits a new list.
            val from = movedItem.bindingAdapterPosition
            val to = targetItem.bindingAdapterPosition
            // Returning false when both positions match stops a no-op move from being recorded.
            if (from == to)
                return false

            favoriteListViewModel.moveFavorite(from, to)
            return true
        }
    })

    /**
     * Built lazily on first use in setUpRecyclerView, after dragListener and itemTouchHelper
     * exist. The second lambda passes each row's position and selected flag to the view model.
     */
    private val favoriteListAdapter: FavoriteListEditAdapter by lazy {
        FavoriteListEditAdapter(dragListener) { position, selected ->
            favoriteListViewModel.setFavoriteSelected(position, selected)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Activity-scoped view models survive a configuration change, so edit mode is kept across
        // rotation. If the activity is null, `null != true` holds and edit mode ends.
        if (activity?.isChangingConfigurations != true) favoriteListViewModel.onEndEditMode()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarHolder.titleText.setText(R.string.nav_item_favorites)
        observeNavDestination(binding.toolbarHolder.toolbar)
        setupToolbarInsets(binding.toolbarHolder.toolbar, binding.toolbarHolder.toolbarBackground)
        setUpRecyclerView()
        setUpEditing()
        setupNetworkListener()
        setUpObservers()
    }

    private fun setUpEditing() = with(binding) {
        with(toolbarHolder.endButton) {
            // Clears the end button's label in edit mode; its visibility is handled by the
            // favoriteItems observer.
            text = ""
        }

        with(adapterDeleteButtons) {
            // Update initial count to zero
            deleteItems.text = getString(R.string.delete_n_items, 0)

            // Animate bottom buttons and make visible
            root.isVisible = true
            // The button bar animates in offset by the bottom navigation height.
            animateIn(this.root, requireContext().getBottomNavigationHeight().toFloat())

            deleteAll.setOnSingleClickListener {
                showRemoveFavoritesDialog(true)
            }

            deleteItems.setOnSingleClickListener {
                // Reads the current selection once per click rather than keeping a copy, and opens
                // the confirm sheet only when at least one favorite is selected.
                favoriteListViewModel.selectedFavorites.observeOnce(viewLifecycleOwner) { selected ->
                    // Show confirm remove dialog
                    if (selected.isNotEmpty()) {
                        showRemoveFavoritesDialog()
                    }
                }
            }
        }
    }

    private fun setUpObservers() {
        favoriteListViewModel.favoriteItems.observe(viewLifecycleOwner, Observer {
            // Copies each item so the list handed to the adapter does not share item objects with
            // the view model's list.
            val tempList = it.map { item -> item.copy() }
            favoriteListAdapter.submitList(tempList)
            binding.toolbarHolder.endButton.isVisible = it.isNotEmpty()
        })

        favoriteListViewModel.selectedFavorites.observe(viewLifecycleOwner, Observer {
            binding.adapterDeleteButtons.deleteItems.text = getString(R.string.delete_n_items, it.size)
        })

        // distinctUntilChanged keeps a repeated ERROR from showing the API error again.
        favoriteListViewModel.getState().distinctUntilChanged().observe(viewLifecycleOwner, { state ->
            with(binding) {
                // The loader stays hidden while the no-internet view is showing, even in LOADING.
                // For example, LOADING while offline shows only the offline view.
                loader.isVisible = state == DataState.LOADING && noInternetView.root.isVisible.not()
                favoritesEmptyGroup.isVisible = state == DataState.EMPTY

                // The API error, with a retry that reloads favorites, is shown only when
                // visibleState is true, which is also when the no-internet view is hidden.
                if (state == DataState.ERROR && mainViewModel.visibleState.value == true) {
                    Util.showAPIError(requireContext()) { favoriteListViewModel.getFavorites() }
                }
            }
        })
    }

    private fun setUpRecyclerView() = with(binding) {
        list.adapter = favoriteListAdapter
        itemTouchHelper.attachToRecyclerView(list)
    }

    private fun setupNetworkListener() = with(binding) {
        // The no-internet view's retry also reloads the favorites.
        setupNoInternet(noInternetView, root) { favoriteListViewModel.getFavorites() }
        mainViewModel.visibleState.distinctUntilChanged().observe(viewLifecycleOwner, {
            noInternetView.root.isVisible = it.not()
        })
    }

    /**
     * removeAll picks both the message and which removal runs on confirm. Each confirm path
     * removes favorites first and then records a tracking call.
     */
    private fun showRemoveFavoritesDialog(removeAll: Boolean = false) {
        BottomSheetConfirmDialog(
            context = requireContext(),
            confirmTitleText = getString(R.string.clear_favorites_title),
            confirmText = if (removeAll) getString(R.string.clear_all_favorites_msg) else getString(R.string.clear_favorites_msg),
            confirmButtonText = getString(R.string.yes_text),
            confirmAction = {
                if (removeAll) {
                    favoriteListViewModel.removeAllFavoritesOnConfirm()
                    favoriteListViewModel.trackClickOnEdit()
                } else {
                    favoriteListViewModel.removeSelectedFavoritesOnConfirm()
                    favoriteListViewModel.trackClickOnSelectAll()
                }

            },
            declineButtonText = getString(R.string.no_text)
        ).show()
    }
}

/*
 * Shows the stored favorites in a grid and lets the user swipe items away and undo the removal.
 * onViewCreated injects dependencies, attaches the swipe handler, builds the adapter and grid,
 * asks the view model to refresh, and then observes two streams. Favorites go to the adapter, and
 * removal events open a snackbar with an undo action. A swipe calls addBookmark on the swiped
 * item. Undo calls removeItem on bookmarkModel and then asks the view model to put the item back
 * at its old index.
 */
package nl.obleria.npo.favoritelist

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dratarel.esap.player.metadata.MetadataRepository
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.databinding.ListBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.util.SwipeBackgroundCallback
import nl.obleria.npo.util.extensions.setIcon

class FavoriteListFragment : BindingFragment<ListBinding>() {

    override val layoutRes: Int get() = layoutId

    private val layoutId = R.layout.fragment_favorite_list

    /**
     * Set only by appComponent.inject in onViewCreated. Reading it earlier, for example from an
     * undo click before injection, throws because it is lateinit.
     */
    @Inject
    lateinit var bookmarkModel: MetadataRepository

    /**
     * Created lazily on first access and scoped to this fragment, using the factory from
     * appComponent.
     */
    private val favoritesListViewModel: FavoriteListViewModel by viewModels(
        factoryProducer = { appComponent.viewModelFactory() }
    )

    override fun onResume() {
        super.onResume()

        favoritesListViewModel.analyticsService.trackEvent(AnalyticsPage.SUBSCRIPTIONS)
        favoritesListViewModel.analyticsService.trackPageLoad(Screen.MenuSubscriptions)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before anything reads bookmarkModel.
        appComponent.inject(this)

        attachSwipeHelper()

        val adapter = FavoriteListAdapter()

        binding.viewModel = favoritesListViewModel
        binding.list.adapter = adapter
        binding.list.layoutManager = GridLayoutManager(
                requireContext(),
                resources.getInteger(R.integer.default_grid_span)
        )

        // The results arrive later through postValue. Observing after this call still gets the
        // latest list, because LiveData delivers its current value to a new observer.
        favoritesListViewModel.refresh(view.context)

        favoritesListViewModel.favorites.observe(viewLifecycleOwner, FavoritesObserver(adapter))
        favoritesListViewModel.removedItems.observe(viewLifecycleOwner, RemovedItemObserver(this))

        // Without a lifecycle owner, the binding would not follow LiveData fields of the view
        // model such as loading. executePendingBindings applies the binding at once rather than on
        // the next frame.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()
    }

    private fun attachSwipeHelper() {
        val swipeCallback = object : SwipeBackgroundCallback() {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
                val position = viewHolder.adapterPosition
                // The holder may no longer map to an adapter row, for example while it is being
                // removed. In that case the swipe is ignored.
                if (position == RecyclerView.NO_POSITION) return
                (binding.list.adapter as? FavoriteListAdapter)?.getItem(position)?.addBookmark()
            }
        }

        val swipeItemTouchHelper = ItemTouchHelper(swipeCallback)

        swipeItemTouchHelper.attachToRecyclerView(binding.list)
    }

    /**
     * Class to observe the items from the viewModel
     */
    class FavoritesObserver(private val adapter: FavoriteListAdapter) : Observer<List<FavoriteItemViewModel?>?> {
        override fun onChanged(favoriteViewModels: List<FavoriteItemViewModel?>?) {
            adapter.submitList(favoriteViewModels)
        }
    }

    /**
     * Class to observe removed items. It will show snackbar with undo button after the item removal
     */
    class RemovedItemObserver(private val fragment: FavoriteListFragment) : Observer<Pair<Int, FavoriteItemViewModel>?> {
        override fun onChanged(item: Pair<Int, FavoriteItemViewModel>?) {
            if (item != null) {
                // The snackbar is anchored to the activity's miniplayer frame when one exists;
                // otherwise it uses this fragment's root view.
                val viewToAttach: View = fragment.requireActivity().findViewById<FrameLayout?>(R.id.miniplayer)
                        ?: fragment.binding.root

                Snackbar.make(viewToAttach, fragment.getString(R.string.favorite_list_item_removed), fragment.resources.getInteger(R.integer.default_snackbar_duration))
                    .setIcon(fragment.requireContext(), R.drawable.ic_luister_is_not_favorite)
                        .setAction(R.string.favorite_list_item_removed_undo, UndoClickListener(item))
                        .show()
            }
        }

        /**
         * Undoclick will send message to be added to bookmark manager and restore the item in the actual list
         */
        inner class UndoClickListener(private val removedItem: Pair<Int, FavoriteItemViewModel>) : View.OnClickListener {
            override fun onClick(v: View) {
                // The pair's first value is the item's former index, which restoreItem clamps to
                // the current list size.
                fragment.bookmarkModel.removeItem(removedItem.second.id)
                fragment.favoritesListViewModel.restoreItem(removedItem.first, removedItem.second)
            }
        }
    }
}

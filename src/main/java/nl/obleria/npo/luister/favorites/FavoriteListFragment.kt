/*
 * Shows the user's favourites as a list with an edit button, a loader, an empty view and a
 * no-internet view. Everything is driven by FavoriteListViewModel, which is scoped to the
 * activity, so it outlives this fragment's view. onViewCreated attaches the adapter, then observes
 * three LiveData sources: the favourite items, the data state and the selected favourites. A row
 * tap opens a detail screen chosen by the item's type. The row's more button asks for
 * confirmation, then removes that favourite and tracks the removal.
 */
package nl.obleria.npo.luister.favorites

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.findNavController
import app.favorites.FavoriteItem
import app.ui.binding.FavoritesBinding
import nl.obleria.npo.luister.GlobalDirections
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.ClassicalConcert
import nl.obleria.npo.luister.data.model.ClassicalPlaylist
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.model.Podcast
import nl.obleria.npo.luister.data.model.Program
import nl.obleria.npo.luister.util.BottomSheetConfirmDialog
import nl.obleria.npo.luister.util.extensions.fadeAnim
import nl.obleria.npo.luister.util.extensions.navigateSafely
import nl.obleria.npo.luister.util.viewBindingDelegate

class FavoriteListFragment :
    BaseFavoriteListFragment(R.layout.fragment_favorite_list) {

    private val binding: FavoritesBinding by viewBindingDelegate(FavoritesBinding::bind)
    private val viewModel: FavoriteListViewModel by activityViewModels()
    /**
     * Built lazily once per fragment instance, so it survives view recreation; its click callbacks
     * route rows to openItemDetails and showRemoveFavoriteDialog.
     */
    private val favoriteListAdapter: FavoriteListAdapter by lazy {
        FavoriteListAdapter(
            onItemClicked = { openItemDetails(it) },
            onMoreClicked = { showRemoveFavoriteDialog(it) },
            compact = true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupEditButton()
        setupRecyclerView()
        observeViewModel()
        setupTracking()
    }

    private fun setupToolbar() {
        binding.toolbarHolder.titleText.setText(R.string.nav_item_favorites)
        observeNavDestination(binding.toolbarHolder.toolbar)
        setupToolbarInsets(
            binding.toolbarHolder.toolbar,
            binding.toolbarHolder.toolbarBackground
        )
    }
    private fun setupEditButton() {
        // The list starts hidden and is shown only when the favourites observer gets a non-empty
        // list; the delete buttons are never made visible in this screen.
        binding.list.visibility = View.GONE
        binding.adapterDeleteButtons.root.visibility = View.GONE

        binding.toolbarHolder.endButton.run {
            setText(R.string.edit)
            setOnClickListener { onEditClick(it) }
        }
    }

    private fun setupRecyclerView() {
        binding.list.adapter = favoriteListAdapter
    }

    private fun observeViewModel() {
        // Each emission pairs a favourite with its selected flag, and the flag is dropped before
        // the adapter gets the list. An empty list hides the edit button and the list, takes the
        // list out of accessibility and asks the view model to update its empty state.
        viewModel.favoriteItems.observe(viewLifecycleOwner) { favorites ->
            favoriteListAdapter.submitList(favorites.map { it.first })

            binding.toolbarHolder.endButton.visibility =
                if (favorites.isEmpty()) View.GONE else View.VISIBLE

            binding.run {
                toolbarHolder.endButton.visibility =
                    if (favorites.isEmpty()) View.GONE else View.VISIBLE
                list.visibility = if (favorites.isEmpty()) View.GONE else View.VISIBLE
                list.importantForAccessibility = if (favorites.isEmpty()) {
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
                } else {
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                }
            }
            if (favorites.isEmpty()) {
                viewModel.updateEmptyState()
            }
        }

        // distinctUntilChanged means handleState runs only when the state value actually changes,
        // not for repeated equal emissions.
        viewModel.getState().distinctUntilChanged().observe(viewLifecycleOwner, ::handleState)

        // The delete label shows the selected count, so three selected favourites format
        // R.string.delete_n_items with 3.
        viewModel.selectedFavorites.observe(viewLifecycleOwner) { selected ->
            binding.adapterDeleteButtons.deleteItems.text =
                getString(R.string.delete_n_items, selected.size)
        }
    }

    private fun setupTracking() {
        viewControllerRecreationState.whenCreatedInitially { viewModel.trackPageView() }
    }

    private fun onEditClick(view: View) {
        findNavController().navigateSafely(
            FavoriteListFragmentDirections.toFavoriteListEditFragment(),
            null, fadeAnim
        )
        viewModel.trackClickOnDeleteAll()
    }

    private fun handleState(state: DataState) {
        val loading = binding.loader
        val noInternet = binding.noInternetView.root

        // The loader's visibility is computed before the no-internet view is updated, so it reads
        // that view's previous visibility. After ERROR the no-internet view is showing, and a
        // following LOADING keeps it visible and the loader hidden.
        loading.visibility =
            if (state == DataState.LOADING && noInternet.visibility != View.VISIBLE) View.VISIBLE else View.GONE

        binding.favoritesEmptyGroup.visibility =
            if (state == DataState.EMPTY) View.VISIBLE else View.GONE

        noInternet.visibility = if (state == DataState.ERROR ||
            (state == DataState.LOADING && noInternet.visibility == View.VISIBLE)
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Both listeners are reassigned on every state change; try again reloads through
        // getFavorites.
        binding.noInternetView.tryAgainButton.setOnClickListener {
            viewModel.getFavorites()
        }
        binding.noInternetView.goToDownloadsButton.setOnClickListener {
            findNavController().navigateSafely(GlobalDirections.actionDownloads())
        }
    }

    private fun openItemDetails(item: FavoriteItem) {
        // Only the four known types produce an action; any other item returns here, so it is
        // neither opened nor tracked.
        when (val action = when (item) {
            is Podcast -> FavoriteListFragmentDirections.toPodcastDetail(item, null)
            is Program -> FavoriteListFragmentDirections.toProgramDetail(item, null)
            is ClassicalPlaylist -> FavoriteListFragmentDirections.toClassicalPlaylistDetail(item, null)
            is ClassicalConcert -> FavoriteListFragmentDirections.toClassicalConcertDetail(item, null)
            else -> null
        }) {
            null -> return
            else -> findNavController().navigateSafely(action)
        }

        // Broadcaster names are joined with "_|_" for tracking
        val broadcaster = (if (item is Podcast) item.coreBroadcasters?.map {
            it.name
        }?.joinToString("_|_") else "")
        val podcastName = if (item is Podcast) item.name else ""
        viewModel.trackClickOnItem(broadcaster, podcastName)
    }

    private fun showRemoveFavoriteDialog(item: FavoriteItem) {
        val broadcaster = (if (item is Podcast) item.coreBroadcasters?.map {
            it.name
        }?.joinToString("_|_") else "")

        // Items of other types get a null title, which is still passed into the formatted
        // confirmation message.
        val titleText = when (item) {
            is ClassicalPlaylist -> item.name
            is ClassicalConcert -> item.name
            is Podcast -> item.name
            is Program -> item.name
            else -> null
        }

        BottomSheetConfirmDialog(
            requireContext(),
            getString(R.string.favorite_item_remove_title),
            getString(R.string.remove_from_favorites, titleText),
            getString(R.string.yes_remove),
            {
                // titleText is tracked as podcastName, so a removed program or classical item
                // reports its own name, whereas openItemDetails tracks "" for those types.
                removeFavorite(item, broadcaster, titleText)
            }
        ).show()
    }

    private fun removeFavorite(item: FavoriteItem, broadcaster: String?, podcastName: String?) {
        // The removal runs first and the tracking call follows, both only after the user confirms
        // in the dialog.
        viewModel.removeSingleFavoriteOnConfirm(item)
        viewModel.trackClickOnDeleteFromMoreButton(broadcaster, podcastName)
    }
}

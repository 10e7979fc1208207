/*
 * Screen listing playlists. It loads them through an activity-scoped PlaylistViewModel and shows
 * them in a PlaylistAdapter. It can also open one playlist's detail screen, chosen by an id passed
 * in through the fragment arguments.
 */
package nl.obleria.npo.playlist

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.databinding.RecyclerProgressBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.playlist.detail.PlaylistDetailActivity
import nl.obleria.npo.util.binding.LifecycleBindingComponent
import nl.obleria.npo.widget.SpacingItemDecoration

class PlaylistListFragment : BindingFragment<RecyclerProgressBinding>() {

    private val viewModel: PlaylistViewModel by lazy {
        // Scoped to the activity, so every fragment in that activity shares one view model, and
        // its data outlives this fragment's view.
        ViewModelProvider(requireActivity(), appComponent.viewModelFactory()).get(PlaylistViewModel::class.java)
    }

    override val title: Int
        get() = R.string.nav_item_playlists

    override val layoutRes: Int
        get() = R.layout.fragment_playlist_list

    /**
     * Bound to the fragment's own lifecycle rather than the view's.
     */
    private val bindingHelper = LifecycleBindingComponent(lifecycle)

    override val dataBindingComponent: LifecycleBindingComponent
        get() = bindingHelper

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning to this screen logs the page again.
        viewModel.analyticsService.trackEvent(AnalyticsPage.PLAYLISTS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made for each view, so a recreated view starts with an empty list until
        // the observer below fills it.
        val playlistAdapter = PlaylistAdapter()

        binding.recyclerView.run {
            adapter = playlistAdapter
            addItemDecoration(
                SpacingItemDecoration(
                    2,
                    resources.getDimensionPixelSize(R.dimen.default_spacing)
                )
            )
        }

        // The layout's adapter variable receives the view model itself.
        binding.adapter = viewModel

        // Layout LiveData bindings then stop updating when the view is destroyed, even if the
        // fragment stays.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()

        // Runs on every view creation, so a recreated view starts a new request even if playlists
        // already holds data.
        viewModel.loadPlaylists()
        // Because the view model is shared, an earlier list may already be held; it is delivered
        // as soon as this observer becomes active.
        viewModel.playlists.observe(
            viewLifecycleOwner,
            Observer { playlist ->
                val selectedPlaylistItem = arguments?.get("SELECTED_PLAYLIST_ITEM")
                // The argument is read again on every emission. If no playlist has a matching id,
                // nothing opens and the argument is kept for the next emission.
                val selectedPlaylist = playlist.firstOrNull { it.id ==  selectedPlaylistItem}
                
                playlistAdapter.submitList(playlist)

                // Open the playlist requested through the arguments once it is loaded
                selectedPlaylistItem?.let {
                   selectedPlaylist?.let {
                       // The argument is cleared after the launch, so later emissions of the list
                       // do not open the detail screen again.
                       arguments?.remove("SELECTED_PLAYLIST_ITEM")
                       PlaylistDetailActivity.start(requireContext(),it)
                   }
                }

            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(selectedPlaylistItem: String): PlaylistListFragment {
            val fragment = PlaylistListFragment()
            val bundle = Bundle()
            // The key must equal the one read in the observer in onViewCreated.
            bundle.putString("SELECTED_PLAYLIST_ITEM", selectedPlaylistItem)
            fragment.arguments = bundle
            return fragment
        }
    }
}

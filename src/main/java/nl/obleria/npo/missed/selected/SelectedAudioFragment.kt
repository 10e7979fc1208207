/*
 * Lists audio items tagged for the user in a paged, swipe-to-refresh list, and opens the tag
 * selection screen from a menu item or from the list footer. The list, the loading state and the
 * player state come from view models shared with the host activity. A swipe, or any result
 * arriving with TAG_SELECT_CODE, calls invalidate on the items view model. Its LiveData then
 * drives the refresh spinner, the adapter contents and a scroll back to the top.
 */
package nl.obleria.npo.missed.selected

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.base.FragmentWrapperActivity
import nl.obleria.npo.databinding.SwipeListBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.model.OnDemandNpoPlayerViewModel

class SelectedAudioFragment : BindingFragment<SwipeListBinding>() {
    private val selectedItemViewModel by activityViewModels<TaggedItemsViewModel> { appComponent.viewModelFactory() }
    private val onDemandPlayerViewModel by activityViewModels<OnDemandNpoPlayerViewModel> { appComponent.viewModelFactory() }
    override val layoutRes: Int = R.layout.fragment_missed_selected_audio_fragments

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code, including a cancel, reloads the list.
        if(requestCode == TAG_SELECT_CODE) {
            selectedItemViewModel.invalidate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_message_settings -> {
                // Pops the back stack of this fragment's manager before opening tag selection; the
                // footer button opens the same screen without popping.
                fragmentManager?.popBackStack()
                startActivityForResult(FragmentWrapperActivity.createIntent(requireContext(), FragmentWrapperActivity.ScreenType.TAG_SELECT), TAG_SELECT_CODE)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_message, menu)
    }

    override fun onPause() {
        requireActivity().invalidateOptionsMenu()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = SelectedAudioFragmentListAdapter(selectedItemViewModel, onDemandPlayerViewModel) {
            startActivityForResult(FragmentWrapperActivity.createIntent(requireActivity(), FragmentWrapperActivity.ScreenType.TAG_SELECT), TAG_SELECT_CODE)
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            selectedItemViewModel.invalidate()
        }

        selectedItemViewModel.loading.observe(viewLifecycleOwner) {
            // A null loading value leaves the spinner as it is.
            it?.let {
                binding.swipeRefreshLayout.isRefreshing = it
            }
        }

        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()

        selectedItemViewModel.items.observe(viewLifecycleOwner) {
            (binding.list.adapter as SelectedAudioFragmentListAdapter).submitList(it)
        }
        // Only true scrolls; false or null leaves the position unchanged.
        selectedItemViewModel.loadingFirstItem.observe(viewLifecycleOwner) {
            if(it == true) {
                binding.list.layoutManager?.scrollToPosition(0)
            }
        }
    }

    companion object {
        /**
         * Request code matched in onActivityResult to pick out results coming back from tag
         * selection.
         */
        const val TAG_SELECT_CODE = 111
    }
}

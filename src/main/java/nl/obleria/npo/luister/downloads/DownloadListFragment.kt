/*
 * Shows the downloaded items as a list and marks each one with a playback state taken from the
 * shared player or from saved progress. downloadItems merges the downloads with the player's
 * position, current item and state. The observer set up in onViewCreated passes each result to the
 * adapter and switches between the list and the empty-state views. Row taps start playback, and
 * the edit button opens the edit screen.
 */
package nl.obleria.npo.luister.downloads

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.combine
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.PlayerState
import app.ui.binding.DownloadsBinding
import nl.obleria.npo.luister.player.PlayerViewModel
import nl.obleria.npo.luister.podcast.detail.PlayerState2
import nl.obleria.npo.luister.util.extensions.fadeAnim
import nl.obleria.npo.luister.util.extensions.navigateSafely
import nl.obleria.npo.luister.util.viewBindingDelegate

class DownloadListFragment :
    HiltDownloadListFragmentBase(R.layout.fragment_download_list) {

    private val binding by viewBindingDelegate(DownloadsBinding::bind)

    private val downloadsViewModel: DownloadsViewModel by viewModels()
    /**
     * Scoped to the activity, so this fragment reads the same player state as other screens in
     * that activity.
     */
    private val playerViewModel: PlayerViewModel by activityViewModels()

    private val downloadItems by lazy {
        // combine emits again whenever any of the four sources emits, rebuilding every row on each
        // position update, and emits nothing until all four have produced a value.
        combine(
            downloadsViewModel.downloads.asFlow(),
            playerViewModel.playbackPosition.asFlow(),
            playerViewModel.currentItem.asFlow(),
            playerViewModel.playerState.asFlow()
        ) { downloads, position, currentPlayerItem, playerItemState ->
            downloads.map { item ->
                item.copy().also {
                    // detailState is set on the copy, not on the item held in downloads.
                    val progress =
                        downloadsViewModel.fetchProgress(it.identifier)
                    // The item loaded in the player takes precedence over its stored progress
                    it.detailState = when {
                        // The match is by streamUrl against identifier; a null position gives 0
                        // for both position and duration, and a paused item still matches but with
                        // active false.
                        currentPlayerItem?.streamUrl == it.identifier -> PlayerState2.IsPlaying(
                            position = position?.position?.toLong() ?: 0L,
                            duration = position?.duration?.toLong() ?: 0L,
                            active = playerItemState == PlayerState.PLAYING
                        )

                        // Checked before the saved-progress case, so an item with fullyPlayed true
                        // and 120 seconds saved shows as Completed.
                        progress?.fullyPlayed == true -> PlayerState2.Completed
                        progress != null -> PlayerState2.IsPreviouslyPlayed(
                            savedPosition = progress.progressInSeconds.toLong(),
                            duration = it.duration
                        )

                        else -> PlayerState2.Idle
                    }
                }

            }
        }.asLiveData()
    }
    /**
     * Built lazily once per fragment instance and reused if the view is recreated.
     */
    private val downloadsAdapter by lazy {
        DownloadsAdapter(
            { playerItem, position ->
                playerViewModel.startPlayback(playerItem)
                downloadsViewModel.trackClickOnItem(playerItem)
            },
            {
                downloadsViewModel.setOfflinePlayerItem(it)
                // The item is stored in the view model before the sheet is shown.
                OfflineItemBottomSheet().show(childFragmentManager, tag)
                downloadsViewModel.trackClickOnMore(it)
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpToolbar()
        setUpList()
        setUpEditButton()
        setUpObservers()
        setUpTracking()
    }

    private fun setUpList() {
        binding.list.adapter = downloadsAdapter
        // With no item animator, the frequent resubmissions caused by position updates don't
        // animate the rows.
        binding.list.itemAnimator = null
    }

    private fun setUpEditButton() {
        // The list starts hidden; the observer, registered after this runs, shows it once the
        // downloads are non-empty.
        binding.list.visibility = View.GONE
        binding.adapterDeleteButtons.root.visibility = View.GONE
        binding.toolbarHolder.endButton.setText(R.string.edit)
        binding.toolbarHolder.endButton.setOnClickListener(this::onEditClicked)
    }

    private fun onEditClicked(view: View) {
        findNavController().navigateSafely(
            DownloadsFragmentDirections.getActionDownloadsFragmentToDownloadsEditFragment(),
            null,
            fadeAnim
        )
        downloadsViewModel.trackClickOnCancel()
    }

    private fun setUpToolbar() {
        binding.toolbarHolder.titleText.setText(R.string.nav_item_downloads)
        observeNavDestination(binding.toolbarHolder.toolbar)
        setupToolbarInsets(binding.toolbarHolder.toolbar, binding.toolbarHolder.toolbarBackground)
    }

    private fun setUpObservers() {
        downloadItems.observe(viewLifecycleOwner) {
            downloadsAdapter.submitList(it)
            // A null or empty list shows noDownloadsGroup and hides both the list and the edit
            // button.
            val empty = it.isNullOrEmpty()
            binding.noDownloadsGroup.isGone = !empty
            binding.list.isGone = empty
            binding.toolbarHolder.endButton.isGone = empty
        }
    }

    private fun setUpTracking() {
        viewControllerRecreationState.whenCreatedInitially {
            downloadsViewModel.trackPageView()
        }
    }

}

/*
 * Shows a bottom sheet listing extra player actions and sends each tapped action to a nested
 * sheet, a share, an info sheet or a navigation. The button list comes from the activity-scoped
 * PlayerViewModel and is pushed into the adapter whenever it changes. The click handler then reads
 * the player's current item to decide what to open. Info sheets are shown through the parent
 * fragment's manager, and episode data is set on an EpisodeViewModel scoped to that parent, so
 * both outlast this sheet's dismissal. The sheet must be hosted inside a parent fragment, because
 * requireParentFragment throws otherwise.
 */
package nl.obleria.npo.luister.player.more

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import extensions.observeOnce
import logging.AppLogger
import player.PlayerItem
import nl.obleria.npo.luister.GlobalDirections
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.model.OfflinePlayerItem
import nl.obleria.npo.luister.data.model.PlayerButton
import nl.obleria.npo.luister.data.model.PlayerItemType
import app.ui.binding.BottomSheetListBinding
import nl.obleria.npo.luister.player.PlayerViewModel
import nl.obleria.npo.luister.player.info.PlayerProgramInfoFragment
import nl.obleria.npo.luister.podcast.detail.EpisodeInfoBottomSheet
import nl.obleria.npo.luister.podcast.detail.EpisodeViewModel
import nl.obleria.npo.luister.queue.PlayerQueueFragment
import nl.obleria.npo.luister.sleeptimer.SleepTimerBottomSheetFragment
import nl.obleria.npo.luister.util.extensions.navigateSafely
import nl.obleria.npo.luister.util.extensions.shareFromFragment
import nl.obleria.npo.luister.util.viewBindingDelegate
import app.ui.dialog.BaseBottomSheetFragment
import ui.MoreOptionsAdapter

class MoreOptionsFragment : BaseBottomSheetFragment() {
    override fun getLayoutResId() = R.layout.fragment_more_options
    private val binding by viewBindingDelegate(BottomSheetListBinding::bind)

    private val playerViewModel by activityViewModels<PlayerViewModel>()
    /**
     * Scoped to the parent fragment rather than this sheet, so an episode set here is still held
     * after this sheet closes.
     */
    private val episodeViewModel by viewModels<EpisodeViewModel>(
        ownerProducer = {
            requireParentFragment()
        }
    )

    /**
     * Built lazily on first use in setupAdapter. The click lambda looks up viewLifecycleOwner at
     * click time, so it works with whichever view is alive then.
     */
    private val moreOptionsAdapter: MoreOptionsAdapter by lazy {
        MoreOptionsAdapter(
            onItemClick = { playerButton ->
                when (playerButton.type) {
                    PlayerButton.Type.MoreInfo -> {
                        observePlayerItem()
                        playerViewModel.trackSpeedEvent()
                    }
                    // Queue and sleep timer open in this sheet's own child manager, so they stack
                    // on top of it and this sheet stays open.
                    PlayerButton.Type.Queue -> PlayerQueueFragment().show(
                        childFragmentManager,
                        PlayerQueueFragment::class.java.simpleName
                    )
                    PlayerButton.Type.Share -> {
                        // The share runs only when the current item reaches this callback. A null
                        // item makes shareItem do nothing.
                        playerViewModel.currentItem.observeOnce(viewLifecycleOwner) { item ->
                            shareItem(item)
                        }
                        playerViewModel.trackRatingEvent()
                    }
                    PlayerButton.Type.SleepTimer -> SleepTimerBottomSheetFragment().show(
                        childFragmentManager, SleepTimerBottomSheetFragment::class.java.simpleName
                    )
                    PlayerButton.Type.GoToFeed -> {
                        navigateToFeed()
                        playerViewModel.trackQueueEvent()
                    }
                    else -> AppLogger.log(playerButton.type.name)
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupAdapter()
    }

    private fun setupToolbar() {
        binding.bottomSheetToolbar.toolbarTitle.setText(R.string.more_options)
        binding.bottomSheetToolbar.toolbarCloseButton.setOnClickListener {
            dismiss()
        }
    }

    private fun setupAdapter() {
        binding.list.adapter = moreOptionsAdapter
        // Each emission replaces the whole list in the adapter, and the observer stops with the
        // view.
        playerViewModel.morePlayerButtons.observe(viewLifecycleOwner) {
            moreOptionsAdapter.submitList(it)
        }
    }

    private fun observePlayerItem() {
        playerViewModel.currentItem.observeOnce(viewLifecycleOwner) { item ->
            onPlayerItemChanged(item)
        }
    }

    private fun onPlayerItemChanged(item: PlayerItem?) {
        if (item == null) return

        // The parent's manager is fetched before dismiss, so the info sheet attaches to the parent
        // and is not removed along with this sheet.
        val childFragmentManager = requireParentFragment().childFragmentManager
        dismiss()

        // Live audio gets program info. Every other type, for example a podcast episode, is first
        // loaded into the shared EpisodeViewModel and then shown as episode info. Both reuse this
        // sheet's tag.
        when (item.type) {
            // Open program info
            PlayerItemType.LIVE_AUDIO -> PlayerProgramInfoFragment().show(
                childFragmentManager,
                tag
            )
            // Open episode info
            else -> {
                episodeViewModel.setEpisodeWithPlayerItem(item)
                EpisodeInfoBottomSheet().show(childFragmentManager, tag)
            }
        }
    }

    /**
     * Episodes share title, parent name and URL, and offline items share title and subtitle.
     * Anything else shares only its title, and a missing title is sent as an empty string.
     */
    private fun shareItem(item: PlayerItem?) {
        if (item == null) return
        when (item) {
            is Episode -> shareFromFragment(
                item.title,
                item.parentName,
                item.url
            )
            is OfflinePlayerItem -> shareFromFragment(
                item.title,
                item.subtitle
            )
            else -> shareFromFragment(item.title ?: "")
        }
    }

    private fun navigateToFeed() {
        // When nested in another bottom sheet, both sheets are closed so the destination is not
        // hidden behind them. Otherwise only this sheet is closed, allowing state loss.
        if (parentFragment is BottomSheetDialogFragment) {
            (parentFragment as BottomSheetDialogFragment).dismiss()
            dismiss()
        } else {
            dismissAllowingStateLoss()
        }
        // Read synchronously from the view model, so a null item or a type such as LIVE_AUDIO
        // leaves the sheets closed with no navigation.
        val currentItem = playerViewModel.currentItem.value
        when (currentItem?.type) {
            PlayerItemType.PODCAST_EPISODE -> {
                // The current item's description2 is passed as the second argument, with null as
                // the first.
                findNavController()
                    .navigateSafely(
                        GlobalDirections.actionPodcastDetail(
                            null,
                            playerViewModel.currentItem.value?.description2
                        )
                    )
            }
            PlayerItemType.PROGRAM_FRAGMENT, PlayerItemType.PROGRAM_EPISODE -> {
                findNavController()
                    .navigateSafely(
                        GlobalDirections.actionProgramDetail(
                            null,
                            playerViewModel.currentItem.value?.description2
                        )
                    )
            }
            else -> Unit
        }
    }

    companion object
}

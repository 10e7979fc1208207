/*
 * Shows the action sheet for one downloaded episode or fragment, nested inside a parent fragment
 * whose DownloadsViewModel supplies the item and its played mark. setupObservers fills in the
 * title, artwork and broadcaster names, and keeps the play/pause label, queue label, played tint
 * and hidden buttons in step with the activity-wide PlayerViewModel and the login state.
 * addListeners wires each button to the view models. Most handlers read the item through
 * observeOnce at click time instead of keeping a copy. Both setup steps run in onViewCreated after
 * super, because the binding and viewLifecycleOwner exist only from then.
 */
package nl.obleria.npo.luister.downloads

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.ui.dialog.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import extensions.loadBitmap
import extensions.observeOnce
import extensions.setTintFromAttribute
import extensions.showToast
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.GlobalDirections
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.OfflinePlayerItem
import nl.obleria.npo.luister.data.model.PlayerItemType
import nl.obleria.npo.luister.data.model.PlayerState
import app.ui.binding.EpisodeMenuBottomSheetBinding
import nl.obleria.npo.luister.loginregister.LoginRegisterModalViewModel
import nl.obleria.npo.luister.player.PlayerViewModel
import nl.obleria.npo.luister.util.BottomSheetConfirmDialog
import nl.obleria.npo.luister.util.setOnSingleClickListener
import nl.obleria.npo.luister.util.viewBindingDelegate
import nl.obleria.npo.luister.util.extensions.navigateSafely
import nl.obleria.npo.luister.util.extensions.shareFromFragment
import timber.log.Timber

class OfflineItemBottomSheet : BaseBottomSheetFragment() {

    override fun getLayoutResId() = R.layout.bottom_sheet_download_info
    /**
     * The binding is used only from view-lifecycle callbacks and from click listeners set on its
     * views, so it is never read before the view exists.
     */
    private val binding: EpisodeMenuBottomSheetBinding by viewBindingDelegate(EpisodeMenuBottomSheetBinding::bind)

    private val playerViewModel: PlayerViewModel by activityViewModels()
    /**
     * Scoped to the parent fragment so this sheet shares the selected item and marked state with
     * the list that opened it; requireParentFragment throws if the sheet has no parent.
     */
    private val downloadsViewModel by viewModels<DownloadsViewModel>(ownerProducer = { requireParentFragment() })

    private val loginViewModel: LoginRegisterModalViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupObservers()
        addListeners()
    }

    // Closes the enclosing sheet, then opens the program or podcast page of the item.
    private fun dismissAndNavigate() {
        // If the parent is itself a bottom sheet, dismissing it also closes this child; otherwise
        // only this sheet closes, allowing state loss so it does not throw after state is saved.
        when (parentFragment) {
            is BottomSheetDialogFragment -> (parentFragment as BottomSheetDialogFragment).dismiss()
            else -> this.dismissAllowingStateLoss()
        }

        val item = downloadsViewModel.offlinePlayerItem.value
        // For example, a PROGRAM_FRAGMENT item opens program detail with its identifier. A null
        // item or an unexpected type is only logged, and navigation is skipped.
        val navDirection = when (item?.itemType) {
            PlayerItemType.PODCAST_EPISODE -> GlobalDirections.actionPodcastDetail(
                null, downloadsViewModel.offlinePlayerItem.value?.identifier
            )

            PlayerItemType.PROGRAM_FRAGMENT, PlayerItemType.PROGRAM_EPISODE -> GlobalDirections.actionProgramDetail(
                null, downloadsViewModel.offlinePlayerItem.value?.identifier
            )

            else -> {
                Timber.d("item was not expected among offline items")
                null
            }
        }

        navDirection?.let {
            findNavController().navigateSafely(it)
        }
    }

    private fun setupObservers() {
        downloadsViewModel.offlinePlayerItem.observe(viewLifecycleOwner) { player_item ->
            binding.subtitle.text = player_item?.subtitle
            binding.songImage.loadBitmap(player_item?.albumArt?.image)
            binding.title.text = player_item?.title
            val broadcasterNames = player_item?.coreBroadcasters?.map { it.name }
            binding.optionalSubtitle.text = formatNames(broadcasterNames)
            // A null or empty broadcaster list makes formatNames return an empty string, so the
            // line is hidden.
            binding.optionalSubtitle.isVisible = binding.optionalSubtitle.text.isNotBlank()

            val state = playerViewModel.playerState.value
            val currentItem = playerViewModel.currentItem.value

            // The player state is read as a snapshot when the item changes; later play or pause
            // changes are handled by the playerState observer below.
            if (state === PlayerState.PLAYING && player_item?.streamUrl == currentItem?.streamUrl) {
                binding.playIcon.setImageResource(R.drawable.ic_pause)
                binding.playText.setText(R.string.pause)
            } else {
                binding.playIcon.setImageResource(R.drawable.ic_play)
                binding.playText.setText(R.string.play)
            }

            // When this item is the one loaded in the player, the played and remove buttons are
            // hidden. Nothing in this class shows them again.
            if (player_item?.streamUrl == currentItem?.streamUrl) {
                binding.playedButton.isGone = true
                binding.removeFurtherListenButton.isGone = true
            }

            // Any other type, including a null item, gets the podcast icon and the feed label.
            when (player_item?.itemType) {
                 PlayerItemType.PROGRAM_FRAGMENT, PlayerItemType.PROGRAM_EPISODE -> {
                    binding.goToFeedImage.setImageResource(R.drawable.ic_guide)
                    binding.goToFeedText.setText(requireContext().getString(R.string.go_to_program))
                 }

                else -> {
                    binding.goToFeedImage.setImageResource(R.drawable.ic_podcast)
                    binding.goToFeedText.setText(requireContext().getString(R.string.go_to_feed))
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Login state is collected only while the view is at least STARTED; a logged-out user
            // loses the played and remove buttons.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loginViewModel.state.collect { state ->
                    if (!state.isLoggedIn)  {
                        binding.playedButton.isGone = true
                        binding.removeFurtherListenButton.isGone = true
                    }
                }
            }
        }

        // Same rules as the item observer, but if either the item or the current player item is
        // null the labels stay as they were.
        playerViewModel.playerState.observe(viewLifecycleOwner) { state ->
            val player_item = downloadsViewModel.offlinePlayerItem.value ?: return@observe
            val currentItem = playerViewModel.currentItem.value ?: return@observe

            if (state === PlayerState.PLAYING && player_item.streamUrl == currentItem.streamUrl) {
                binding.playIcon.setImageResource(R.drawable.ic_pause)
                binding.playText.setText(R.string.pause)
            } else {
                binding.playIcon.setImageResource(R.drawable.ic_play)
                binding.playText.setText(R.string.play)
            }

            if (player_item.streamUrl == currentItem.streamUrl) {
                binding.playedButton.isGone = true
                binding.removeFurtherListenButton.isGone = true
            }
        }

        // distinctUntilChanged drops a queue emission equal to the previous one, so the label is
        // recomputed only on a real change.
        playerViewModel.queue.distinctUntilChanged().observe(viewLifecycleOwner) {
            val isInQueue = playerViewModel.isInQueue(downloadsViewModel.offlinePlayerItem.value)
            binding.queueText.setText(if (isInQueue) R.string.remove_from_queue else R.string.add_to_queue)
        }

        downloadsViewModel.isMarked.observe(viewLifecycleOwner) {
            binding.playedText.setText(if (it) R.string.episode_is_played else R.string.mark_episode_as_played)

            // Marked items are tinted colorPrimary, unmarked ones colorOnSurface.
            val markedColorId = if (it) R.attr.colorPrimary else R.attr.colorOnSurface
            binding.playedImage.setTintFromAttribute(markedColorId)
        }
    }

    private fun addListeners() {
        binding.toolbar.toolbarCloseButton.setOnSingleClickListener { dismiss() }
        binding.playButton.setOnClickListener { v: View -> onPlayButtonClick(v) }
        binding.queueButton.setOnSingleClickListener {
            // toggleQueueItem chooses between adding and removing, and the matching callback shows
            // the toast.
            downloadsViewModel.offlinePlayerItem.observeOnce(viewLifecycleOwner) {
                playerViewModel.toggleQueueItem(
                    it,
                    removeCallback = {
                        requireContext().showToast(R.string.removed_from_queue)
                    },
                    addCallback = {
                        requireContext().showToast(R.string.added_to_queue)
                    }
                )
            }
        }

        binding.deleteButton.setOnSingleClickListener {
            downloadsViewModel.offlinePlayerItem.observeOnce(viewLifecycleOwner) {
                it?.let { showRemoveDialog(it) }
            }
            // Tracking runs on every delete click, whether or not the user later confirms in the
            // dialog.
            downloadsViewModel.trackClickOnDeleteButton()
        }

        binding.shareButton.setOnSingleClickListener {
            downloadsViewModel.offlinePlayerItem.observeOnce(viewLifecycleOwner) {
                it?.let { shareFromFragment(it.title, it.subtitle) }
            }
        }

        binding.playedButton.setOnSingleClickListener {
            downloadsViewModel.toggleMarkedState()
        }

        binding.removeFurtherListenButton.setOnSingleClickListener {
            // The sheet closes right after the request, since the entry no longer applies.
            downloadsViewModel.removeEpisodeFromContinueListening()
            dismiss()
        }

        binding.goToFeedButton.setOnSingleClickListener { dismissAndNavigate() }
    }

    /**
     * Plays whatever item the shared view model holds at the moment of the click.
     */
    private fun onPlayButtonClick(view: View?) {
        downloadsViewModel.offlinePlayerItem.observeOnce(
            viewLifecycleOwner
        ) { this.playItem(it) }
    }

    private fun playItem(playerItem: OfflinePlayerItem) {
        playerViewModel.playItem(playerItem)
    }

    private fun showRemoveDialog(item: OfflinePlayerItem) {
        // Confirming removes this download through the parent-scoped view model; the last callback
        // dismisses this sheet.
        BottomSheetConfirmDialog(
            requireContext(),
            getString(R.string.clear_download_title),
            getString(R.string.clear_download, item.title),
            getString(R.string.yes_remove),
            {
                downloadsViewModel.removeDownload(item)
            },
            null,
            {
                this.dismiss()
            }
        ).show()
    }

    private fun formatNames(names: List<String?>?): String {
        // Null names become empty and empty names become a dash: ["A", "", null] gives "A, -, ",
        // and a null list gives "".
        return names?.joinToString(", ") { it?.ifEmpty { "-" } ?: "" } ?: ""
    }
}

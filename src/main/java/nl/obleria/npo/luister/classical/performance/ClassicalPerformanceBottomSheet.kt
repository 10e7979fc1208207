/*
 * Shows a classical performance's details in a bottom sheet and lets the user play, queue,
 * download, share or remove it. On view creation, setupView first gives
 * ClassicalPerformanceViewModel its performance, from the fragment argument or else from the
 * player's current item. setupObservers then binds performanceState, player state, queue
 * membership and download status to the views. addListeners wires the buttons, and most of them
 * read the performance once through observeOnce before acting through the view models. Closing the
 * sheet also closes a parent BottomSheetDialogFragment when there is one.
 */
package nl.obleria.npo.luister.classical.performance

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.ui.binding.BottomSheetActionsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.model.Downloading
import app.model.Ended
import app.model.DownloadFailed as Failed
import app.model.Idle
import extensions.loadImage
import extensions.observeOnce
import ui.support.formatHoursMinutes
import kotlin.math.roundToInt
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.ClassicalPerformance
import nl.obleria.npo.luister.data.model.PlayerState
import nl.obleria.npo.luister.player.PlayerViewModel
import nl.obleria.npo.luister.util.extensions.shareFromFragment
import nl.obleria.npo.luister.util.setOnSingleClickListener
import nl.obleria.npo.luister.util.viewBindingDelegate

class ClassicalPerformanceBottomSheet : HiltClassicalPerformanceBottomSheetBase() {

    override fun getLayoutResId() = R.layout.bottom_sheet_classical_performance_info

    /**
     * Binds the layout from getLayoutResId, so it can only be used while the fragment's view
     * exists.
     */
    private val binding by viewBindingDelegate(BottomSheetActionsBinding::bind)
    /**
     * Scoped to this sheet, while playerViewModel is shared with the activity, so play state and
     * queue match the rest of the app.
     */
    private val classicalViewModel : ClassicalPerformanceViewModel by viewModels()
    private val playerViewModel: PlayerViewModel by activityViewModels()


    // Re-evaluated whenever the queue or the shown performance changes
    private val itemIsQueued: LiveData<Boolean> by lazy {
        // Each queue emission re-subscribes to performanceState, so membership is checked again
        // against the current queue; isInQueue receives whatever performanceState holds, null
        // included.
        playerViewModel.queue.switchMap {
            classicalViewModel.performanceState.map {
                playerViewModel.isInQueue(it)
            }
        }
    }

    private fun addListeners() {
        binding.toolbar.toolbarCloseButton.setOnSingleClickListener {
            this.dismiss()
        }

        // observeOnce takes the current performance a single time; a null performance skips both
        // playing and the tracking call.
        binding.btnPlay.setOnClickListener {
            classicalViewModel.performanceState.observeOnce(viewLifecycleOwner) { performance ->
                playerViewModel.playClassicalPerformance(performance ?: return@observeOnce)
                classicalViewModel.trackTertiaryAction()
            }
        }

        // Toggles membership, and itemIsQueued then updates the button text.
        binding.btnQueue.setOnSingleClickListener {
            classicalViewModel.performanceState.observeOnce(viewLifecycleOwner) { performance ->
                playerViewModel.addOrRemoveFromQueue(performance ?: return@observeOnce)
            }
        }

        // The view model decides between downloading and deleting, so no performance is read here.
        binding.btnDownload.setOnSingleClickListener {
            classicalViewModel.downloadOrDeleteItem(requireContext())
            classicalViewModel.trackPrimaryAction()
        }

        binding.btnShare.setOnSingleClickListener {
            // A null performance returns before sharing, so no action is tracked.
            classicalViewModel.performanceState.observeOnce(viewLifecycleOwner) { performance ->
                if (performance == null) return@observeOnce
                shareFromFragment(performance.title)
                classicalViewModel.trackQuinaryAction()
            }
        }

        binding.btnGoToFeed.setOnSingleClickListener {
            dismissSheet()
            classicalViewModel.trackSecondaryAction()
        }

        // dismiss() goes through onDismiss, which may also close a parent sheet.
        binding.btnRemove.setOnSingleClickListener {
            classicalViewModel.removeClassicalPerformanceFromContinueListening()
            this.dismiss()
            classicalViewModel.trackQuaternaryAction()
        }
    }

    private fun setupObservers() {
        classicalViewModel.performanceState.observe(viewLifecycleOwner) { item ->
            if (item == null) return@observe

            with(binding) {
                toolbar.toolbarTitle.text = item.feedName
                performanceImage.loadImage(item.imageUrl)
                title.text = item.name
                // formatHoursMinutes can yield null, in which case a dash is shown.
                duration.text = item.fileDuration.formatHoursMinutes() ?: "-"

                // The count picks the plural form, for example 1 composer gives the singular
                // label. With 0 composers the label and the list are hidden, so the zero form is
                // never seen.
                composersLabel.text = resources.getQuantityString(R.plurals.composer_plural, item.composerNames.size)
                composersLabel.isVisible = item.composerNames.isNotEmpty()
                composers.text = item.composerNames.joinToString()
                composers.isVisible = item.composerNames.isNotEmpty()

                conductorsLabel.text = resources.getQuantityString(R.plurals.conductor_plural, item.conductorNames.size)
                conductorsLabel.isVisible = item.conductorNames.isNotEmpty()
                conductors.text = item.conductorNames.joinToString()
                conductors.isVisible = item.conductorNames.isNotEmpty()

                performersLabel.text = resources.getQuantityString(R.plurals.performer_plural, item.performerInstrumentNames.size)
                performersLabel.isVisible = item.performerInstrumentNames.isNotEmpty()
                performers.text = item.performerInstrumentNames.joinToString()
                performers.isVisible = item.performerInstrumentNames.isNotEmpty()

                orchestrasLabel.text = resources.getQuantityString(R.plurals.orchestra_plural, item.orchestraNames.size)
                orchestrasLabel.isVisible = item.orchestraNames.isNotEmpty()
                orchestras.text = item.orchestraNames.joinToString()
                orchestras.isVisible = item.orchestraNames.isNotEmpty()

                // Hidden again on every emission, so the go-to-feed button never shows here.
                btnGoToFeed.isVisible = false
            }
        }

        playerViewModel.playerState.observe(viewLifecycleOwner) { playerState ->
            if (playerState == PlayerState.PLAYING && classicalViewModel.performanceState.value?.id == playerViewModel.currentItem.value?.streamUrl) {
                binding.playIcon.setImageResource(R.drawable.ic_pause)
                binding.playText.setText(R.string.pause)
            } else {
                binding.playIcon.setImageResource(R.drawable.ic_play)
                binding.playText.setText(R.string.play)
            }
        }

        itemIsQueued.observe(viewLifecycleOwner) {
            binding.queueText.setText(if (it) R.string.remove_from_queue else R.string.add_to_queue)
        }

        classicalViewModel.hasPlayedOverMinuteState.observe(viewLifecycleOwner) {
            // The remove-from-continue-listening button appears only once hasPlayedOverMinuteState
            // is true.
            binding.btnRemove.isVisible = it
        }

        // Re-subscribes to performanceLiveData each time the shown performance changes, so the
        // download status follows the current item.
        classicalViewModel.performanceState.switchMap {
            classicalViewModel.performanceLiveData
        }.observe(viewLifecycleOwner) {
            when(it) {
                is Idle -> {
                    // Idle offers deletion, with the delete icon and no progress bar.
                    binding.downloadText.setText(R.string.remove_download)
                    binding.downloadImage.setImageResource(R.drawable.ic_delete)
                    binding.progressBar.isVisible = false
                }
                is Ended, is Failed -> {
                    // A finished or failed download offers downloading again.
                    binding.downloadText.setText(R.string.download_episode)
                    binding.downloadImage.setImageResource(R.drawable.ic_download)
                    binding.progressBar.isVisible = false
                }
                is Downloading -> {
                    // Progress is a fractional percentage. The text rounds it while the bar
                    // truncates, for example 42.6 shows "43" in the text and 42 on the bar.
                    binding.downloadText.text = getString(R.string.downloading_with_percentage, it.progress.roundToInt())
                    binding.downloadImage.setImageResource(R.drawable.ic_download_running)
                    binding.progressBar.progress = it.progress.toInt()
                    binding.progressBar.isVisible = true
                }
            }
        }
    }

    private fun setupView() {
        // The key must match the one newInstance writes. as? yields null when the argument is
        // missing or of another type, and then the fallback runs.
        val classicalPerformance = arguments?.getSerializable("classicalPerformance") as? ClassicalPerformance
        if (classicalPerformance != null) {
            classicalViewModel.setClassicalPerformance(classicalPerformance)
        } else {
            // Without an argument the sheet follows the player. Each non-null current item
            // replaces the shown performance, so the sheet updates when playback moves on.
            playerViewModel.currentItem.observe(viewLifecycleOwner) { currentItem ->
                if (currentItem == null) return@observe

                classicalViewModel.setClassicalPerformanceWithPlayerItem(currentItem)
            }
        }
    }

    /**
     * When this sheet is hosted inside another bottom sheet, dismissing it also closes that
     * parent; otherwise it dismisses itself without requiring saved state.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val parent = this.parentFragment
        if (parent is BottomSheetDialogFragment) {
            parent.dismiss()
        } else {
            this.dismissAllowingStateLoss()
        }
    }

    /**
     * Same parent-or-self logic as onDismiss, used by the go-to-feed button.
     */
    private fun dismissSheet() {
        val parent = this.parentFragment
        if (parent is BottomSheetDialogFragment) {
            parent.dismiss()
        } else {
            this.dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three steps use viewLifecycleOwner, so they run here, after the view exists, rather
        // than in onCreate.
        setupView()
        setupObservers()
        addListeners()
    }

    companion object {

        /**
         * Stores the performance under the key that setupView reads back.
         */
        fun newInstance(classicalPerformance: ClassicalPerformance) =
            ClassicalPerformanceBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable("classicalPerformance", classicalPerformance)
                }
            }
    }
}

/*
 * Shows a day's broadcast guide as a list, with a date picker limited to one month back and two
 * months ahead. GuideViewModel supplies the broadcasts, load state and date label as LiveData, and
 * the fragment renders each one. On the first load only, the list scrolls to just before the
 * broadcast airing now. Tapping an episode stores it in EpisodeViewModel and opens a bottom sheet.
 * onViewCreated wires the toolbar, list, observers and tracking in that order.
 */
package nl.obleria.npo.luister.guide

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.findNavController
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import app.episodes.EpisodeAdapter
import app.ui.binding.ArchiveFilterBinding
import java.time.LocalDateTime
import java.time.ZonedDateTime
import nl.obleria.npo.luister.GlobalDirections
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.service.ChannelService
import nl.obleria.npo.luister.podcast.detail.EpisodeInfoBottomSheet
import nl.obleria.npo.luister.podcast.detail.EpisodeViewModel
import nl.obleria.npo.luister.util.extensions.navigateSafely
import nl.obleria.npo.luister.util.viewBindingDelegate

class GuideFragment :
    GuideBaseFragment(R.layout.fragment_guide) {

    lateinit var channelService: ChannelService

    /**
     * The lambda clears the list's adapter. guideAdapter is created once per fragment and outlives
     * each view, so this keeps it from staying attached to a discarded RecyclerView.
     */
    private val bindingDelegate = viewBindingDelegate(ArchiveFilterBinding::bind) {
        detachAdapter()
    }
    private val binding by bindingDelegate
    private val guideViewModel by viewModels<GuideViewModel>()
    private val episodeViewModel by viewModels<EpisodeViewModel>()

    /**
     * Built lazily on first access and reused across view recreations. The episode is set on
     * episodeViewModel before the sheet is shown, using this fragment's own tag.
     */
    private val guideAdapter: EpisodeAdapter by lazy {
        EpisodeAdapter { _, episode ->
            episodeViewModel.setEpisode(episode)
            EpisodeInfoBottomSheet().show(parentFragmentManager, tag)
        }
    }

    /**
     * Matches the first broadcast whose from is strictly before now and whose until is strictly
     * after it. For example, 10:00–11:00 matches at 10:30, but not at exactly 10:00. Null times
     * never match, and no match returns null instead of -1.
     */
    private fun findCurrentBroadcastIndex(broadcasts: List<Episode>): Int? {
        val now: LocalDateTime = LocalDateTime.now()
        val index = broadcasts.indexOfFirst { broadcast ->
            broadcast.from?.isBefore(now) == true && broadcast.until?.isAfter(now) == true
        }
        return index.takeUnless { it == -1 }
    }

    private fun showDatePicker() {
        // Selectable range: one month back up to two months ahead
        val selected = ZonedDateTime.now().toEpochSecond() * 1000
        val start = ZonedDateTime.now().minusMonths(1).toEpochSecond() * 1000
        val end = ZonedDateTime.now().plusMonths(2).toEpochSecond() * 1000

        val datePicker =
            MaterialDatePicker.Builder.datePicker()
                .setTheme(R.style.MaterialDialogDatePickerTheme)
                .setCalendarConstraints(
                    CalendarConstraints.Builder()
                        .setValidator(
                            CompositeDateValidator.allOf(listOf(
                                DateValidatorPointForward.from(start),
                                DateValidatorPointBackward.before(end)
                            ))
                        )
                        .setStart(start)
                        .setOpenAt(selected)
                        .setEnd(end)
                        .build())
                .setSelection(selected)
                .build()
        // selection is the chosen day in epoch millis. A page view is tracked after each confirmed
        // choice.
        datePicker.addOnPositiveButtonClickListener { selection ->
            guideViewModel.selectEpochMillis(selection)
            guideViewModel.trackPageView()
        }
        datePicker.show(requireActivity().supportFragmentManager, "date picker")
    }

    private fun scrollToCurrentBroadcast(list: List<Episode>?) {
        val currentBroadcastIndex = list?.let { findCurrentBroadcastIndex(it) }
        // If the current broadcast is at index 5, the list scrolls to 4 so the previous item stays
        // visible. Index 0 or 1, or no current broadcast, scrolls to the top.
        val scrollToPosition = if (currentBroadcastIndex != null && currentBroadcastIndex > 1) {
            // if has broadcasts before current broadcast scroll to broadcast before current
            currentBroadcastIndex - 1
        } else {
            // otherwise scroll to top
            0
        }
        binding.list.scrollToPosition(scrollToPosition)
        // Cleared so later list emissions keep the user's scroll position instead of jumping
        // again.
        guideViewModel.isFirstLoad = false
    }

    private fun setupRecyclerView() {
        binding.list.adapter = guideAdapter
        binding.list.setHasFixedSize(true)
    }

    private fun setupObservers() {
        // distinctUntilChanged skips an emission equal to the previous list, so an unchanged guide
        // neither resubmits nor rescrolls.
        guideViewModel.broadcasts.distinctUntilChanged().observe(viewLifecycleOwner) { broadcasts ->
            guideAdapter.submitList(broadcasts)
            if (guideViewModel.isFirstLoad) scrollToCurrentBroadcast(broadcasts)
        }
        // The loader check reads the error view's visibility as left by the previous state,
        // because that view is only updated further down.
        guideViewModel.dataState.observe(viewLifecycleOwner) { dataState ->
            binding.loader.visibility =
                if (dataState == DataState.LOADING &&
                    binding.noInternetView.root.visibility != View.VISIBLE
                )
                    View.VISIBLE
                else View.GONE

            binding.noItemsFoundText.visibility =
                if (dataState == DataState.EMPTY) View.VISIBLE else View.GONE

            binding.noInternetView.root.visibility =
                if (dataState == DataState.ERROR) View.VISIBLE else View.GONE
            // Both listeners are reassigned on every state emission. The retry button asks the
            // view model to fetch the broadcasts again.
            binding.noInternetView.tryAgainButton.setOnClickListener {
                guideViewModel.fetchBroadcasts()
            }
            binding.noInternetView.goToDownloadsButton.setOnClickListener {
                findNavController().navigateSafely(GlobalDirections.actionDownloads())
            }
        }
        guideViewModel.dateLabel.observe(viewLifecycleOwner) { dateLabel ->
            binding.datePickerSelectedDate.text = dateLabel
        }
        binding.datePickerTouchArea.setOnClickListener {
            showDatePicker()
        }
    }

    private fun setupToolbar() {
        binding.toolbarHolder.titleText.setText(R.string.nav_item_guide)
        val toolbar = binding.toolbarHolder.toolbar
        observeNavDestination(toolbar)
        val toolbarBackground = binding.toolbarHolder.toolbarBackground
        setupToolbarInsets(toolbar, toolbarBackground)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        // Observers are registered after the adapter is attached, so the first broadcasts emission
        // has a list to fill.
        setupObservers()
        setupTracking()
    }

    private fun detachAdapter() {
        binding.list.adapter = null
    }

    private fun setupTracking() {
        // trackPageLeave is handed to viewControllerRecreationState.whenCreatedInitially rather
        // than called directly here.
        viewControllerRecreationState.whenCreatedInitially { guideViewModel.trackPageLeave() }
    }
}

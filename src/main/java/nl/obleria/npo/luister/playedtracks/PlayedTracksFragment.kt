/*
 * Shows the played-tracks list in a bottom-sheet dialog with rounded top corners, filled with
 * paged data from the view model. onViewCreated wires up the header, adapter, observers, scroll
 * and touch listeners and tracking, in that order. The adapter and its data observer are lazy
 * fragment properties, so each new view registers them again and the binding teardown unregisters
 * them. Header separators are inserted into each page of tracks before it is submitted, and a date
 * picker limited to the past year changes the selected epoch. Scrolling the list makes the sheet
 * non-draggable, touching the toolbar makes it draggable again, and bottomSheetBehavior is only
 * set once the dialog is shown.
 */
package nl.obleria.npo.luister.playedtracks

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import app.ui.binding.PlayedTracksBinding
import extensions.getColorFromAttribute
import app.model.PlayedItem
import app.model.PlayedTrack
import app.model.PlayedTrackHeader
import nl.obleria.npo.luister.Constants
import nl.obleria.npo.luister.GlobalDirections
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.analytics.ViewControllerRecreationState
import nl.obleria.npo.luister.util.extensions.navigateSafely
import nl.obleria.npo.luister.util.viewBindingDelegate
import ui.PlayedTracksAdapter
import ui.support.LoadStateAdapter
import ui.support.hasError
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

class PlayedTracksFragment : HiltPlayedTracksFragmentBase() {
    /**
     * Assigned in onCreate, so it exists before onViewCreated calls setupTracking, which hands
     * page-view tracking to its whenCreatedInitially.
     */
    lateinit var viewControllerRecreationState: ViewControllerRecreationState

    /**
     * Stays null until the dialog's show listener finds the sheet view, and the scroll and touch
     * listeners use safe calls, so they do nothing before then.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Holds the exact lambda that setupAdapter added, so the binding teardown can remove it; it is
     * reset to null afterwards so a second teardown removes nothing.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    /**
     * The adapter is a lazy fragment property, so it outlives each view. This block unregisters
     * the observer and load-state listener that setupAdapter registers on every new view; RecyclerView's observer list
     * throws if the same observer is registered twice.
     */
    private val binding: PlayedTracksBinding by viewBindingDelegate(PlayedTracksBinding::bind) {
        removeAdapterDataObserver()
        loadStateListener?.let { playedTracksAdapter.removeLoadStateListener(it) }
        loadStateListener = null
    }

    private val layout = R.layout.fragment_played_tracks

    private val playedTracksViewModel: PlayedTracksViewModel by viewModels()
    private val trackItemViewModel: PlayedTrackItemViewModel by viewModels()

    /**
     * Set to true on every now-playing change and cleared once onListAtTop has refreshed, so a
     * refresh waits until the user is at the first item.
     */
    private val shouldScrollToTop = MutableLiveData(false)

    /**
     * The click callback stores the tapped track in trackItemViewModel first and then shows
     * PlayedTrackInfoFragment as a child dialog.
     */
    private val playedTracksAdapter by lazy {
        PlayedTracksAdapter(playedTracksViewModel.analyticsService) { track ->
            trackItemViewModel.setPlayedTrack(track)
            PlayedTrackInfoFragment().let { it.show(childFragmentManager, it.tag) }
        }
    }

    private val adapterDataObserver by lazy {
        object : RecyclerView.AdapterDataObserver() {
            /**
             * Any insertion that starts at position 0, such as the first load after a refresh,
             * scrolls the list back to its first item.
             */
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    binding.playedTracksList.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * Refreshes only when all three conditions hold: the first visible item is position 0, a
     * now-playing change is pending, and the date label equals "Vandaag". A layout manager that is
     * not a LinearLayoutManager gives null, so no refresh happens. It runs on now-playing changes
     * and on every scroll change, so a pending refresh fires as soon as the user scrolls back to
     * the top.
     */
    private fun onListAtTop() {
        val firstVisibleIndex =
            (binding.playedTracksList.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()

        if (firstVisibleIndex == 0 && shouldScrollToTop.value == true && playedTracksViewModel.epochAsDateString.value == "Vandaag") {
            playedTracksViewModel.retrievePlayedTracks()
            // Clearing the flag stops later scroll events at the top from refreshing again until
            // the next now-playing change.
            shouldScrollToTop.value = false
        }
    }

    private fun removeAdapterDataObserver() {
        playedTracksAdapter.unregisterAdapterDataObserver(adapterDataObserver)
    }

    private fun launchDatePicker() {
        // Both bounds are epoch milliseconds, as the date picker expects, and start lies exactly
        // one year before now.
        val now = ZonedDateTime.now().toEpochSecond() * 1000L
        val start = ZonedDateTime.now().minusYears(1).toEpochSecond() * 1000L

        // The composite validator enables only days from start up to now, and the start, end and
        // open-at bounds limit the months the calendar shows.
        val constraints = CalendarConstraints.Builder()
            .setValidator(
                CompositeDateValidator.allOf(
                    mutableListOf(
                        DateValidatorPointForward.from(start),
                        DateValidatorPointBackward.before(now)
                    )
                )
            )
            .setStart(start)
            .setEnd(now)
            .setOpenAt(now)
            .build()

        MaterialDatePicker.Builder.datePicker()
            .setTheme(R.style.MaterialDialogDatePickerTheme)
            .setCalendarConstraints(constraints)
            .setSelection(now)
            .build()
            .apply {
                // The list is scrolled to the top before the epoch changes, so the new day's list
                // begins at its first item. selection is the picked day in epoch milliseconds.
                addOnPositiveButtonClickListener { selection ->
                    binding.playedTracksList.scrollToPosition(0)
                    playedTracksViewModel.setSelectedEpoch(selection)
                    playedTracksViewModel.trackPlayedTracksView()
                }
            }
            .show(parentFragmentManager, "played_track_date_picker")
    }

    private fun setupAdapter() {
        // The RecyclerView gets the combined adapter with the load-state footer, but observers and
        // listeners stay on playedTracksAdapter itself.
        binding.playedTracksList.adapter = playedTracksAdapter.withLoadStateFooter(LoadStateAdapter())
        playedTracksAdapter.registerAdapterDataObserver(adapterDataObserver)

        // Runs on every load-state change and decides what is visible. The spinner shows during a
        // refresh unless the no-internet view is already visible, and swipe-to-refresh is disabled
        // while a refresh is loading. The empty text needs a finished refresh, zero items, no
        // swipe refresh in progress and no error. The no-internet view shows on error and also
        // stays up while a retry loads once it is already visible.
        val listener: (CombinedLoadStates) -> Unit = { loadStates ->
            val hasError = hasError(loadStates)
            binding.loadingSpinner.visibility = if (loadStates.refresh is LoadState.Loading && binding.noInternet.root.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            binding.swipeRefresh.isEnabled = loadStates.refresh !is LoadState.Loading

            val shouldShowNoItemsText = listOf(
                loadStates.refresh is LoadState.NotLoading,
                playedTracksAdapter.itemCount == 0,
                !binding.swipeRefresh.isRefreshing,
                !hasError
            ).all { it }

            binding.noItemsText.visibility =
                if (shouldShowNoItemsText) View.VISIBLE else View.GONE

            val shouldShowNoInternetView = hasError || (binding.noInternet.root.isVisible && loadStates.refresh is LoadState.Loading)
            binding.noInternet.root.visibility = if (shouldShowNoInternetView) View.VISIBLE else View.GONE
            binding.noInternet.tryAgainButton.setOnClickListener {
                playedTracksViewModel.retrievePlayedTracks()
            }

            binding.noInternet.goToDownloadsButton.setOnClickListener {
                // Offers the downloads screen when loading has failed.
                findNavController().navigateSafely(GlobalDirections.actionDownloads())
            }
        }
        // Stored before it is added, so the binding teardown removes this same instance.
        loadStateListener = listener
        playedTracksAdapter.addLoadStateListener(listener)
    }

    /**
     * Reassigning layoutParams after setting the height to MATCH_PARENT makes the view apply the
     * new height, so the sheet can fill the screen.
     */
    private fun View.expandSheet() {
        val params = layoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams = params
    }

    private fun setupObservers() {
        playedTracksViewModel.playedTracks.observe(viewLifecycleOwner) {
            // Separators are added to each new PagingData before it is submitted, and submission
            // is tied to the view lifecycle.
            playedTracksAdapter.submitData(viewLifecycleOwner.lifecycle, it.insertSeparatorsForPlayedTracksList())
        }

        // distinctUntilChanged skips repeats of the same now-playing item, so only a real change
        // marks a refresh as pending.
        playedTracksViewModel.nowPlayingItem.distinctUntilChanged().observe(viewLifecycleOwner) {
            shouldScrollToTop.value = true
            onListAtTop()
        }

        // Every scroll change checks the top condition again, so a pending refresh runs once the
        // first item is reached.
        binding.playedTracksList.setOnScrollChangeListener { _, _, _, _, _ ->
            onListAtTop()
        }

        binding.swipeRefresh.setOnRefreshListener {
            playedTracksViewModel.retrievePlayedTracks()
            // The swipe indicator is hidden at once, and the load-state listener's spinner shows
            // any refresh still in progress.
            binding.swipeRefresh.isRefreshing = false
        }

        playedTracksViewModel.epochAsDateString.observe(viewLifecycleOwner) {
            binding.dateText.text = it
        }

        binding.dateTouchArea.setOnClickListener {
            launchDatePicker()
        }
    }

    private fun setupHeader() {
        binding.filterToolbar.toolbarTitle.setText(R.string.played_tracks_title)
        binding.filterToolbar.toolbarCloseButton.setOnClickListener {
            this.dismiss()
        }

        // Starts the swipe-refresh indicator below the filter bar, at the bar's height in pixels,
        // and ends the pull at swipe_refresh_end_offset.
        val offset = resources.getDimensionPixelSize(R.dimen.filter_sort_bar_height)
        val dragOffset = resources.getDimensionPixelSize(R.dimen.swipe_refresh_end_offset)
        binding.swipeRefresh.setProgressViewOffset(true, offset, dragOffset)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeader()
        setupAdapter()
        setupObservers()
        attachScrollListener()
        setupTouchListener()
        setupTracking()
    }

    /**
     * The dialog is themed by getTheme and gets a surface-tinted shape with rounded top corners
     * through BackgroundTintCallback.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.dismissWithAnimation = true

        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setTopLeftCorner(CornerFamily.ROUNDED, resources.getDimension(R.dimen.bottom_sheet_corner_radius))
            .setTopRightCorner(CornerFamily.ROUNDED, resources.getDimension(R.dimen.bottom_sheet_corner_radius))
            .build()

        val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
            setTint(requireContext().getColorFromAttribute(R.attr.colorSurface))
        }

        // The callback applies the shape only on state changes, so the rounded background shows
        // from the sheet's first state change onward.
        dialog.behavior.addBottomSheetCallback(BackgroundTintCallback(shapeDrawable))
        dialog.behavior.isHideable = true

        // The sheet view exists only once the dialog is shown, so the behavior is captured here.
        // The height is set to MATCH_PARENT before the state is set to expanded, so the expanded
        // sheet covers the full height.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val sheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)

            if (sheet != null) {
                bottomSheetBehavior = BottomSheetBehavior.from(sheet)
                sheet.expandSheet()
                bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewControllerRecreationState = ViewControllerRecreationState(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class's return value is not used; the returned view is inflated from
        // fragment_played_tracks without being attached to the container.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(layout, container, false)
    }

    // Puts a "now playing" header above the track that is still playing and an hour header wherever the start hour changes.
    private fun PagingData<PlayedTrack>.insertSeparatorsForPlayedTracksList() =
        insertSeparators { before: PlayedItem?, after: PlayedItem? ->
            val now = LocalDateTime.now()
            // Either side is null at the list edges, and any item that is not a track counts as a
            // missing track.
            val afterTrack = (after as? PlayedTrack)
            val beforeTrack = (before as? PlayedTrack)

            // A missing after-track counts as now, and now > now is false, so the end of the list
            // never gets a now-playing header.
            val afterTrackDate = afterTrack?.until ?: now
            val isNow = afterTrackDate > now

            // Flagging the after-track stops a second now-playing header: at the next boundary
            // before is flagged, so this branch is skipped even if the next track also ends in the
            // future.
            if (isNow && beforeTrack?.flagged != true) {
                afterTrack?.apply { flagged = true }
                PlayedTrackHeader(getString(R.string.played_tracks_now_playing))
            } else {
                val beforeDate = beforeTrack?.from?.hour
                val afterDate = afterTrack?.from?.hour

                // Only the hour of day is compared. Example: before from 14:50 and after from
                // 15:05 give 14 and 15, so a header is inserted. A flagged before also forces a
                // header, so the playing track is followed by its own hour label. At the top,
                // before is null and the first track gets a header; at the bottom, after is null
                // and run yields null.
                if (beforeDate != afterDate || beforeTrack?.flagged == true) {
                    afterTrack?.from?.run {
                        // truncatedTo(HOURS) turns 15:05 into 15:00, end becomes 16:00, and both
                        // are formatted with Constants.timeFormatter.
                        val start = truncatedTo(ChronoUnit.HOURS)
                        val end = start.plusHours(1)
                        val epochString =
                            Constants.timeFormatter.format(start) + " - " + Constants.timeFormatter.format(
                                end
                            )

                        PlayedTrackHeader(epochString)
                    }
                } else {
                    null
                }
            }
        }


    /**
     * Any list scroll disables sheet dragging, so list gestures scroll rather than pull the sheet;
     * setupTouchListener turns dragging back on from the toolbar.
     */
    private fun attachScrollListener() {
        val touchableListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                bottomSheetBehavior?.setDraggable(false)
            }
        }

        binding.playedTracksList.addOnScrollListener(touchableListener)
    }

    private fun setupTouchListener() {
        // Touching the toolbar makes the sheet draggable by its header, and returning true
        // consumes the event.
        binding.filterToolbar.toolbarView.setOnTouchListener { _, event ->
            bottomSheetBehavior?.setDraggable(true)

            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                bottomSheetBehavior?.setDraggable(true)
            }
            true
        }
    }


    private fun setupTracking() = viewControllerRecreationState.whenCreatedInitially {
        playedTracksViewModel.trackPageView()
    }

    /**
     * onCreateDialog passes this style to the BottomSheetDialog it builds.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

}

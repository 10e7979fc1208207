/*
 * Shows a paged list of played tracks with hour headers between them, plus a date picker that
 * changes which day is loaded. The view model's playedTracks LiveData is observed, and each
 * PagingData it emits goes through insertSeparatorsForPlayedTracksList before it is submitted to
 * the adapter. The adapter's load states then decide which of the spinners, list, empty text and
 * error text are visible. Picking a date detaches the current observer, calls selectDate and
 * observes again. A ready flag on the view model is set false after setup and true on destroy, and
 * its value at setup time decides whether the central spinner shows.
 */
package nl.obleria.npo.luister.playedtracks

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.view.isVisible
import c.t.LoadState
import c.t.PagingData
import c.t.insertSeparators
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import javax.inject.Inject
import m.d.a.LocalDateTime
import m.d.a.t
import m.d.a.x.ChronoUnit
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.base.BaseBindingActivity
import nl.obleria.npo.data.model.ListItem
import nl.obleria.npo.data.model.NowPlaying
import nl.obleria.npo.data.model.NowPlayingHeader
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.databinding.PlayedTracksBinding
import nl.obleria.npo.luister.R

class LuisterPlayedTracksActivity : BaseBindingActivity<PlayedTracksBinding>() {

    @Inject
    lateinit var channelService: ChannelRepository
    /**
     * The view model is scoped to the activity, so it outlives configuration changes and its ready
     * flag carries over from one activity instance to the next.
     */
    private val playedTracksViewModel: LuisterPlayedTracksViewModel by viewModels { appComponent.viewModelFactory() }

    override fun shouldShowAudioOutputButton(): Boolean = true
    override val layoutResId
        get() = R.layout.activity_luister_played_tracks

    /**
     * Lazy, so the adapter is built at its first use in setupList, after inject has filled
     * channelService.
     */
    private val playedTracksAdapter by lazy {
        LuisterPlayedTracksAdapter(playedTracksViewModel.spotifyService, playedTracksViewModel.analyticsService, channelService) { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before setupList, which first touches the lazy adapter and with it the lateinit
        // channelService; reading that field earlier would throw.
        appComponent.inject(this)

        binding.divider.setOnClickListener { showDatePicker() }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        setupList()
        observeState()

        // Set only after setupList has already captured the previous value, so it does not affect
        // this instance's spinner logic.
        playedTracksViewModel.ready = false
    }

    override fun onDestroy() {
        super.onDestroy()

        // Leaves the flag true for the next instance that shares this view model, for example
        // after a rotation.
        playedTracksViewModel.ready = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            finishAfterTransition()
            true
        } else super.onOptionsItemSelected(item)

    override fun onResume() {
        super.onResume()
        playedTracksViewModel.analyticsService.trackEvent(AnalyticsPage.PLAYED)
        playedTracksViewModel.analyticsService.trackPageLoad(Screen.GedraaidIndex)
    }

    private fun showDatePicker() {
        // The picker's bounds and selection are in milliseconds, so each value taken from y() is
        // multiplied by 1000 before use.
        val now = t.Y().y() * 1000

        val constraintsBuilder = CalendarConstraints.Builder()

        val minDate = t.Y().T(30L)
        val validators: ArrayList<CalendarConstraints.DateValidator> = arrayListOf(
            DateValidatorPointForward.from(minDate.y() * 1000),
            DateValidatorPointBackward.before(now),
        )

        // allOf accepts a day only when both validators accept it: not before the minDate point
        // and not after now.
        constraintsBuilder.setValidator(
            CompositeDateValidator.allOf(validators)
        )
        constraintsBuilder.setStart(t.Y().W(1L).y() * 1000)
        // Opens on the current month and also ends the visible range there.
        constraintsBuilder.setOpenAt(now)
        constraintsBuilder.setEnd(now)

        val builder = MaterialDatePicker.Builder.datePicker()

        builder.setTitleText(getString(R.string.select_date_for_played_songs))
        builder.setCalendarConstraints(constraintsBuilder.build())
        builder.setSelection(now)
        builder.setTheme(R.style.DatePickerTheme)

        val picker = builder.build()

        picker.addOnPositiveButtonClickListener { selection ->
            playedTracksViewModel.playedTracks.removeObservers(this)
            playedTracksViewModel.selectDate(selection)
            observeState()
            // The event carries the channel's display name and the current local date-time string.
            analyticsService.trackPageLoad(Screen.GuideDate(channelService.currentChannel.displayName, LocalDateTime.now().toString()))
        }

        picker.show(supportFragmentManager, "luister_played_track_date_picker");
    }

    private fun setupList() {
        // Read once here, before onCreate sets the flag to false, and captured by the listener
        // below for the activity's lifetime.
        val ready = playedTracksViewModel.ready

        binding.playedTracksList.adapter = playedTracksAdapter
        binding.viewModel = playedTracksViewModel
        binding.lifecycleOwner = this
        binding.executePendingBindings()

        playedTracksAdapter.addLoadStateListener { loadState ->
            val is_ok = loadState.refresh is LoadState.NotLoading
            binding.datePickerViews.isVisible = is_ok
            binding.playedTracksList.isVisible = is_ok
            binding.centralLoadingSpinner.isVisible = loadState.refresh is LoadState.Loading && ready
            binding.bottomLoadingSpinner.isVisible = loadState.append is LoadState.Loading
            // Needs both a finished refresh and zero items, so the empty text never shows while
            // data is still loading.
            binding.noItemsFoundText.isVisible = loadState.refresh is LoadState.NotLoading && playedTracksAdapter.itemCount == 0
            binding.loadingErrorText.isVisible = loadState.refresh is LoadState.Error
        }
    }

    private fun observeState() {
        // Tied to this activity's lifecycle, which removeObservers(this) later detaches;
        // submitData also uses the lifecycle so paging stops when the activity is destroyed.
        playedTracksViewModel.playedTracks.observe(this) { items ->
            playedTracksAdapter.submitData(lifecycle, insertSeparatorsForPlayedTracksList(items))
        }
    }

    // Inserts an hour header wherever the hour changes between two neighbouring tracks
    private fun insertSeparatorsForPlayedTracksList(pagingData: PagingData<ListItem>): PagingData<ListItem> {
        // Paging passes the item before the gap first and the item after it second. At the top,
        // the first argument is null, so the values differ and a header is built from the first
        // track's from. At the bottom, the second argument is null, so no header is added. Between
        // two tracks whose M() values differ, the header comes from the later track.
        return pagingData.insertSeparators { current: ListItem?, previous: ListItem? ->
            val currentHour = (current as? NowPlaying)?.from?.M()
            val previousHour = (previous as? NowPlaying)?.from?.M()
            if (currentHour != previousHour) {
                (previous as? NowPlaying)?.from?.let { NowPlayingHeader(it.v0(ChronoUnit.HOURS)) }
            }
            else null
        }
    }

}

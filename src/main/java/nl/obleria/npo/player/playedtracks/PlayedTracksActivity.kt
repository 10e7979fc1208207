/*
 * Shows the channel's played tracks as a paged list grouped under hour headers, and lets the user
 * pick a day from the last month. The view model's pagedTracks LiveData supplies PagingData, and
 * insertSeparatorsForPlayedTracksList adds a NowPlayingHeader wherever the hour changes before the
 * data reaches the adapter. The adapter's load states switch the spinners, the empty text and the
 * error text. Choosing a date drops the current observer, passes the date to the view model and
 * observes again, while a track's option callback fills the info overlay and fades it in.
 */
package nl.obleria.npo.player.playedtracks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import javax.inject.Inject
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.base.BaseBindingActivity
import nl.obleria.npo.data.model.ListItem
import nl.obleria.npo.data.model.NowPlaying
import nl.obleria.npo.data.model.NowPlayingHeader
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.databinding.PlayedTracksBinding
import nl.obleria.npo.luister.R

class PlayedTracksActivity : BaseBindingActivity<PlayedTracksBinding>() {

    override val layoutResId: Int = R.layout.activity_played_tracks
    override fun shouldShowAudioOutputButton() = true

    /**
     * Injected in onCreate by appComponent.inject. It must be set before the lazy adapter is
     * built, because the adapter takes it as a constructor argument.
     */
    @Inject lateinit var channelService: ChannelRepository

    private val playedTracksViewModel: PlayedTracksViewModel by viewModels {
        appComponent.viewModelFactory()
    }

    /**
     * Built on first access, which happens in setupPlayedTracksList after injection. The lambda is
     * the adapter's option callback: it binds the chosen track's view model into the overlay,
     * makes its image the close button and then shows the overlay.
     */
    private val playedTracksAdapter by lazy {
        PlayedTracksAdapter(
            playedTracksViewModel.spotifyService,
            playedTracksViewModel.analyticsService,
            channelService) { nowPlayingViewModel ->
            binding.workPlaylistInfoStub.apply {
                visualItem = nowPlayingViewModel
                lifecycleOwner = this@PlayedTracksActivity
                executePendingBindings()
                imageView.setOnClickListener {
                    // Undoes the requestDisallowInterceptTouchEvent(true) from showPlaylistInfo
                    // before the overlay is hidden.
                    binding.workPlaylistInfoStub.rootLayout.requestDisallowInterceptTouchEvent(false)
                    binding.workPlaylistInfoStub.root.visibility = View.GONE
                }
            }
            showPlaylistInfo()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setupPlayedTracksList, which is the first to touch the lazy adapter and
        // with it channelService.
        appComponent.inject(this)

        binding.divider.setOnClickListener {
            showDatePicker()
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        setupPlayedTracksList()
        observePlayedTracks()
        // The flag lives in the view model, so it outlasts this activity; onDestroy sets it back
        // to true.
        playedTracksViewModel.updating = false
    }

    override fun onDestroy() {
        super.onDestroy()
        playedTracksViewModel.updating = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finishAfterTransition()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        playedTracksViewModel.analyticsService.trackEvent(AnalyticsPage.PLAYED)
        playedTracksViewModel.analyticsService.trackPageLoad(Screen.GedraaidIndex)
    }

    private fun setupPlayedTracksList() {
        val binding = this@PlayedTracksActivity.binding
        // Read once here, before onCreate sets the flag to false. The listener below therefore
        // keeps the value the view model held at setup, such as true after an earlier instance's
        // onDestroy, and the central spinner can show only when that value is true.
        val updating = playedTracksViewModel.updating
        binding.playedTracksList.adapter = playedTracksAdapter
        binding.playedTracksViewModel = playedTracksViewModel
        binding.lifecycleOwner = this
        binding.executePendingBindings()
        // The list and date controls show only when the refresh is not loading. The empty text also
        // needs zero adapter items, and the bottom spinner follows the append state on its own.
        playedTracksAdapter.addLoadStateListener { states ->
            binding.datePickerViews.visibility = if(states.refresh is LoadState.NotLoading) View.VISIBLE else View.GONE
            binding.playedTracksList.visibility = if(states.refresh is LoadState.NotLoading) View.VISIBLE else View.GONE
            binding.centralLoadingSpinner.visibility = if(states.refresh is LoadState.Loading && updating) View.VISIBLE else View.GONE
            binding.bottomLoadingSpinner.visibility = if(states.append is LoadState.Loading) View.VISIBLE else View.GONE
            binding.noItemsFoundText.visibility = if(states.refresh is LoadState.NotLoading && playedTracksAdapter.itemCount == 0) View.VISIBLE else View.GONE
            binding.loadingErrorText.visibility = if(states.refresh is LoadState.Error) View.VISIBLE else View.GONE
        }
    }

    private fun observePlayedTracks() {
        // Each emission passes through the separator step and goes to the adapter, which replaces
        // its current pages with the new PagingData.
        playedTracksViewModel.pagedTracks.observe(this, Observer<PagingData<ListItem>> { pagingData ->
            playedTracksAdapter.submitData(this.lifecycle, insertSeparatorsForPlayedTracksList(pagingData))
        })
    }

    private fun showDatePicker() {
        // The date picker works in epoch milliseconds, hence seconds times 1000. This instant
        // serves as the upper bound, the month the calendar opens at and the preselected day.
        val today = ZonedDateTime.now().toEpochSecond().times(1000)
        val validators = ArrayList<CalendarConstraints.DateValidator>().apply {
            // Together the two validators leave only days from 30 days ago up to now selectable.
            // setStart, one month back, sets the earliest month the calendar shows.
            add(DateValidatorPointForward.from(ZonedDateTime.now().minusDays(30).toEpochSecond().times(1000)))
            add(DateValidatorPointBackward.before(today))
        }
        val constraintsBuilder = CalendarConstraints.Builder()
            .setValidator(CompositeDateValidator.allOf(validators))
            .setStart(ZonedDateTime.now().minusMonths(1).toEpochSecond().times(1000))
            .setOpenAt(today)
            .setEnd(today)

        val calendarPicker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(getString(R.string.select_date_for_played_songs))
            .setCalendarConstraints(constraintsBuilder.build())
            .setSelection(today)
            .setTheme(R.style.DatePickerTheme)
            .build()

        calendarPicker.apply {
            // This runs only on confirmation. The date is selected between removeObservers() and
            // observePlayedTracks(), so the new observation starts after the selection.
            addOnPositiveButtonClickListener {
                playedTracksViewModel.pagedTracks.removeObservers(this@PlayedTracksActivity)
                playedTracksViewModel.selectDate(it)
                observePlayedTracks()
                analyticsService.trackPageLoad(Screen.GuideDate(channelService.currentChannel.name, LocalDateTime.now().toString()))
            }

        }.show(supportFragmentManager, "played_track_date_picker")
    }

    private fun showPlaylistInfo() {
        binding.workPlaylistInfoStub.apply {
            binding.workPlaylistInfoStub.root.apply {
                // Stops the parent layouts from intercepting touches while the overlay is shown;
                // the close handler in the adapter callback releases this again. The overlay then
                // fades from transparent to opaque over 300 ms.
                binding.workPlaylistInfoStub.rootLayout.requestDisallowInterceptTouchEvent(true)
                visibility = View.VISIBLE
                alpha = 0f
                animate().apply {
                    alpha(1f)
                    duration = 300
                }
            }
        }
    }

    private fun insertSeparatorsForPlayedTracksList(pagingData: PagingData<ListItem>): PagingData<ListItem> {
        // Add a header when the hour changes between two tracks
        return pagingData.insertSeparators { before: ListItem?, after: ListItem? ->
            val timeBefore = (before as? NowPlaying)?.from?.hour
            val timeAfter = (after as? NowPlaying)?.from?.hour
            // A header is inserted only where the hour differs. The first track always gets one because
            // the missing earlier item gives null. After the last track nothing is added, since
            // after is not a NowPlaying.
            if (timeBefore == timeAfter) {
                return@insertSeparators null
            }
            // The header takes the after track's time cut to the whole hour, so 13:55:20 becomes
            // 13:00:00.
            return@insertSeparators (after as? NowPlaying)?.from?.let {
                NowPlayingHeader(it.truncatedTo(ChronoUnit.HOURS))
            }
        }
    }

    companion object {
        /**
         * Builds an explicit intent with no extras; the screen gets its data from the injected
         * services and the view model.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, PlayedTracksActivity::class.java)
        }
    }
}

package nl.obleria.npo.player.playedtracks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.f0
import c.t.a
import c.t.e0
import c.t.e1
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import javax.inject.Inject
import m.d.a.g_2
import m.d.a.t
import m.d.a.x.b_2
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

    @Inject lateinit var channelService: ChannelRepository

    private val playedTracksViewModel: PlayedTracksViewModel by viewModels {
        appComponent.viewModelFactory()
    }

    /**
     * The callback fills the info overlay with the chosen track's model and shows it. Tapping its
     * image hides the overlay and lets the parent intercept touches again.
     */
    private val playedTracksAdapter by lazy {
        PlayedTracksAdapter(
            playedTracksViewModel.spotifyService,
            playedTracksViewModel.analyticsService,
            channelService) { nowPlayingViewModel ->
            binding.workPlaylistInfoStub.apply {
                visualItem = nowPlayingViewModel
                lifecycleOwner = this@PlayedTracksActivity
                u()
                imageView.setOnClickListener {
                    binding.workPlaylistInfoStub.rootLayout.requestDisallowInterceptTouchEvent(false)
                    binding.workPlaylistInfoStub.root.visibility = View.GONE
                }
            }
            showPlaylistInfo()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectPlayedTracksActivity(this)

        binding.divider.setOnClickListener {
            showDatePicker()
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            s(true)
            t(false)
        }

        // The list and adapter are set up before observation starts, so the first paging emission
        // finds the adapter attached.
        setupPlayedTracksList()
        observePlayedTracks()
        // This resets only after setupPlayedTracksList has read the flag, so that setup still sees
        // the value left from before this onCreate.
        playedTracksViewModel.updating = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is set when the activity is destroyed; a later setup that reuses this view model
        // reads true.
        playedTracksViewModel.updating = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // This finishes through the transition instead of a plain finish, and the event is
                // consumed.
                finishAfterTransition()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Both analytics calls run on every resume, not only on first creation.
     */
    override fun onResume() {
        super.onResume()
        playedTracksViewModel.analyticsService.trackEvent(AnalyticsPage.PLAYED)
        playedTracksViewModel.analyticsService.trackPageLoad(Screen.GedraaidIndex)
    }

    private fun setupPlayedTracksList() {
        val binding = this@PlayedTracksActivity.binding
        // The flag is read once here, so later changes do not affect the central spinner.
        val updating = playedTracksViewModel.updating
        binding.playedTracksList.adapter = playedTracksAdapter
        binding.playedTracksViewModel = playedTracksViewModel
        binding.lifecycleOwner = this
        binding.u()
        // The list and date controls show only in state c_2 of e(). The empty text also needs zero
        // adapter items, and the bottom spinner follows b() on its own.
        playedTracksAdapter.f { states ->
            binding.datePickerViews.visibility = if(states.e() is e0.c_2) View.VISIBLE else View.GONE
            binding.playedTracksList.visibility = if(states.e() is e0.c_2) View.VISIBLE else View.GONE
            binding.centralLoadingSpinner.visibility = if(states.e() is e0.b_2 && updating) View.VISIBLE else View.GONE
            binding.bottomLoadingSpinner.visibility = if(states.b() is e0.b_2) View.VISIBLE else View.GONE
            binding.noItemsFoundText.visibility = if(states.e() is e0.c_2 && playedTracksAdapter.itemCount == 0) View.VISIBLE else View.GONE
            binding.loadingErrorText.visibility = if(states.e() is e0.a) View.VISIBLE else View.GONE
        }
    }

    private fun observePlayedTracks() {
        playedTracksViewModel.pagedTracks.i(this, f0<e1<ListItem>> { pagingData ->
            playedTracksAdapter.h(this.lifecycle, insertSeparatorsForPlayedTracksList(pagingData))
        })
    }

    private fun showDatePicker() {
        // The date picker works in milliseconds, hence the factor 1000 on each value.
        val today = t.Y().y().times(1000)
        val validators = ArrayList<CalendarConstraints.DateValidator>().apply {
            // allOf makes a date selectable only if it passes both validators: on or after this
            // point and before today's value.
            add(DateValidatorPointForward.from(t.Y().T(30).y().times(1000)))
            add(DateValidatorPointBackward.before(today))
        }
        val constraintsBuilder = CalendarConstraints.Builder()
            .setValidator(CompositeDateValidator.allOf(validators))
            .setStart(t.Y().W(1).y().times(1000))
            .setOpenAt(today)
            .setEnd(today)

        val calendarPicker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(getString(R.string.select_date_for_played_songs))
            .setCalendarConstraints(constraintsBuilder.build())
            .setSelection(today)
            .setTheme(R.style.DatePickerTheme)
            .build()

        calendarPicker.apply {
            // This runs only on confirmation. The date is selected between o() and
            // observePlayedTracks(), so the new observation starts after the selection.
            addOnPositiveButtonClickListener {
                playedTracksViewModel.pagedTracks.o(this@PlayedTracksActivity)
                playedTracksViewModel.selectDate(it)
                observePlayedTracks()
                analyticsService.trackPageLoad(Screen.GuideDate(channelService.currentChannel.name, g_2.R().toString()))
            }

        }.show(supportFragmentManager, "played_track_date_picker")
    }

    private fun showPlaylistInfo() {
        binding.workPlaylistInfoStub.apply {
            binding.workPlaylistInfoStub.root.apply {
                // The parent may not intercept touches while the overlay is visible; the close
                // click on the image releases this.
                binding.workPlaylistInfoStub.rootLayout.requestDisallowInterceptTouchEvent(true)
                visibility = View.VISIBLE
                // Alpha is reset to 0 so every show fades in fully over 300 ms.
                alpha = 0f
                animate().apply {
                    alpha(1f)
                    duration = 300
                }
            }
        }
    }

    private fun insertSeparatorsForPlayedTracksList(pagingData: e1<ListItem>): e1<ListItem> {
        // Add a header when the hour changes between two tracks
        return pagingData.a { before, after ->
            val timeBefore = (before as? NowPlaying)?.from?.M()
            val timeAfter = (after as? NowPlaying)?.from?.M()
            // A header is inserted only where M() differs. The first track always gets one because
            // the missing earlier item gives null. After the last track nothing is added, since
            // after is not a NowPlaying.
            if (timeBefore == timeAfter) {
                return@a null
            }
            return@a (after as? NowPlaying)?.from?.let {
                NowPlayingHeader(it.v0(b_2.HOURS))
            }
        }
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, PlayedTracksActivity::class.java)
        }
    }
}

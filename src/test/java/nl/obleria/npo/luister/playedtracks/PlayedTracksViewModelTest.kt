/*
 * Two tests of played-tracks lists. The first wires PlayedTracksViewModel to StubServer through
 * Apollo with the npo-radio-4 channel selected. It feeds each paging page into PlayedTracksAdapter
 * and reads the adapter snapshot until every item belongs to the expected day, first for today and
 * then for three days ago. The second puts the older adapter in a laid-out RecyclerView inside an
 * activity, clicks its first row, and checks that the click callback receives the submitted item.
 */
package nl.obleria.npo.luister.playedtracks

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.paging.map
import app.config.ApiConfig
import app.model.PlayedItem
import app.model.PlayedTrack
import com.apollographql.apollo3.ApolloClient
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import nl.obleria.npo.luister.data.repository.ChannelRepository
import nl.obleria.npo.luister.data.repository.NowPlayingRepository
import nl.obleria.npo.luister.data.repository.PlayedTracksRepository
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.data.service.ChannelService
import nl.obleria.npo.auth.SpotifyAuth
import nl.obleria.npo.data.model.ListItem
import nl.obleria.npo.data.model.NowPlaying
import nl.obleria.npo.data.model.Track
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.visual.NowPlayingItemViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import ui.PlayedTracksAdapter

@RunWith(RobolectricTestRunner::class)
class PlayedTracksViewModelTest {
    init {
        // Runs for each test instance, before any Apollo client is built.
        StubServer.start()
    }

    /**
     * Tries up to 300 times with 50 ms sleeps, about 15 seconds in all. The return inside let
     * leaves waitFor with the first non-null value; if none comes, it throws.
     */
    private fun <T : Any> waitFor(read: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no value in time")
    }

    @Test
    fun theSelectedChannelsTracksOfTodayAndOfAChosenDateAreListed() {
        val context = RuntimeEnvironment.getApplication()
        val apollo = ApolloClient.Builder().serverUrl(ApiConfig.environment().graphqlUrl).build()
        val channels = ChannelService(context, ChannelRepository(apollo))
        // The !! fails if the slug is not a known channel.
        channels.setSelectedChannel(channels.getChannelBySlug("npo-radio-4")!!)
        val analytics = AnalyticsService(context)
        // The time of the request is taken in the Amsterdam zone before the view model loads
        // anything.
        val asked = LocalDateTime.now(ZoneId.of("Europe/Amsterdam"))
        val viewModel = PlayedTracksViewModel(context, PlayedTracksRepository(apollo, channels), NowPlayingRepository(apollo, channels), channels, analytics)
        val adapter = PlayedTracksAdapter(analytics) {}
        viewModel.epochAsDateString.observeForever {}
        // Each PagingData page is submitted to the adapter under the process lifecycle, with its
        // items cast to PlayedItem.
        viewModel.playedTracks.observeForever { page -> adapter.submitData(ProcessLifecycleOwner.get().lifecycle, page.map { it as PlayedItem }) }
        fun tracks(day: LocalDate) = waitFor {
            // takeIf gives null until the snapshot is non-empty and every track starts on the
            // given day, so an earlier day's list keeps the wait going.
            adapter.snapshot().items.map { it as PlayedTrack }.takeIf { it.isNotEmpty() && it.all { track -> track.from!!.toLocalDate() == day } }
        }

        val today = tracks(LocalDate.now(ZoneId.of("Europe/Amsterdam")))
        // The first listed track has to end after the moment the test began.
        assertTrue(today.first().until!! > asked)

        val day = LocalDate.now().minusDays(3)
        // Noon in the system zone, converted to epoch seconds and then multiplied by 1000 to get
        // milliseconds.
        viewModel.setSelectedEpoch(day.atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond() * 1000)
        val tracks = tracks(day)
        // On that day the first listed track starts at 23:56.
        assertEquals(day.atTime(23, 56), tracks.first().from)
        assertEquals(setOf("Cellosuite nr. 1", "Pianotrio in g"), tracks.map { it.song }.toSet())
        // The label must end with the day as two digits followed by the full month name in the
        // default locale.
        assertTrue(viewModel.epochAsDateString.value!!.endsWith(day.format(DateTimeFormatter.ofPattern("dd MMMM"))))
    }

    @Test
    // the older lists' TrackingManager reads the tracker the older application sets up
    @Config(application = nl.obleria.npo.NpoApplication::class)
    fun tappingARowOfTheOlderPlayedTracksListHandsItsTrackToTheInfoOverlay() {
        // The theme is set before setup, so the views inflate with AppTheme.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        var tapped: NowPlayingItemViewModel? = null
        val adapter = nl.obleria.npo.player.playedtracks.PlayedTracksAdapter(SpotifyAuth(), TrackingManager(activity), nl.obleria.npo.data.service.ChannelRepository(activity)) { tapped = it }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        // A NowPlaying that carries only a track; every other field is null.
        val track = NowPlaying(null, null, Track("Bach", "Cellosuite nr. 1", spotify = null, performer = null, label = null, appleMusic = null), null)
        adapter.submitData(activity.lifecycle, PagingData.from(listOf<ListItem>(track)))
        waitFor {
            // The list is measured and laid out at 1080 by 2000 on each try; getChildAt(0) stays
            // null until the paged row is bound, so waitFor retries.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 2000)
            list.getChildAt(0)
        }.performClick()
        // The callback has to receive a view model wrapping the same NowPlaying that was
        // submitted.
        assertEquals(track, tapped?.nowPlaying)
    }
}

/*
 * Builds HomeViewModel from real repositories that talk to StubServer through an Apollo client,
 * with progress kept in an in-memory Room database. The test fetches the home content and polls
 * the main looper until the data state leaves INITIAL or 20 seconds pass. It then checks that
 * there is a live radio section, one spotlight with content, one new-episodes section whose audio
 * URLs follow the media path pattern, and one Top 50 section with podcasts. Last, it chooses the
 * final station and expects only that one to be marked as playing.
 */
package nl.obleria.npo.luister.home

import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.auth.AuthProvider
import app.di2.NetworkModule
import data.StationRepository
import home.items.LiveRadioHomePageItem
import home.items.NewPodcastEpisodesHomePageItem
import home.items.SpotlightHomePageItem
import home.items.Top50HomePageItem
import kotlinx.coroutines.Dispatchers
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.repository.ChannelRepository
import nl.obleria.npo.luister.data.repository.HomeRepository
import nl.obleria.npo.luister.data.repository.PlayerItemProgressRepository
import nl.obleria.npo.luister.data.repository.PodcastRepository
import nl.obleria.npo.luister.data.repository.ProgramRepository
import nl.obleria.npo.luister.data.room_database.AppDatabase
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.data.service.ChannelService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest {
    @Test
    fun homeSectionsComeFromTheServerAndTheChosenStationIsMarked() {
        // The server is started before the Apollo client is created.
        StubServer.start()
        val context = RuntimeEnvironment.getApplication()
        val apollo = NetworkModule().createApolloClient(AuthProvider())
        val channels = ChannelService(context, ChannelRepository(apollo))
        // The in-memory database lives only for this test.
        val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        val progress = PlayerItemProgressRepository(
            database.getPlayerItemProgressDao(), PodcastRepository(apollo, channels), ProgramRepository(apollo, channels), Dispatchers.IO
        )
        val viewModel = HomeViewModel(AnalyticsService(context), HomeRepository(apollo, channels), StationRepository(context), channels, progress)

        viewModel.fetchCMSHomeContent()
        val deadline = System.currentTimeMillis() + 20_000
        // Each pass runs the posted main-looper work and then sleeps so background IO can go on.
        // The loop stops at any state other than INITIAL, so a timeout shows up as the SUCCESS
        // assertion failing.
        while (viewModel.mutableDataState.value == DataState.INITIAL && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(DataState.SUCCESS, viewModel.mutableDataState.value)
        val content = viewModel.mutableContent.value!!
        assertTrue(content.toString(), content.any { it is LiveRadioHomePageItem })
        // single() fails if the spotlight section is missing or appears twice.
        assertTrue(content.filterIsInstance<SpotlightHomePageItem>().single().let { it.podcasts.isNotEmpty() || it.episodes.isNotEmpty() })
        // Each new episode carries its audio file, which the player loads.
        val newEpisodes = content.filterIsInstance<NewPodcastEpisodesHomePageItem>().single().episodes.filterIsInstance<Episode>()
        assertEquals(newEpisodes.map { "https://prod.streams.example/media/${it.id}.mp3" }, newEpisodes.map { it.audioUrl })
        // Two empty lists would pass the equality check above, so this rules that out.
        assertTrue(newEpisodes.isNotEmpty())
        assertTrue(content.filterIsInstance<Top50HomePageItem>().single().podcasts.isNotEmpty())

        val station = viewModel.stations.value!!.last()
        viewModel.setChannelName(station.channelSlug)
        // Exactly one station may be marked, and it must be the one that was chosen.
        assertEquals(listOf(station.channelSlug), viewModel.stations.value!!.filter { it.isCurrentlyPlaying }.map { it.channelSlug })
    }
}

package nl.obleria.npo

import javax.inject.Singleton
import nl.obleria.npo.cast.PlayerOptionsProvider
import nl.obleria.npo.data.service.FirebasePushNotificationService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.favoritelist.FavoriteListFragment
import nl.obleria.npo.guide.date.GuideDateFragment
import nl.obleria.npo.guide.show.ShowListFragment
import nl.obleria.npo.base.DownloadActionsBase
import nl.obleria.npo.binding.ChannelSelectionDialog
import nl.obleria.npo.station2.ViewModelFactory
import nl.obleria.npo.luister.LuisterMainActivity
import nl.obleria.npo.luister.auto_play_next.AutoPlayNextItemReceiver
import nl.obleria.npo.luister.category.detail.CategoryDetailFragment
import nl.obleria.npo.luister.detail.LuisterPodcastDetailActivity
import nl.obleria.npo.luister.download.ui.DownloadFragment
import nl.obleria.npo.luister.home.LuisterHomeFragment
import nl.obleria.npo.luister.home.podcastlist.PodcastListFragment
import nl.obleria.npo.luister.live_radio.LuisterLiveRadioActivity
import nl.obleria.npo.luister.playedtracks.LuisterPlayedTracksActivity
import nl.obleria.npo.luister.search.AllSearchResultsFragment
import nl.obleria.npo.luister.search.LuisterSearchFragment
import nl.obleria.npo.luister.settings.SettingsFragment
import nl.obleria.npo.luister.show.LuisterShowDetailActivity
import nl.obleria.npo.main.BrowserActivity
import nl.obleria.npo.message.MessageComponent
import nl.obleria.npo.missed.MissedFragment
import nl.obleria.npo.player.mini.LuisterMiniPlayerView
import nl.obleria.npo.player.mini.MiniPlayerView
import nl.obleria.npo.player.playedtracks.PlayedTracksActivity
import nl.obleria.npo.player.visual.VisualRadioActivity
import nl.obleria.npo.playlist.detail.PlaylistDetailActivity
import nl.obleria.npo.podcast.feed.PodcastFeedActivity
import nl.obleria.npo.queue.downloadlist.DownloadsListFragment
import nl.obleria.npo.show.ShowDetailActivity
import nl.obleria.npo.station.StationListActivity
import nl.obleria.npo.timer.background.TimerAlarmReceiver
import nl.obleria.npo.timer.background.TimerAppUpdatedReceiver
import nl.obleria.npo.timer.background.TimerBootReceiver
import nl.obleria.npo.timer.injection.TimerFragment
import nl.obleria.npo.top2000.Top2000PlaylistActivity

@Singleton
interface AppComponent {
    val dataService: TrackingManager?
    val featureComponent: ViewModelFactory
    fun injectFirebasePushNotificationService(target: FirebasePushNotificationService?)
    val messageComponent: MessageComponent
    fun injectNpoApplication(target: NpoApplication?)
    fun injectPlayerOptionsProvider(target: PlayerOptionsProvider?)

    // Timer
    fun injectTimerTarget(target: TimerFragment?)
    fun injectTimerAlarmReceiver(target: TimerAlarmReceiver?)
    fun injectTimerAppUpdatedReceiver(target: TimerAppUpdatedReceiver?)
    fun injectTimerBootReceiver(target: TimerBootReceiver?)

    // Podcast
    fun injectPodcastFeedActivity(target: PodcastFeedActivity?)
    fun injectHomeTarget(target: PodcastListFragment?)
    fun injectLuisterPodcastDetailActivity(target: LuisterPodcastDetailActivity?)

    // Queue / Downloads
    fun injectBaseTarget(target: DownloadActionsBase?)
    fun injectQueueTarget(target: DownloadsListFragment?)

    // Live radio
    fun injectLuisterLiveRadioActivity(target: LuisterLiveRadioActivity?)
    fun injectAutoPlayNextItemReceiver(target: AutoPlayNextItemReceiver?)

    // Other
    fun injectLuisterHomeFragment(target: LuisterHomeFragment?)
    fun injectLuisterShowDetailActivity(target: LuisterShowDetailActivity?)
    fun injectLuisterTarget(target: CategoryDetailFragment?)
    fun injectMissedTarget(target: MissedFragment?)
    fun injectGuideDateFragment(target: GuideDateFragment?)
    fun injectShowListFragment(target: ShowListFragment?)
    fun injectPlaylistDetailActivity(target: PlaylistDetailActivity?)
    fun injectMainActivity(target: MainActivity?)
    fun injectDataTarget(target: FavoriteListFragment?)
    fun injectSettingsFragment(target: nl.obleria.npo.settings.SettingsFragment?)
    fun injectDownloadFragment(target: DownloadFragment?)
    fun injectLuisterSearchFragment(target: LuisterSearchFragment?)
    fun injectLuisterFeatureTarget(target: AllSearchResultsFragment?)
    fun injectLuisterSettingsFragment(target: SettingsFragment?)
    fun injectChannelSelectionDialog(target: ChannelSelectionDialog?)
    fun injectLuisterMainActivity(target: LuisterMainActivity?)
    fun injectLuisterMiniPlayerView(target: LuisterMiniPlayerView?)
    fun injectMiniPlayerView(target: MiniPlayerView?)
    fun injectVisualRadioActivity(target: VisualRadioActivity?)
    fun injectLuisterPlayedTracksActivity(target: LuisterPlayedTracksActivity?)
    fun injectPlayedTracksActivity(target: PlayedTracksActivity?)
    fun injectShowDetailActivity(target: ShowDetailActivity?)
    fun injectStationListActivity(target: StationListActivity?)
    fun injectBrowserActivity(target: BrowserActivity?)
    fun injectTop2000PlaylistActivity(target: Top2000PlaylistActivity?)
}

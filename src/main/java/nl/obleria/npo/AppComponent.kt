/*
 * Declares the app-wide object graph that NpoApplication builds once in onCreate and then exposes
 * through NpoApplication.appComponent and getSystemService. The accessor methods return shared
 * objects directly. The inject overloads take objects the framework creates, such as activities,
 * fragments, receivers, views and services; each overload fills the @Inject fields of its
 * argument, as NpoApplication does for itself. The interface carries the javax.inject @Singleton
 * scope.
 */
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
import nl.obleria.npo.luister.live_radio.LuisterLiveRadioActivity
import nl.obleria.npo.message.MessageComponent
import nl.obleria.npo.missed.MissedFragment
import nl.obleria.npo.player.mini.LuisterMiniPlayerView
import nl.obleria.npo.player.mini.MiniPlayerView
import nl.obleria.npo.player.playedtracks.PlayedTracksActivity
import nl.obleria.npo.player.visual.VisualRadioActivity
import nl.obleria.npo.playlist.detail.PlaylistDetailActivity
import nl.obleria.npo.queue.downloadlist.DownloadsListFragment
import nl.obleria.npo.station.StationListActivity
import nl.obleria.npo.timer.background.TimerAlarmReceiver
import nl.obleria.npo.timer.background.TimerAppUpdatedReceiver
import nl.obleria.npo.timer.background.TimerBootReceiver
import nl.obleria.npo.timer.injection.TimerFragment
import nl.obleria.npo.top2000.Top2000PlaylistActivity

@Singleton
interface AppComponent {
    fun trackingManager(): TrackingManager
    fun viewModelFactory(): ViewModelFactory
    fun inject(target: FirebasePushNotificationService?)
    /**
     * NpoApplication.initMessageComponent reads this only to create the component at startup and
     * throws the value away.
     */
    val messageComponent: MessageComponent
    /**
     * Called in NpoApplication.onCreate right after the component is built, which sets
     * preferenceService before migrateOldBookmarks reads it.
     */
    fun inject(target: NpoApplication?)
    fun inject(target: PlayerOptionsProvider?)

    // Timer
    fun inject(target: TimerFragment?)
    /**
     * The timer receivers each have their own overload because Kotlin picks an overload from the
     * argument's declared type.
     */
    fun inject(target: TimerAlarmReceiver?)
    fun inject(target: TimerAppUpdatedReceiver?)
    fun inject(target: TimerBootReceiver?)

    // Podcast

    // Queue / Downloads
    fun inject(target: DownloadActionsBase?)
    fun inject(target: DownloadsListFragment?)

    // Live radio
    fun inject(target: LuisterLiveRadioActivity?)
    /**
     * The target parameters are nullable, so a caller may pass a possibly-null reference without
     * checking it first.
     */
    fun inject(target: AutoPlayNextItemReceiver?)

    // Other
    fun inject(target: CategoryDetailFragment?)
    fun inject(target: MissedFragment?)
    fun inject(target: GuideDateFragment?)
    fun inject(target: ShowListFragment?)
    fun inject(target: PlaylistDetailActivity?)
    fun inject(target: FavoriteListFragment?)
    fun inject(target: ChannelSelectionDialog?)
    fun inject(target: LuisterMainActivity?)
    fun inject(target: LuisterMiniPlayerView?)
    fun inject(target: MiniPlayerView?)
    fun inject(target: VisualRadioActivity?)
    fun inject(target: PlayedTracksActivity?)
    fun inject(target: StationListActivity?)
    fun inject(target: Top2000PlaylistActivity?)
}

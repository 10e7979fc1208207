/*
 * UI tests that drive `MainActivity` the way a person would. Each test builds the activity
 * (directly or from a podcast link), lets work finish with `settle`, clicks real views, and
 * asserts on the view model's player, on view text and on layout. Helpers navigate (play a
 * podcast's newest episode, queue episodes, open the player and queue sheets) and find rows and
 * views by label. `trackedClicks` replaces the analytics tag with one whose plugin records click
 * names. Because RecyclerViews only hold children for laid-out rows, `rows` and `labelled` see
 * only what the screen size lets fit, which is why the default qualifier is a tall screen.
 */
package nl.obleria.npo.luister.player

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BottomSheetQueueBinding
import app.ui.binding.DownloadItemBinding
import app.ui.binding.DownloadsBinding
import app.ui.binding.EpisodeMenuBottomSheetBinding
import app.ui.binding.ItemQueueBinding
import app.ui.binding.MoreOptionItemBinding
import app.ui.binding.PlayerControlsBinding2
import app.ui.binding.PlayerLayoutBinding
import app.ui.binding.SleepTimerSheetBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import java.util.Collections
import nl.obleria.npo.luister.MainActivity
import nl.obleria.npo.luister.NpoApplication
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.RunningAppTest
import nl.obleria.npo.luister.data.model.PlayerState
import nl.obleria.npo.luister.queue.QueueAdapter
import nl.telmelia.tag.sdk.NpoTag
import nl.telmelia.tag.sdk.TagPlugin
import nl.telmelia.tag.sdk.model.TagEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import player.currentPosition
import stubserver.StubServer

/**
 * The player as a person meets it in the running program: MainActivity with the player service
 * bound, the mini player, the player sheet and its sheets, and the downloads screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class PlayerScreensTest : RunningAppTest() {
    @Test
    fun liveChannelPlaysFromTheMiniPlayerWithMovingProgressAndOpensThePlayerSheet() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Three seconds of both real time and looper time for the activity to load channel data
        // before the mini player's button is used.
        settle(3)
        val mini = main.miniPlayerBinding
        mini.miniPlayButton.performClick()
        settle(2)
        val player = main.playerViewModel.player!!
        assertTrue(player.isPlaying)
        assertEquals("https://prod.streams.example/live/LI_R1/dash/index.mpd", player.currentSourceConfig?.streamUrl)
        assertEquals("NPO Radio 1", mini.title.text.toString())
        val progress = mini.progressBar.progress
        settle(3)
        // Over three more seconds the bar must gain at least 2, e.g. 10 must reach 12 or more. The
        // message prints both values when it fails.
        assertTrue("${mini.progressBar.progress} after $progress", mini.progressBar.progress >= progress + 2)
        // The audio output icon shows the cast device chooser.
        mini.audioOutputIcon.performClick()
        // `getLatestDialog` returns the dialog created last, which must be the route chooser and
        // showing.
        assertTrue(ShadowDialog.getLatestDialog().let { it is MediaRouteChooserDialog && it.isShowing })
        ShadowDialog.getLatestDialog().dismiss()

        val sheet = openPlayerSheet(main)
        // The sheet's title is compared with the mini player's rather than a fixed string, so both
        // must show the same item.
        assertEquals(mini.title.text.toString(), PlayerLayoutBinding.bind(sheet.requireView()).audioPlayerView.title.text.toString())

        // The system reports the network: the channel's current track comes in, and Info shows it under its label.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        // `toList` copies the registered callbacks first, so a callback that registers or
        // unregisters while handling `onAvailable` does not change this loop.
        shadowOf(connectivity).networkCallbacks.toList().forEach { it.onAvailable(network) }
        labelled(PlayerLayoutBinding.bind(sheet.requireView()).audioPlayerView.buttonsList, R.string.option_more_info).performClick()
        val info = sheet(sheet)
        waitFor { view(info, app.getString(R.string.played_tracks_now_playing)) }
        info.findViewById<View>(R.id.toolbar_close_button).performClick()
        // The server and the connection go: the sheet says so.
        StubServer.stop()
        shadowOf(connectivity).networkCallbacks.toList().forEach { it.onLost(network) }
        waitFor { view(sheet.requireView(), app.getString(R.string.no_active_internet_connectiong_title)) }
    }

    @Test
    fun episodeFromThePodcastScreenPlaysAndTheSpeedSheetChangesThePlayersSpeed() {
        val main = playFirstEpisodeOfThePodcast()
        val player = main.playerViewModel.player!!
        assertEquals("https://prod.streams.example/media/e5.mp3", player.currentSourceConfig?.streamUrl)
        assertEquals("Het geheugen van water", main.miniPlayerBinding.title.text.toString())
        assertTrue(main.miniPlayerBinding.progressBar.progress > 0)

        val sheet = openPlayerSheet(main)
        val buttons = PlayerLayoutBinding.bind(sheet.requireView()).audioPlayerView.buttonsList
        labelled(buttons, R.string.option_speed).performClick()
        settle(1)
        // The speed sheet is the child fragment added last to the player sheet.
        val speedSheet = sheet.childFragmentManager.fragments.last()
        val speedView = speedSheet.requireView()
        val quickSpeeds = speedView.findViewById<RecyclerView>(R.id.speed_scroller_buttons_recycler_view)
        // The quick speeds (in their wrapper) and the wheel show in full on the sheet.
        assertEquals(R.id.scroller_button_recyclerview_wrapper, (quickSpeeds.parent as View).id)
        for (list in listOf<View>(quickSpeeds, speedView.findViewById(R.id.speed_scroller_recycler_view))) {
            // `getGlobalVisibleRect` returns false when nothing of the view is on screen. An equal
            // visible height means no part is clipped.
            assertTrue(list.height > 0 && Rect().let { list.getGlobalVisibleRect(it) && it.height() == list.height })
        }
        val controls = PlayerControlsBinding2.bind(speedView.findViewById(R.id.player_control_buttons))
        assertTrue(controls.previousButton.drawable != null && controls.nextButton.drawable != null)
        // The first laid-out quick-speed row showing "1.5" is tapped; `first` throws if none is
        // laid out.
        rows(quickSpeeds).first { it.findViewById<TextView>(R.id.value_text_view).text == "1.5" }.performClick()
        settle(3)
        // The speed must reach the player itself, not only the label asserted next.
        assertEquals(1.5f, player.playbackSpeed)
        assertEquals("1.5x", speedSheet.requireView().findViewById<TextView>(R.id.selected_value_text_view).text.toString())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun queueSheetListsTheQueuedEpisodesAndEditingRemovesOne() {
        val main = playFirstEpisodeOfThePodcast()
        queueEpisodesOfTwoPodcasts(main)

        val queue = openQueueSheet(main)
        // Episode rows have a `txt_title`; header rows have none and are read as plain TextViews
        // through the elvis fallback.
        fun titles() = rows(queue.queueList).map { it.findViewById<TextView>(R.id.txt_title)?.text?.toString() ?: (it as TextView).text.toString() }
        val nowPlaying = app.getString(R.string.queue_now_playing)
        val next = app.getString(R.string.queue_next_items)
        assertEquals(listOf(nowPlaying, "Het geheugen van water", next, "Slapen planten ook?"), titles().take(4))
        // The list starts below the controls, and its last row scrolls into view within the sheet.
        assertTrue(queue.queueList.top + rows(queue.queueList)[0].top >= queue.playerControlButtons.root.bottom)
        // The rows are the now-playing header, the current episode, the next header and the three
        // queued episodes, so index 5 is the last queued one.
        queue.queueList.scrollToPosition(5)
        settle(1)
        assertEquals("Handel aan het water", titles().last())
        // Row coordinates are relative to the list, so adding `queueList.top` places the row's
        // bottom in the sheet's own coordinates, where it must not pass the sheet's height.
        assertTrue(queue.queueList.top + rows(queue.queueList).last().bottom <= queue.root.height)
        queue.queueList.scrollToPosition(0)
        settle(1)
        // A finger on the queued row's drag handle starts dragging it: the row takes the drag colour.
        val queued = ItemQueueBinding.bind(rows(queue.queueList)[3])
        // The row's left plus the handle's left plus half its width gives the handle's centre in
        // the list's coordinates; `y` is built the same way.
        val x = queued.root.left + queued.dragButton.left + queued.dragButton.width / 2f
        val y = queued.root.top + queued.dragButton.top + queued.dragButton.height / 2f
        queue.queueList.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        assertEquals(0xFFE0E0E0.toInt(), (queued.root.background as ColorDrawable).color)
        // Releasing the finger ends the drag before edit mode starts, so the later taps meet no
        // drag in progress.
        queue.queueList.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
        settle(1)

        // Edit, select the queued row, delete.
        val clicks = trackedClicks()
        queue.bottomSheetToolbar.textButtonStart.performClick()
        settle(1)
        // Before any tap, every queued row shows an unchecked mark.
        assertTrue(rows(queue.queueList).drop(3).all { ItemQueueBinding.bind(it).checkedButton.run { isShown && drawable != null } })
        // Selects "Slapen planten ook?"; after the delete, "De eerste muur" moves up to index 3.
        ItemQueueBinding.bind(rows(queue.queueList)[3]).topLayout.performClick()
        queue.adapterDeleteButtons.deleteItems.performClick()
        settle(1)
        assertEquals(listOf(nowPlaying, "Het geheugen van water", next, "De eerste muur"), titles().take(4))
        // The view model's queue holds only the queued episodes and not the current one, so two of
        // the three remain.
        assertEquals(listOf("De eerste muur", "Handel aan het water"), main.playerViewModel.queue.value!!.map { it.title })
        // Analytics counts each tap as what it did: the edit, then the delete of the selected rows.
        // The tag hands events on after its own work on the main looper, so they are waited for.
        assertEquals(listOf("wachtrij-wijzigen", "verwijder-knop"), waitFor { clicks.toList().takeIf { it.size >= 2 } })
        // A tap on a queued row plays it, and is counted as that.
        ItemQueueBinding.bind(rows(queue.queueList)[3]).topLayout.performClick()
        settle(1)
        // The third recorded name belongs to this tap.
        assertEquals("wachtrij-afspelen", waitFor { clicks.getOrNull(2) })
    }

    @Test
    fun tapOnTheNowPlayingRowOfTheQueueSheetPlaysNoOtherEpisode() {
        val main = playFirstEpisodeOfThePodcast()
        addToQueue(main, 1)
        val queue = openQueueSheet(main)
        val adapter = queue.queueList.adapter as QueueAdapter
        // A row holder that showed the queued episode is used again for the now-playing row.
        val holder = adapter.createViewHolder(queue.queueList, 2)
        adapter.bindViewHolder(holder, 3)
        adapter.bindViewHolder(holder, 1)
        ItemQueueBinding.bind(holder.itemView).topLayout.performClick()
        settle(2)
        assertEquals("Het geheugen van water", main.playerViewModel.currentItem.value?.title)
    }

    @Test
    fun queueRowUsedAgainInEditModeDoesNotShowTheSelectionOfItsEarlierRow() {
        val main = playFirstEpisodeOfThePodcast()
        queueEpisodesOfTwoPodcasts(main)
        val queue = openQueueSheet(main)
        queue.bottomSheetToolbar.textButtonStart.performClick()
        settle(1)
        val adapter = queue.queueList.adapter as QueueAdapter
        // A row holder that showed the first queued episode, selected, is used again for the second.
        val holder = adapter.createViewHolder(queue.queueList, 2)
        val row = ItemQueueBinding.bind(holder.itemView)
        // The holder is bound and selected at position 3, then rebound at position 4; the rebind
        // must clear `isSelected`.
        adapter.bindViewHolder(holder, 3)
        row.topLayout.performClick()
        assertTrue(row.topLayout.isSelected)
        adapter.bindViewHolder(holder, 4)
        assertFalse(row.topLayout.isSelected)
    }

    @Test
    fun skipForwardInTheQueueSheetJumpsAhead() {
        val main = playFirstEpisodeOfThePodcast()
        val queue = openQueueSheet(main)
        val player = main.playerViewModel.player!!
        val before = player.currentPosition()
        // No settle between the tap and the check, so the jump has to show in the player's
        // position at once.
        queue.playerControlButtons.skipForwardButton.performClick()
        // The position must be at least 14 more than before the tap; the message prints both
        // values when it fails.
        assertTrue("${player.currentPosition()} after $before", player.currentPosition() >= before + 14)
    }

    @Test
    fun offlineTheLibrarysGoToDownloadsButtonOpensTheDownloads() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(3)
        // The network is turned off after the activity has loaded, so the library screen opens in
        // its offline state.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.libraryFragment
        settle(2)
        val goToDownloads = screen(main).requireView().findViewById<View>(R.id.go_to_downloads_button)
        assertTrue(goToDownloads.isShown)
        goToDownloads.performClick()
        settle(1)
        assertEquals(R.id.downloadsFragment, screen(main).findNavController().currentDestination!!.id)
    }

    @Test
    fun sleepTimerChosenInTheSheetStopsPlaybackWhenItRunsOut() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(3)
        main.miniPlayerBinding.miniPlayButton.performClick()
        settle(2)
        val player = main.playerViewModel.player!!
        val sheet = openPlayerSheet(main)
        labelled(PlayerLayoutBinding.bind(sheet.requireView()).audioPlayerView.buttonsList, R.string.option_sleeptimer).performClick()
        settle(1)
        val sleepTimer = SleepTimerSheetBinding.bind(sheet.childFragmentManager.fragments.last().requireView())
        sleepTimer.sleeptimerTime.performClick()
        settle(1)
        // The menu's ten minutes, in the popup window the time opened.
        val menu = views(popupWindowRoot()).filterIsInstance<ListView>().first()
        // The ten-minute entry is looked up by its menu item id, not by its place in the list.
        val tenMinutes = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == R.id.sleep_ten }
        menu.performItemClick(menu.getChildAt(tenMinutes), tenMinutes, menu.adapter.getItemId(tenMinutes))
        settle(1)
        assertTrue(sleepTimer.switchSleeptimer.isChecked)

        // Only looper time moves here, no real time. After 9 of the 10 minutes the player still
        // plays and the label shows under a minute left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9))
        assertTrue(player.isPlaying)
        assertEquals("00:00:59", sleepTimer.sleeptimerTime.text.toString())
        // Nine minutes plus 61 s passes the ten-minute mark, so the timer has run out and the
        // player is paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertFalse(player.isPlaying)
        assertEquals(PlayerState.PAUSED, main.playerViewModel.playerState.value)
    }

    @Test
    fun episodeDownloadedFromThePlayerSheetIsListedInDownloadsAndPlaysFromThere() {
        val main = playFirstEpisodeOfThePodcast()
        val sheet = openPlayerSheet(main)
        val buttons = PlayerLayoutBinding.bind(sheet.requireView()).audioPlayerView.buttonsList
        labelled(buttons, R.string.download).performClick()
        settle(1)
        // On mobile data the app asks first: allow once.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()
        settle(2)
        // `[1-9]0%` matches only 10% to 90%, so some row must show a download in progress, neither
        // at 0% nor finished.
        assertTrue(rows(buttons).map { it.findViewById<TextView>(R.id.label).text.toString() }.any { it.matches(Regex("[1-9]0%")) })
        settle(5)
        // `labelled` throws when no row carries the label, so this line asserts that the download
        // has finished.
        labelled(buttons, R.string.downloaded)
        sheet.dismiss()

        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.libraryFragment
        settle(2)
        screen(main).requireView().findViewById<View>(R.id.downloads_show_all).performClick()
        settle(2)
        val downloads = DownloadsBinding.bind(screen(main).requireView())
        // With a row, the empty state is gone and the toolbar is at the top.
        assertFalse(downloads.noDownloadsTitle.isShown)
        // The toolbar must sit at the very top of the downloads screen once the list has a row.
        assertEquals(0, downloads.toolbarHolder.root.top)
        // `single()` fails unless exactly one download row is laid out.
        val row = DownloadItemBinding.bind(rows(downloads.list).single())
        assertEquals("Het geheugen van water", row.title.text.toString())
        // The pie progress must be hidden because the download has finished.
        assertFalse(row.pieProgress.isShown)
        // The row's more button shows and opens the download sheet for that row.
        assertTrue(row.moreButton.height > 0)
        row.moreButton.performClick()
        settle(1)
        // The row's sheet is the child fragment the downloads screen added last.
        val downloadSheet = screen(main).childFragmentManager.fragments.last() as DialogFragment
        assertEquals("Het geheugen van water", EpisodeMenuBottomSheetBinding.bind(downloadSheet.requireView()).title.text.toString())
        downloadSheet.dismiss()
        settle(1)

        row.cardView.performClick()
        settle(2)
        val player = main.playerViewModel.player!!
        // Played from the downloads list, the source must be the offline copy, not the stream.
        assertTrue(player.currentSourceConfig!!.isOfflineSource)
        assertEquals("Het geheugen van water", player.currentSourceConfig!!.title)
        assertTrue(player.isPlaying)
    }

    @Test
    fun episodeDownloadedFromItsSheetWithoutPlayingIsListedAsNotPlayed() {
        // The activity is started straight onto the podcast screen by its link.
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.listen.example/podcasts/wetenschap-vandaag")).setClass(app, MainActivity::class.java)).setup().get()
        settle(3)
        val detail = screen(main)
        detail.requireView().findViewById<RecyclerView>(R.id.list).getChildAt(0).findViewById<View>(R.id.more_button).performClick()
        settle(1)
        (detail.childFragmentManager.fragments.last() as DialogFragment).requireView().findViewById<View>(R.id.btn_download).performClick()
        settle(1)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()
        // Seven seconds for the download to finish without the player running.
        settle(7)
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.libraryFragment
        settle(2)
        screen(main).requireView().findViewById<View>(R.id.downloads_show_all).performClick()
        settle(2)
        val row = DownloadItemBinding.bind(rows(DownloadsBinding.bind(screen(main).requireView()).list).single())
        // Never played: the row shows its length, not "played".
        assertNotEquals(app.getString(R.string.episode_is_played), row.statusLabel.text.toString())
    }

    /** Opens the podcast by its link and taps its newest episode. */
    private fun playFirstEpisodeOfThePodcast(): MainActivity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.listen.example/podcasts/wetenschap-vandaag")).setClass(app, MainActivity::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        settle(3)
        // Row 0 is the newest episode; tapping its main content starts playback.
        screen(main).requireView().findViewById<RecyclerView>(R.id.list).getChildAt(0).findViewById<View>(R.id.main_content_view).performClick()
        settle(2)
        return main
    }

    /** Queues the second episode of the playing podcast, then two of another. */
    private fun queueEpisodesOfTwoPodcasts(main: MainActivity) {
        addToQueue(main, 1)
        // `handleIntent` opens the second podcast in the same activity, so `addToQueue` then works
        // on that podcast's screen.
        main.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.listen.example/podcasts/het-verhaal-van-de-stad")))
        settle(3)
        addToQueue(main, 0)
        addToQueue(main, 1)
    }

    /** An episode's menu on the open podcast screen: add to queue. */
    private fun addToQueue(main: MainActivity, row: Int) {
        val detail = screen(main)
        // `row` is the index of a laid-out child, so only episodes already on screen can be
        // queued.
        detail.requireView().findViewById<RecyclerView>(R.id.list).getChildAt(row).findViewById<View>(R.id.more_button).performClick()
        settle(1)
        val episodeSheet = detail.childFragmentManager.fragments.last() as DialogFragment
        episodeSheet.requireView().findViewById<View>(R.id.btn_queue).performClick()
        // The episode sheet is dismissed before settling, so the next call finds the podcast
        // screen's next sheet as the last child fragment.
        episodeSheet.dismiss()
        settle(1)
    }

    private fun openPlayerSheet(main: MainActivity): PlayerControlSheetFragment {
        // Tapping the mini player opens the sheet, which is then found by its class's simple name
        // used as the fragment tag.
        main.miniPlayerBinding.root.performClick()
        settle(1)
        return main.supportFragmentManager.findFragmentByTag(PlayerControlSheetFragment::class.java.simpleName) as PlayerControlSheetFragment
    }

    private fun openQueueSheet(main: MainActivity): BottomSheetQueueBinding {
        val sheet = openPlayerSheet(main)
        labelled(PlayerLayoutBinding.bind(sheet.requireView()).audioPlayerView.buttonsList, R.string.option_more).performClick()
        settle(1)
        // The "more" sheet is the player sheet's newest child; the queue sheet it opens becomes
        // the more sheet's own newest child.
        val more = sheet.childFragmentManager.fragments.last()
        rows(more.requireView().findViewById(R.id.list)).first { MoreOptionItemBinding.bind(it).title.text == app.getString(R.string.option_queue) }.performClick()
        settle(1)
        return BottomSheetQueueBinding.bind(more.childFragmentManager.fragments.last().requireView())
    }

    /** The names of the clicks that the app's analytics tracks from now on. */
    private fun trackedClicks(): List<String> {
        // Synchronized, because the plugin adds to this list while the test reads it.
        val clicks = Collections.synchronizedList(mutableListOf<String>())
        (app as NpoApplication).analyticsService.assignNpoTag(NpoTag.builder().withContext(app).withBrand("luister", 1).withPlatform("app", "test")
            .withPluginsFactory {
                setOf(object : TagPlugin {
                    override fun start() {}
                    override fun stop() {}
                    // Only events that carry a click are recorded, by the click's name.
                    override fun submit(event: TagEvent) { event.pageEvent.clickEvent?.let { clicks += it.name } }
                })
            }.build())
        return clicks
    }

    /**
     * Only the rows attached as children right now, in their on-screen order.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /**
     * The first row whose `label` text equals the string resource; throws `NoSuchElementException`
     * when none matches.
     */
    private fun labelled(buttons: RecyclerView, label: Int) =
        rows(buttons).first { it.findViewById<TextView>(R.id.label).text == app.getString(label) }

    /**
     * A lazy depth-first walk: each view comes before its children, and children keep their index
     * order.
     */
    private fun views(root: View): Sequence<View> =
        sequenceOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) } } ?: emptySequence())

    /** The root of the window added last: a popup's. */
    @Suppress("UNCHECKED_CAST")
    private fun popupWindowRoot(): View = Class.forName("android.view.WindowManagerGlobal").let { global ->
        (global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>).last()
    }

    private fun settle(seconds: Int) {
        // Each of the `seconds * 10` steps sleeps 100 ms of real time, so other threads can work,
        // then moves the main looper 100 ms. For example, `settle(3)` is 30 steps, three seconds
        // of each.
        repeat(seconds * 10) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}

/*
 * Drives the classical playlists, the concerts and the played tracks through MainActivity as a
 * user would, with StubServer answering. Screens are opened by a deep link or from the mini
 * player. Each step then taps a view found by its text and waits with waitFor until the next
 * screen's text appears, because answers arrive off the main thread. The fixed qualifiers give a
 * small phone screen. Dates are picked in the Material date picker through its month grids and
 * confirm button.
 */
package nl.obleria.npo.luister.classical

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.PlayedTrack
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import nl.obleria.npo.luister.MainActivity
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.RunningAppTest
import nl.obleria.npo.luister.playedtracks.PlayedTracksFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.PlayedTracksAdapter

/** The classical screens and the played tracks as a person opens them: by their links or the mini player, then by taps. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ClassicalScreensTest : RunningAppTest() {
    /** A tap on [v], a second after the last step: the first view from it upwards that listens to clicks gets the click. */
    private fun tap(v: View) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)).let { generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick() }

    /** The "more" button of the performance row that shows [title]. */
    private fun more(title: View): View = generateSequence(title) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(R.id.more_button) }

    @Test
    fun thePlaylistsLinkListsThePlaylistsAndAPlaylistItsPerformancesWithTheirCredits() {
        val main = open("npoluister://speellijsten")
        // takeIf gives null until the playlist title is shown, so waitFor keeps running the looper
        // until the list has loaded.
        val list = waitFor { screen(main).view?.takeIf { view(it, "Barok voor de ochtend") != null } }
        assertTrue(texts(list).containsAll(listOf("Kamermuziek bij kaarslicht", "Barok voor de ochtend")))

        // tap first advances the looper a second, then clicks the nearest ancestor of the title
        // that has a click listener.
        tap(view(list, "Barok voor de ochtend")!!)
        val detail = waitFor { screen(main).view?.takeIf { view(it, "Orkestsuite nr. 3") != null } }
        // The destination is checked only after the detail content is shown.
        assertEquals(R.id.classicalPlaylistDetailFragment, screen(main).findNavController().currentDestination!!.id)
        assertTrue(texts(detail).containsAll(listOf("Barok voor de ochtend", "Cellosuite nr. 1", "Orkestsuite nr. 3")))

        // more searches upward from the title for the row that holds a more_button, so the credits
        // belong to this performance.
        tap(more(view(detail, "Orkestsuite nr. 3")!!))
        // sheet gives the window of the last dialog the current screen shows; the wait ends once a
        // credit name appears in it.
        val credits = texts(waitFor { sheet(screen(main)).takeIf { view(it, "Karel Dekker") != null } })
        // The list of texts seen is the failure message.
        assertTrue(credits.toString(), credits.containsAll(listOf("Orkestsuite nr. 3", "Johann Sebastian Bach", "Karel Dekker", "Het Stedelijk Orkest")))
    }

    @Test
    fun theConcertsLinkListsTheConcertsTheFilterNarrowsThemToAProgrammeAndAConcertListsItsPerformances() {
        val main = open("npoluister://concerten")
        val list = waitFor { screen(main).view?.takeIf { view(it, "Bach in de Concertzaal") != null } }
        assertTrue(texts(list).containsAll(listOf("Concerten", "Zomeravondconcert", "Bach in de Concertzaal")))

        // Tapping the filter button, labelled "Alles" before any choice, opens the programme
        // sheet.
        tap(view(list, "Alles")!!)
        tap(view(waitFor { sheet(screen(main)).takeIf { view(it, "Het Avondconcert") != null } }, "Het Avondconcert")!!)
        // Waits for both conditions, since the filtered list updates only after the answer
        // arrives.
        waitFor { screen(main).view?.takeIf { view(it, "Bach in de Concertzaal") == null && view(it, "Zomeravondconcert") != null } }
        // The filter button's title now names the chosen programme.
        assertEquals("Het Avondconcert", list.findViewById<TextView>(R.id.filter_concerts_button_title).text.toString())

        tap(view(list, "Zomeravondconcert")!!)
        val detail = waitFor { screen(main).view?.takeIf { view(it, "Pianotrio in g") != null } }
        assertEquals(R.id.classicalConcertDetailFragment, screen(main).findNavController().currentDestination!!.id)
        assertTrue(texts(detail).contains("Zomeravondconcert"))
    }

    /** The grids under [root]: the date picker's months. */
    private fun grids(root: View): List<GridView> =
        listOfNotNull(root as? GridView) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { grids(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun thePlayedTracksOfTheLiveChannelAreListedForTodayAndForAChosenDateAndATrackShowsItsInfo() {
        // Started without a link, so it opens on home with the mini player.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main.findViewById(R.id.player_mini_controls))
        // Waits for the first dialog fragment of the activity whose window shows the played
        // option, which is the player sheet.
        val player = waitFor { main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.takeIf { it.dialog?.window?.decorView?.let { v -> view(v, app.getString(R.string.option_played)) } != null } }
        tap(view(player.dialog!!.window!!.decorView, app.getString(R.string.option_played))!!)
        // The played-tracks screen is a child of the player sheet, not of the nav host.
        val played = waitFor { player.childFragmentManager.fragments.filterIsInstance<PlayedTracksFragment>().firstOrNull()?.view }
        val list = played.findViewById<RecyclerView>(R.id.played_tracks_list)
        // Reads the paging snapshot of the first adapter in the ConcatAdapter. It waits until
        // every item starts on day and the first song is on screen, so an earlier day's list
        // cannot pass.
        fun tracks(day: LocalDate) = waitFor {
            ((list.adapter as ConcatAdapter).adapters.first() as PlayedTracksAdapter).snapshot().items.filterIsInstance<PlayedTrack>()
                .takeIf { it.isNotEmpty() && it.all { track -> track.from!!.toLocalDate() == day } && view(list, it.first().song!!) != null }
        }
        // Today is taken in Europe/Amsterdam; the default list must hold only today's tracks.
        tracks(LocalDate.now(ZoneId.of("Europe/Amsterdam")))
        // The date label reads as today before any pick.
        assertEquals(app.getString(R.string.display_date_today), played.findViewById<TextView>(R.id.date_picker_selected_date).text.toString())

        // Opens the date picker, moves to the month of day, clicks that day's cell and confirms.
        fun pick(day: LocalDate) {
            tap(played.findViewById(R.id.date_picker_touch_area))
            // Any dialog of the player sheet other than the played-tracks screen is taken as the
            // picker.
            val picker = waitFor { player.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it !is PlayedTracksFragment }?.dialog?.window?.decorView }
            // The picker opens on the current month; a day in the previous month needs one tap on
            // the previous-month arrow.
            if (day.month != LocalDate.now().month) tap(picker.findViewById(com.google.android.material.R.id.month_navigation_previous))
            // Each grid item is a day's start in UTC as epoch milliseconds, so the day is turned
            // into that value to match cells.
            val dayStart = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            // Several month grids can exist at once; only a shown grid with the day among its
            // visible cells is taken.
            val grid = waitFor { grids(picker).firstOrNull { g -> g.isShown && (0 until g.childCount).any { g.adapter.getItem(g.firstVisiblePosition + it) == dayStart } } }
            val position = (0 until grid.adapter.count).first { grid.adapter.getItem(it) == dayStart }
            // performItemClick needs the cell's view, whose child index is the adapter position
            // minus the first visible position.
            grid.performItemClick(grid.getChildAt(position - grid.firstVisiblePosition), position, grid.adapter.getItemId(position))
            tap(picker.findViewById(com.google.android.material.R.id.confirm_button))
        }
        // Three days back, which in the first days of a month falls in the previous month and so
        // goes through the arrow.
        val day = LocalDate.now().minusDays(3)
        pick(day)
        val tracks = tracks(day)
        // texts without all lists only shown views, so only the first two songs, at the top of the
        // list, are asked for.
        assertTrue(texts(played).containsAll(tracks.take(2).map { it.song }))

        // A track's info: each credit row shows its caption, with its word, only beside a value.
        val playedScreen = player.childFragmentManager.fragments.filterIsInstance<PlayedTracksFragment>().first()
        // Opens the info sheet of the first track of that day.
        tap(view(played, tracks.first().song!!)!!)
        val info = waitFor { sheet(playedScreen).takeIf { view(it, tracks.first().song!!) != null } }
        // Each caption id is paired with its value id and then with its expected word.
        listOf(R.id.composers_label to R.id.composers, R.id.conductors_label to R.id.conductors, R.id.orchestras_label to R.id.orchestras,
            R.id.performers_label to R.id.performers, R.id.labelLabel to R.id.label, R.id.labelNumberLabel to R.id.labelNumber)
            .zip(listOf("Componist", "Dirigent", "Orkest", "Uitvoerenden", "Label", "Labelnummer")).forEach { (ids, word) ->
                val caption = info.findViewById<TextView>(ids.first)
                assertEquals(word, caption.text.toString())
                // The caption is shown exactly when its value text is not blank; the word serves
                // as the failure message.
                assertEquals(word, info.findViewById<TextView>(ids.second).text.isNotBlank(), caption.isShown)
            }
        // Closes the track info sheet before the next date is picked.
        playedScreen.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dismiss()

        // Ten days back is before the stand-in's eight days of played tracks: the empty list says so.
        pick(LocalDate.now().minusDays(10))
        // Waits for the empty-state text, since the list empties only after the answer for that
        // day arrives.
        waitFor { view(played, "Geen inhoud gevonden") }
    }
}

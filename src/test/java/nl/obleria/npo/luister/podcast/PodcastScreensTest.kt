/*
 * Drives the running MainActivity by taps, bottom navigation and deep links, using open, screen,
 * view, texts, sheet and waitFor from RunningAppTest. The value that waitFor returns is used as
 * found, so a test goes on only after its block gives a result. Episode rows are filtered to known
 * titles before their order is compared, so other texts in the rows do not affect the check. The
 * screen size is fixed at 360 × 760 dp for every test.
 */
package nl.obleria.npo.luister.podcast

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import nl.obleria.npo.luister.MainActivity
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.RunningAppTest
import nl.obleria.npo.luister.util.bottomsheet_spinner.SpinnerBottomMenuDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The podcast and programme screens as a person opens them: by taps and by their links. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class PodcastScreensTest : RunningAppTest() {
    @Before
    fun upForSeconds() {
        // A device has been up for more than a second: the app's click throttle counts from boot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** A tap on [v] reaches the nearest view that listens for clicks, as a finger on the row would. */
    private fun tap(v: View) = generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

    /** Texts of the rows of the screen's list [id], in order. */
    private fun rows(main: MainActivity, id: Int): List<String> =
        screen(main).view?.findViewById<RecyclerView>(id)?.let { list -> (0 until list.childCount).flatMap { texts(list.getChildAt(it)) } }.orEmpty()

    /**
     * Reads the title inside the mini player controls, not a title view elsewhere on the screen.
     */
    private fun miniPlayerTitle(main: MainActivity) = main.findViewById<ViewGroup>(R.id.player_mini_controls).findViewById<TextView>(R.id.title).text.toString()

    @Test
    fun fromHomeTheTop50OpensAPodcastWithItsEpisodesAndAnotherSortTurnsTheirOrder() {
        val main = open()
        // The top 50 must have items before its show-all link is tapped.
        waitFor { main.findViewById<RecyclerView>(R.id.rcv_podcast_top_50)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        tap(main.findViewById(R.id.podcast_top_50_show_all))
        // The podcast's text view is only found once the top 50 screen shows it, and the tap
        // reaches the clickable row around it.
        tap(waitFor { screen(main).view?.let { view(it, "Het Verhaal van de Stad") } })
        val oldestFirst = listOf("De eerste muur", "Handel aan het water", "De grote brand")
        // Only the three known episode titles are kept, so the comparison checks their order
        // alone.
        waitFor { rows(main, R.id.list).filter { it in oldestFirst }.takeIf { it == oldestFirst } }
        // The podcast is expected to open on the podcast detail destination.
        assertEquals(R.id.podcastDetailFragment, screen(main).findNavController().currentDestination!!.id)

        // Tapping the current sort label opens the sort sheet. Picking Nieuwste eerst must reverse
        // the three titles.
        tap(view(screen(main).requireView(), "Oudste eerst")!!)
        tap(view(sheet(screen(main)), "Nieuwste eerst")!!)
        waitFor { rows(main, R.id.list).filter { it in oldestFirst }.takeIf { it == oldestFirst.reversed() } }
    }

    @Test
    fun tappingAnEpisodePlaysItAndItsSheetShowsItsDetails() {
        // The deep link opens the podcast directly, without going through the home screen.
        val main = open("npoluister://podcast/wetenschap-vandaag")
        val newestFirst = listOf("Het geheugen van water", "Slapen planten ook?")
        waitFor { rows(main, R.id.list).filter { it in newestFirst }.takeIf { it == newestFirst } }

        tap(view(screen(main).requireView(), "Het geheugen van water")!!)
        // Tapping an episode is expected to start it, and the mini player then shows its title.
        waitFor { miniPlayerTitle(main).takeIf { it == "Het geheugen van water" } }

        // Climbs from the title text to the row, the view whose parent is the RecyclerView, so
        // that the row's own more button is clicked.
        val row = generateSequence(view(screen(main).requireView(), "Slapen planten ook?")!!) { it.parent as? View }.first { it.parent is RecyclerView }
        row.findViewById<View>(R.id.more_button).performClick()
        val sheet = sheet(screen(main))
        // The sheet's texts are polled until the episode description appears. Then the podcast
        // name, episode title, description and play label must all be there.
        val details = waitFor { texts(sheet).takeIf { "Over het ritme van bladeren." in it } }
        assertTrue(details.toString(), details.containsAll(listOf("Wetenschap Vandaag", "Slapen planten ook?", "Over het ritme van bladeren.", "Afspelen")))
    }

    @Test
    fun theProgrammesLinkListsTheProgrammesAndAProgrammeLinkItsBroadcasts() {
        // The programmes list is expected to contain at least these three programmes.
        val list = open("npoluister://programmas")
        waitFor { rows(list, R.id.list).takeIf { it.containsAll(listOf("Ochtendeditie", "Avondeditie", "Goedemorgen Twee")) } }

        // A second deep link opens the programme's own page, with its broadcasts listed.
        val detail = open("npoluister://programma/ochtendeditie")
        val broadcasts = waitFor { rows(detail, R.id.list).takeIf { it.contains("Uitzending") } }
        assertEquals(R.id.programDetailFragment, screen(detail).findNavController().currentDestination!!.id)
        assertTrue(broadcasts.toString(), broadcasts.containsAll(listOf("Ochtendeditie", "Uitzending")))
    }

    @Test
    fun aCategoryChosenInSearchOpensWithItsPodcasts() {
        val main = open()
        // Selecting the search item in the bottom navigation switches the main screen to search.
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.searchFragment
        val categories = waitFor { screen(main).view?.findViewById<RecyclerView>(R.id.podcast_categories_list)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // The search screen's own category row, bound by its adapter, is tapped.
        val adapter = categories.adapter!!
        // A view holder is made and bound for each position in a throwaway FrameLayout, so the
        // Geschiedenis row is found whether or not it is laid out on screen.
        val geschiedenis = (0 until adapter.itemCount).firstNotNullOf { position ->
            adapter.createViewHolder(FrameLayout(main), adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
                .itemView.takeIf { "Geschiedenis" in texts(it, all = true) }
        }
        geschiedenis.performClick()
        // The click is expected to open the category overview with the category's two podcasts.
        waitFor { rows(main, R.id.list_podcast).takeIf { it.containsAll(listOf("Het Verhaal van de Stad", "Muziekgeschiedenis")) } }
        assertEquals(R.id.podcastCategoryOverviewFragment, screen(main).findNavController().currentDestination!!.id)
    }

    @Test
    fun aSortSheetShownTwiceBeforeItOpensIsAddedOnce() {
        val main = open()
        val manager = screen(main).childFragmentManager
        val sheet = SpinnerBottomMenuDialogFragment.newInstance(R.style.BottomSheetSpinner_DialogTheme, null)
        // Both calls come before the looper runs the first transaction.
        sheet.showIfNotAdded(manager, "BottomSheetSpinner")
        sheet.showIfNotAdded(manager, "BottomSheetSpinner")
        shadowOf(Looper.getMainLooper()).idle()
        // Only one sort sheet fragment ends up in the manager.
        assertEquals(listOf(sheet), manager.fragments.filterIsInstance<SpinnerBottomMenuDialogFragment>())
    }
}

/*
 * Drives the start of the app through Robolectric activities and the navigation controller: splash
 * routing, onboarding, the bottom-navigation tabs, home without a server, and a podcast link.
 * RunningAppTest's setup has already started StubServer and bound the player service; each test
 * builds its own activities. Asynchronous work is waited on with settle, which alternates real
 * sleeps with main-looper time, so each settle count sets how long background answers have to
 * arrive.
 */
package nl.obleria.npo.luister

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.luister.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The start as a person meets it: the launcher, onboarding on a first run, the main screen with
 * its bottom navigation, and a link that opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest : RunningAppTest() {
    @Test
    fun firstRunShowsOnboardingThenHomeAndLaterRunsGoStraightToMain() {
        // On a first run the onboarding flag is unset, so the splash starts OnboardingActivity;
        // the intent is read back from the shadow application rather than launched.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        settle(3)
        // nextStartedActivity takes the intent off the shadow's queue, so the second splash's
        // intent is read alone later on.
        val toOnboarding = shadowOf(app).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, toOnboarding.component!!.className)

        // Built from the very intent the splash started it with.
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, toOnboarding).setup().get()
        onboarding.findViewById<View>(R.id.skip_button_step).performClick()
        settle(1)
        val toMain = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        // Skipping has to persist the flag; first() reads its current value from the data store.
        assertTrue(runBlocking { (app as NpoApplication).dataStoreManager.isOnboardingShown().first() })

        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        // Home is the destination straight after setup, before any server data has arrived.
        assertEquals(R.id.homeFragment, navController(main).currentDestination!!.id)
        settle(5)
        // Home is filled from the server stand-in: new episodes and the top 50.
        for (list in listOf(R.id.rcv_new_episodes, R.id.rcv_podcast_top_50)) {
            assertTrue(main.findViewById<RecyclerView>(list).adapter!!.itemCount > 0)
        }

        // With the flag now stored, a second splash goes straight to MainActivity.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        settle(3)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun bottomNavigationSwitchesBetweenTheFourTabs() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bottomNav = main.findViewById<BottomNavigationView>(R.id.bottom_nav)
        // Ends on homeFragment, the start tab, so going back to it after the other tabs is checked
        // too.
        for (tab in listOf(R.id.searchFragment, R.id.libraryFragment, R.id.accountMenuFragment, R.id.homeFragment)) {
            bottomNav.selectedItemId = tab
            settle(1)
            assertEquals(tab, navController(main).currentDestination!!.id)
        }
    }

    @Test
    fun homeWithTheServerUnreachableSaysSoAboveItsButtons() {
        // Stopped before the activity opens, so home's requests fail from the start.
        StubServer.stop()
        val root = open().window.decorView
        val title = waitFor { view(root, "Geen internetverbinding") }
        val text = view(root, app.getString(R.string.no_active_internet_connectiong_subtitle))!!
        // Checks the vertical order by pixel bounds: title above subtitle, subtitle above the
        // downloads button.
        assertTrue(title.bottom <= text.top && text.bottom <= view(root, "Naar downloads")!!.top)
    }

    @Test
    fun podcastLinkOpensThePodcastScreen() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.listen.example/podcasts/wetenschap-vandaag"))
            .setClass(app, MainActivity::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        settle(1)
        val entry = navController(main).currentBackStackEntry!!
        assertEquals(R.id.podcastDetailFragment, entry.destination.id)
        // The link's last path segment arrives as the "id" argument.
        assertEquals("wetenschap-vandaag", entry.arguments!!.getString("id"))
        settle(3)
        // all = true also collects texts of views that are not shown.
        assertTrue(texts(main.window.decorView, all = true).contains("Wetenschap Vandaag"))

        // Back leaves the podcast for Home, within the app.
        main.onBackPressedDispatcher.onBackPressed()
        // Back from the linked screen lands on home, so the link leaves home below it on the back
        // stack.
        assertEquals(R.id.homeFragment, navController(main).currentDestination!!.id)
    }

    private fun navController(activity: Activity) =
        (activity as MainActivity).supportFragmentManager.findFragmentById(R.id.nav_fragment).let { (it as NavHostFragment).navController }

    /**
     * Each step sleeps 100 ms of real time for other threads and then advances the main looper by
     * 100 ms; settle(3) thus makes 30 steps.
     */
    private fun settle(seconds: Int) {
        repeat(seconds * 10) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}

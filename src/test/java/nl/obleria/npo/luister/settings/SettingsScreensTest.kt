/*
 * Drives the running main activity under Robolectric through two settings paths: picking the dark
 * theme from the theme options list sets the process-wide night mode, and tapping the privacy
 * entry on the account tab starts the browser activity, which loads the terms URL and can share
 * it. After each navigation or click the test calls settle, so the main looper runs the posted
 * work before the next view lookup. The browser check takes the started intent from the
 * application's shadow, builds the browser activity from that intent, then reads the chooser
 * intent that its share item starts.
 */
package nl.obleria.npo.luister.settings

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import nl.obleria.npo.luister.MainActivity
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.RunningAppTest
import nl.obleria.npo.luister.data.model.DarkThemeOptions
import nl.obleria.npo.luister.data.model.SettingOptions
import nl.obleria.npo.luister.main.BrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** The settings screens in the running program: the theme option and a link to the browser screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest : RunningAppTest() {
    @Test
    fun choosingTheDarkThemeTurnsNightModeOn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Navigating straight to the options fragment with THEME as its argument skips the
        // settings menu; the radio group's children are taken to follow DarkThemeOptions order, so
        // ON.ordinal picks the dark entry.
        navController(main).navigate(R.id.settingsOptionsFragment, bundleOf("settingsOptionType" to SettingOptions.THEME))
        settle(2)
        main.findViewById<RadioGroup>(R.id.settings_options).getChildAt(DarkThemeOptions.ON.ordinal).performClick()
        settle(2)
        // getDefaultNightMode is static AppCompat state, so the click's effect is read there
        // rather than from the activity.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun thePrivacyLinkOpensTheBrowserScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting selectedItemId switches tabs the way a tap would; after settling, the account
        // screen with the settings group is shown.
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.accountMenuFragment
        settle(1)
        main.findViewById<android.view.View>(R.id.settings_group).performClick()
        settle(1)
        main.findViewById<android.view.View>(R.id.privacy_group).performClick()

        // The privacy click starts the browser through the application, so the application's
        // shadow holds the started intent.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, opened.component!!.className)
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, opened).setup().get()
        assertEquals(app.getString(R.string.url_terms), shadowOf(browser.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        // Delen hands the share sheet a text with the link.
        browser.onOptionsItemSelected(RoboMenuItem(R.id.share))
        // The share sheet is a chooser; the text to share sits on the intent wrapped under
        // EXTRA_INTENT, not on the chooser itself.
        assertTrue(shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains(app.getString(R.string.url_terms)))
    }

    private fun navController(main: MainActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.nav_fragment) as NavHostFragment).navController

    /**
     * Advances the main looper's clock in 100 ms steps and also sleeps 100 ms of real time each
     * step, so work on other threads can post back before the next idle; settle(2) makes 20 steps.
     */
    private fun settle(seconds: Int) {
        repeat(seconds * 10) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}

package nl.obleria.npo.luister

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import nl.obleria.npo.luister.player.PlayerService
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AndroidKeyStore
import stubserver.StubServer

/** The program as a person runs it: the server stand-in up, the player service bound, MainActivity opened. */
abstract class RunningAppTest {
    protected val app = RuntimeEnvironment.getApplication()

    @Before
    fun serverAndPlayerService() {
        StubServer.start()
        AndroidKeyStore.install()
        // The system creates the app's content providers at start; Picasso takes its context from its own.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // The system starts the bound player service; here it is built and handed to bindService.
        val service = Robolectric.buildService(PlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlayerService::class.java), service.onBind(Intent(app, PlayerService::class.java))
        )
    }

    protected fun open(link: String? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java,
            (if (link == null) Intent() else Intent(Intent.ACTION_VIEW, Uri.parse(link))).setClass(app, MainActivity::class.java)).setup().get()

    protected fun screen(main: MainActivity): Fragment =
        (main.supportFragmentManager.findFragmentById(R.id.nav_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /** The visible texts under [root] (all of them with [all]), in order. */
    protected fun texts(root: View, all: Boolean = false): List<String> = when {
        !all && !root.isShown -> emptyList()
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it), all) }
        else -> emptyList()
    }

    /** The visible view under [root] that shows [text]. */
    protected fun view(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { view(root.getChildAt(it), text) }
        else -> null
    }

    /** Runs the main looper until [read] gives a value: the server's answers come back on other threads. */
    protected fun <T : Any> waitFor(read: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("not shown in time")
    }

    /** The window of the last sheet that [parent] shows. */
    protected fun sheet(parent: Fragment): View =
        waitFor { parent.childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.dialog?.window?.decorView }
}

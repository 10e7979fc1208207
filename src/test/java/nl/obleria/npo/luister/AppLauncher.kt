package nl.obleria.npo.luister

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import nl.obleria.npo.luister.player.PlayerService
import com.squareup.picasso.PicassoProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.AndroidKeyStore
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * "Start the app" for a person: mvn -Prun test
 * Starts the server stand-in (stubs/server), boots the Application and the manifest's launcher
 * activity under Robolectric and follows the screens it opens, as a new user would: the splash
 * hands over to onboarding, where the user skips to the main screen. Each screen's visible view
 * tree is printed; target/app-run/onboarding.png and target/app-run/screen.png (the last screen)
 * show them.
 * Excluded from the normal test run (see the surefire excludes in pom.xml).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    private val out = File(System.getProperty("app.run.dir", "target/app-run")).apply { mkdirs() }

    @Test
    fun run() {
        StubServer.start()
        AndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        // The system creates the app's content providers at start; Picasso takes its context from its own.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // The system starts the player service that the main screen binds to.
        val player = Robolectric.buildService(PlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlayerService::class.java), player.onBind(Intent(app, PlayerService::class.java))
        )
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        var activity = start(launch)
        while (true) {
            // A screen that finishes hands over to the activity it started.
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                // A system dialog (the notification permission) is left unanswered.
                if (next.component == null) println("System dialog: ${next.action}") else activity = start(next)
                continue
            }
            // Onboarding: the user skips it.
            val skip = find(activity.window.decorView, "Overslaan") ?: break
            show(activity, "onboarding")
            skip.performClick()
            settle(1)
        }
        settle(8)
        show(activity, "screen")
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName((intent.component ?: error("no launcher activity in the manifest")).className) as Class<out Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        settle(3)
        return activity
    }

    /** Lets [seconds] pass, on the main looper's clock and for the stand-in's answers alike. */
    private fun settle(seconds: Int) {
        repeat(seconds * 10) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun show(activity: Activity, name: String) {
        val app = activity.application
        val tree = StringBuilder()
        tree.append("Application: ${app.javaClass.name}   Activity: ${activity.javaClass.name}\n")
        tree.append("Title: ${activity.title}\n")
        dump(activity.window.decorView, 0, tree)
        print(tree)
        File(out, "$name-view-tree.txt").writeText(tree.toString())

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(out, "$name.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath} (${bitmap.width}x${bitmap.height})")
    }

    private fun find(v: View, text: String): View? {
        if (!v.isShown) return null
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun dump(v: View, depth: Int, sb: StringBuilder) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        sb.append("  ".repeat(depth)).append(v.javaClass.simpleName)
        if (id != null) sb.append(" #").append(id)
        if (v is TextView && v.text.isNotEmpty()) sb.append(" \"").append(v.text).append('"')
        sb.append("  [").append(v.left).append(',').append(v.top).append(' ').append(v.width).append('x').append(v.height).append("]\n")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1, sb)
    }
}

/*
 * Hosts the chat fragment in a bare AppCompatActivity under the older application, with camera
 * permission already granted, and follows a photo from the camera's result into the chat. The
 * photo button must start the camera activity for a result; the test then writes a small JPEG to
 * the cache file and hands its path and a subtitle back as that result. The chat component is then
 * polled, with the main looper idled 100 ms at a time for up to ten seconds of real time, until
 * its latest added message is a photo message, whose body text must be the subtitle.
 */
package nl.obleria.npo.message

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.util.concurrent.TimeUnit
import nl.obleria.npo.AppComponent
import nl.obleria.npo.data.model.PhotoMessage
import nl.obleria.npo.luister.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The older chat screen, in a plain activity under the older application. */
@RunWith(RobolectricTestRunner::class)
@Config(application = nl.obleria.npo.NpoApplication::class)
class MessageFragmentTest {

    @Test
    fun photoTakenWithTheCameraAlreadyAllowedIsSent() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The theme is set before setup so the fragment's views inflate with the app's attributes.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        // commitNow attaches the fragment at once, so its photo button exists for the click below.
        activity.supportFragmentManager.beginTransaction().add(container.id, MessageFragment()).commitNow()
        ShadowLooper.idleMainLooper()

        // The photo button opens the camera; the camera hands back its cached picture and subtitle.
        activity.findViewById<View>(R.id.photo).performClick()
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals("nl.obleria.npo.camera.CameraActivity", camera.intent.component!!.className)
        val picture = File(app.cacheDir, "image_cache.png")
        // An 8x8 bitmap is enough: the result only needs a readable image at the path it names.
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it) }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK,
            Intent().putExtra("key_bitmap_uri", picture.absolutePath).putExtra("key_subtitle_text", "Groeten uit Hilversum"))

        // The pending photo joins the chat a second after it is handed to the socket.
        val chat = (app.getSystemService(AppComponent::class.java.name) as AppComponent).messageComponent
        val end = System.currentTimeMillis() + 10_000
        // Both the fake clock and real time move on, so the one-second delay and any work off the
        // main thread can finish; after ten seconds the loop gives up and the assertion sees a
        // null body.
        while (chat.addedMessages.value !is PhotoMessage && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertEquals("Groeten uit Hilversum", (chat.addedMessages.value as? PhotoMessage)?.body?.text)
    }
}

/*
 * Checks how incoming push messages become notifications. This covers the
 * FirebasePushNotificationService in this package and the one in nl.obleria.npo.data.service under
 * NpoApplication. Each test calls onMessageReceived directly with a RemoteMessage built from a
 * Bundle. It then reads the notification posted under id 100 from Robolectric's shadow
 * NotificationManager, together with the intent held by its content PendingIntent. For this
 * package's service, serviceWithPushAllowed writes the push settings into a fresh DataStore file
 * and hands the service a DataStoreManager over it. The older service uses its preferenceService
 * settings instead.
 */
package nl.obleria.npo.luister.data.service

import android.app.NotificationManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.google.firebase.messaging.RemoteMessage
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import service.FirebasePushNotificationService_MembersInjector

@RunWith(RobolectricTestRunner::class)
class FirebasePushNotificationServiceTest {

    @Test
    fun messagePostsNotificationThatOpensSplashWithItsTarget() {
        val app = RuntimeEnvironment.getApplication()
        val service = serviceWithPushAllowed("push-test")

        // Title and body go in as notification fields. action_url is a data field that must be
        // carried into the intent that opens SplashActivity.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Nieuwe aflevering")
            putString("gcm.n.body", "Luister nu")
            putString("action_url", "npoluister://podcast/42")
        }))

        // The notification is expected under id 100. Its content intent must name SplashActivity
        // and carry action_url as an extra.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(100)
        assertEquals("Nieuwe aflevering", posted.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("Luister nu", posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        val opened = shadowOf(posted.contentIntent).savedIntent
        assertEquals("nl.obleria.npo.luister.SplashActivity", opened.component!!.className)
        assertEquals("npoluister://podcast/42", opened.getStringExtra("action_url"))
    }

    @Test
    fun secondMessageOpensItsOwnTarget() {
        val app = RuntimeEnvironment.getApplication()
        val service = serviceWithPushAllowed("push-test-2")
        // Two messages arrive before the first notification is opened.
        for (target in listOf("npoluister://podcast/42", "npoluister://podcast/43")) {
            // Both messages post under id 100, so the later one replaces the first. Its content
            // intent must carry podcast/43, not the extra from the earlier intent.
            service.onMessageReceived(RemoteMessage(Bundle().apply { putString("action_url", target) }))
        }

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(100)
        assertEquals("npoluister://podcast/43", shadowOf(posted.contentIntent).savedIntent.getStringExtra("action_url"))
    }

    @Test
    // the older service reads the settings of the older application
    @Config(application = nl.obleria.npo.NpoApplication::class)
    fun olderServiceOpensSplashWithTheNewEpisodesFlag() {
        val app = RuntimeEnvironment.getApplication()
        // Built and created through Robolectric under NpoApplication; the test sets no settings of
        // its own here.
        val service = Robolectric.buildService(nl.obleria.npo.data.service.FirebasePushNotificationService::class.java).create().get()

        // The flag arrives as the string true and must reach the opening intent as a boolean
        // extra.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("luister_new_episodes_key", "true") }))

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(100)
        assertTrue(shadowOf(posted.contentIntent).savedIntent.getBooleanExtra("luister_new_episodes_key", false))
    }

    @Test
    @Config(application = nl.obleria.npo.NpoApplication::class)
    fun messageWithATargetIsShownWhenOnlyNewEpisodeNotificationsAreOff() {
        val app = RuntimeEnvironment.getApplication()
        val notifications = app.getSystemService(NotificationManager::class.java)
        val message = RemoteMessage(Bundle().apply { putString("action_url", "npoluister://podcast/42") })
        // The older service, with its app notifications on and its new-episode notifications off.
        val older = Robolectric.buildService(nl.obleria.npo.data.service.FirebasePushNotificationService::class.java).create().get()
        // With app notifications on and new-episode notifications off, a message carrying an
        // action_url must still be posted.
        older.preferenceService.isAppNotificationsEnabled = true
        older.preferenceService.isPodcastNewEpisodeNotificationsEnabled = false
        older.onMessageReceived(message)
        assertEquals("npoluister://podcast/42", shadowOf(shadowOf(notifications).getNotification(100).contentIntent).savedIntent.getStringExtra("action_url"))

        // The program's service, with the same settings.
        notifications.cancelAll()
        // The same message goes through this package's service, with push allowed and the
        // new-episode setting false. cancelAll above cleared the older service's notification, so
        // the id 100 read below comes from this service.
        serviceWithPushAllowed("push-test-3", newEpisodes = false).onMessageReceived(message)
        assertEquals("npoluister://podcast/42", shadowOf(shadowOf(notifications).getNotification(100).contentIntent).savedIntent.getStringExtra("action_url"))
    }

    private fun serviceWithPushAllowed(file: String, newEpisodes: Boolean = true): FirebasePushNotificationService {
        val app = RuntimeEnvironment.getApplication()
        // a dispatcher of its own: the shared IO pool may be busy with other tests' work
        val dataStore = PreferenceDataStoreFactory.create(scope = CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())) {
            app.preferencesDataStoreFile(file)
        }
        // The settings are written and awaited before the service exists, so its first read
        // already sees them.
        runBlocking {
            dataStore.edit {
                it[DataStoreManager.allowPushNotificationsKey] = true
                it[DataStoreManager.podcastNewEpisodeNotificationsEnabledKey] = newEpisodes
            }
        }
        // get() without create() leaves onCreate unrun, so the DataStoreManager is set directly
        // through FirebasePushNotificationService_MembersInjector.
        val service = Robolectric.buildService(FirebasePushNotificationService::class.java).get()
        FirebasePushNotificationService_MembersInjector.setDataStoreManager(service, DataStoreManager(dataStore))
        return service
    }
}

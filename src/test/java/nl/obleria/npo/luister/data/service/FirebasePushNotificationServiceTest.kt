package nl.obleria.npo.luister.data.service

import android.app.NotificationManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import service.FirebasePushNotificationService_MembersInjector

@RunWith(RobolectricTestRunner::class)
class FirebasePushNotificationServiceTest {

    @Test
    fun messagePostsNotificationThatOpensSplashWithItsTarget() {
        val app = RuntimeEnvironment.getApplication()
        val store = DataStoreManager(PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("push-test") })
        store.setNotificationsAllowed(true)
        store.setPushNotificationsForNewEpisodes(true)
        runBlocking {
            withTimeout(30_000) {
                store.isNotificationsAllowed().first { it }
                store.isPushNotificationsForNewEpisodesOn().first { it }
            }
        }
        val service = Robolectric.buildService(FirebasePushNotificationService::class.java).get()
        FirebasePushNotificationService_MembersInjector.setDataStoreManager(service, store)

        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Nieuwe aflevering")
            putString("gcm.n.body", "Luister nu")
            putString("action_url", "npoluister://podcast/42")
        }))

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(100)
        assertEquals("Nieuwe aflevering", posted.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("Luister nu", posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        val opened = shadowOf(posted.contentIntent).savedIntent
        assertEquals("nl.obleria.npo.luister.SplashActivity", opened.component!!.className)
        assertEquals("npoluister://podcast/42", opened.getStringExtra("action_url"))
    }
}

/*
 * Builds the settings view model over one file-backed preferences DataStore that the settings,
 * favorites and topic-subscription managers share, then checks that each mobile-data setter writes
 * only its own key. Each write is awaited by collecting the matching flow until it emits true,
 * within 30 seconds, because the setter returns before the store has been written. The other flags
 * are then read once and must still be false.
 */
package nl.obleria.npo.luister.settings

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.obleria.npo.luister.data.repository.FavoritesRepository
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.data.service.DataStoreManager
import nl.obleria.npo.luister.data.service.FirebaseTopicSubscriptionManager
import nl.obleria.npo.luister.favorites.FavoritesManager
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsViewModelTest {
    @Test
    fun eachMobileDataSwitchWritesItsOwnKey() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // A single store instance backs all three managers, since DataStore allows only one active
        // instance per file; the file name keeps it apart from other tests' stores.
        val store = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("settings-view-model-test") }
        val settings = DataStoreManager(store)
        // The favorites manager is given the same store, so any key it writes lands beside the
        // settings keys checked below.
        val favorites = FavoritesManager(store, FavoritesRepository(Retrofit.Builder().baseUrl("http://profile.test/").build(), Dispatchers.IO))
        val viewModel = SettingsViewModel(settings, FirebaseTopicSubscriptionManager(store, favorites), favorites, AnalyticsService(context))

        viewModel.setCanDownloadOverMobile(true)
        withTimeout(30_000) { settings.canDownloadEpisodesOverMobileData().first { it } }
        // Both are still false just after the download switch, so a setter that also wrote these
        // keys would fail here.
        assertFalse(settings.canListenOverMobileData().first())
        assertFalse(settings.isNotificationsAllowed().first())

        viewModel.setCanListenOverMobile(true)
        // The listen switch is awaited the same way; the push flag must stay false after both
        // writes.
        withTimeout(30_000) { settings.canListenOverMobileData().first { it } }
        assertFalse(settings.isPushNotificationsForNewEpisodesOn().first())
    }
}

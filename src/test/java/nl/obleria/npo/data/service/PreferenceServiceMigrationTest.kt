/*
 * Writes the notification setting through the older PreferenceService, then opens a new
 * preferences DataStore whose only migration reads the "default_preferences" shared preferences.
 * It checks that DataStoreManager then reports notifications as allowed.
 */
package nl.obleria.npo.data.service

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.luister.data.service.DataStoreManager
import nl.obleria.npo.luister.data.service.createSharedPreferencesMigration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The push setting of the older version reaches the newer one through the preferences migration. */
@RunWith(RobolectricTestRunner::class)
class PreferenceServiceMigrationTest {
    @Test
    fun pushSettingOfTheOlderVersionIsReadAfterMigration() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        PreferenceService(context).isAppNotificationsEnabled = true

        // The migration runs on the DataStore's first read, here the first() call below, so it
        // sees the value written just before.
        val dataStore = PreferenceDataStoreFactory.create(
            migrations = listOf(createSharedPreferencesMigration(context, "default_preferences"))
        ) { context.preferencesDataStoreFile("migration-test") }

        assertTrue(DataStoreManager(dataStore).isNotificationsAllowed().first())
    }
}

/*
 * Checks DataStoreManager over a preferences DataStore file of its own. A fresh store reports
 * AUTOMATIC as the theme, and two writes show up in their own flows. Two settings left alone still
 * read false, so each setting is kept under its own key.
 */
package nl.obleria.npo.luister.data.service

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.obleria.npo.luister.data.model.DarkThemeOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataStoreManagerTest {
    private val manager = DataStoreManager(PreferenceDataStoreFactory.create {
        RuntimeEnvironment.getApplication().preferencesDataStoreFile("settings-test")
    })

    @Test
    fun settingsWrittenReadBackUnderTheirOwnKeys() = runBlocking {
        assertEquals(DarkThemeOptions.AUTOMATIC, manager.getThemeSetting().first())
        manager.setThemeSetting(DarkThemeOptions.ON)
        manager.setDownloadEpisodesOverMobileData(true)
        // first with a predicate waits until each flow emits the written value. withTimeout fails
        // after 30,000 ms instead of letting a missing value hang the test.
        withTimeout(30_000) {
            manager.getThemeSetting().first { it == DarkThemeOptions.ON }
            manager.canDownloadEpisodesOverMobileData().first { it }
        }
        assertFalse(manager.canListenOverMobileData().first())
        assertFalse(manager.isNotificationsAllowed().first())
    }
}

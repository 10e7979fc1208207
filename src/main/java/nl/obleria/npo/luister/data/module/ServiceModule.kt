/*
 * Builds the app's preferences DataStore stored in the npo_preferences file. Values from
 * default_preferences are brought in through the migration from createSharedPreferencesMigration
 * before the first read, and a file that cannot be read as preferences is replaced with empty
 * preferences.
 */
package nl.obleria.npo.luister.data.module

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import nl.obleria.npo.luister.data.service.createSharedPreferencesMigration

class ServiceModule {

    fun provideDataStore(
        appContext: Context
    ): DataStore<Preferences> {
        // Dispatchers.IO runs the store's file work off the main thread, and SupervisorJob keeps
        // one failed child from cancelling the scope the store keeps using.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        return PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler(
                produceNewData = { emptyPreferences() }
            ),
            migrations = listOf(createSharedPreferencesMigration(appContext, "default_preferences")),
            scope = scope,
            produceFile = { appContext.preferencesDataStoreFile("npo_preferences") }
        )
    }

}

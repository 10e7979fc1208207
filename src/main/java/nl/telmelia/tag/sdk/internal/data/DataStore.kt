/*
 * Gives the tag SDK one preferences store, always reached through the application context, so
 * every caller shares the same instance.
 */
package nl.telmelia.tag.sdk.internal.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.tagDataStore: DataStore<Preferences> by preferencesDataStore(name = "nl.telmelia.tag.sdk")

internal fun Context.getDataStore(): DataStore<Preferences> = applicationContext.tagDataStore

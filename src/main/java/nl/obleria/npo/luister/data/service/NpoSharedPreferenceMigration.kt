/*
 * Copies values from a legacy SharedPreferences file into a Preferences DataStore, renaming or
 * converting a few known keys along the way. createSharedPreferencesMigration builds a
 * SharedPreferencesMigration and attaches two things to it: the predicate from
 * getShouldRunMigration and the migrate function from getMigrationFunction. That function skips
 * any key the DataStore already holds, so existing DataStore values win. It then dispatches on
 * each value's runtime type. The theme setting, the stream-quality flag and the bookmarks go
 * through DataStoreManager keys, mapThemeValue and remapPlaylistKey.
 */
package nl.obleria.npo.luister.data.service

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.migrations.SharedPreferencesView
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

// Sentinel compared by identity: passing this instance means "migrate all keys".
private val DEFAULT_KEYS: Set<String> = mutableSetOf()

/**
 * The overload is chosen by identity with DEFAULT_KEYS, so an empty set built by the caller is not
 * treated as "all keys". It goes to the overload that receives the listed keys.
 */
fun createSharedPreferencesMigration(
    context: Context,
    sharedPreferencesName: String,
    keysToMigrate: Set<String> = DEFAULT_KEYS,
) = if (keysToMigrate === DEFAULT_KEYS)
    SharedPreferencesMigration(
        context,
        sharedPreferencesName,
        shouldRunMigration = getShouldRunMigration(keysToMigrate),
        migrate = getMigrationFunction(),
    )
else
    SharedPreferencesMigration(
        context,
        sharedPreferencesName,
        keysToMigrate,
        shouldRunMigration = getShouldRunMigration(keysToMigrate),
        migrate = getMigrationFunction(),
    )


/**
 * Keys are compared by name against the current DataStore contents before any write. A key
 * migrated on an earlier run is therefore never overwritten.
 */
private fun getMigrationFunction(): suspend (SharedPreferencesView, Preferences) -> Preferences =
    { sharedPrefs: SharedPreferencesView, currentData: Preferences ->

        val existingKeys = currentData.asMap().keys.map { it.name }
        val preferencesToMigrate = sharedPrefs.getAll().filter { !existingKeys.contains(it.key) }

        val preferences = currentData.toMutablePreferences()

        preferencesToMigrate.forEach { entry ->
            when (val value = entry.value) {
                is Boolean -> when (val key = entry.key) {
                    "stream_highest_quality" -> {
                        // The old boolean is not stored under its own name. true becomes "HIGH"
                        // and false becomes "NORMAL" under the stream quality key.
                        val newValue = if (value) "HIGH" else "NORMAL"
                        preferences[DataStoreManager.streamQualityPrefsKey] = newValue
                    }

                    else -> preferences[booleanPreferencesKey(key)] = value
                }

                is Float -> preferences[floatPreferencesKey(entry.key)] = value
                is Int -> preferences[intPreferencesKey(entry.key)] = value
                is Long -> preferences[longPreferencesKey(entry.key)] = value
                is String -> when (val key = entry.key) {
                    "LUISTER_THEME_SETTING" -> {
                        // mapThemeValue throws on any unrecognised string, and that exception
                        // escapes the migrate function.
                        val newValue = mapThemeValue(value)
                        preferences[DataStoreManager.themeSettingKey] = newValue
                    }

                    else -> preferences[stringPreferencesKey(key)] = value
                }

                is Set<*> -> when (val key = entry.key) {
                    "bookmarks" -> {
                        // Each bookmark is rewritten by prefix. For example, "show_12" becomes
                        // "program_12" and "luister_podcast_7" becomes "podcast_7", while playlist
                        // entries go through remapPlaylistKey. Entries with no matching prefix are
                        // kept unchanged.
                        val castValue = value.map {
                            var bookmark = it as String
                            if (bookmark.startsWith("show_")) bookmark = bookmark.replace("show_", "program_")
                            else if (bookmark.startsWith("playlist_")) bookmark = remapPlaylistKey(bookmark)
                            else if (bookmark.startsWith("luister_podcast_"))
                                bookmark = bookmark.replace("luister_podcast_", "podcast_")
                            bookmark
                        }.toSet()
                        // The converted set is written under "favorites", not under the old
                        // "bookmarks" name.
                        preferences[stringSetPreferencesKey("favorites")] = castValue
                    }

                    else -> {
                        // The cast is unchecked; it assumes every element is a String, as
                        // SharedPreferences string sets are.
                        val castValue = value as Set<String>
                        preferences[stringSetPreferencesKey(key)] = castValue
                    }
                }
            }
        }
        preferences.toPreferences()
    }

@VisibleForTesting
fun remapPlaylistKey(key: String) = key.remapPlaylistId()

/**
 * Only the listed numeric ids are swapped for fixed replacement ids. Any other suffix is kept, so
 * "playlist_99" stays "playlist_99".
 */
private fun String.remapPlaylistId() = "playlist_" +
    when (this.removePrefix("playlist_")) {
        "47" -> "20130089-449c-4ac4-86bb-12e0b4f3403c"
        "48" -> "754c920d-ee68-4682-be94-fe3808de4812"
        "49" -> "3dd498be-cd6f-40f6-8e0a-128a1764757a"
        "50" -> "6adfeb4e-b568-4a14-a183-a4ffd6972743"
        "51" -> "0af0262f-07c1-4fd8-a59c-06fd8dec5247"
        "53" -> "3ef76df7-b2b8-4324-932b-d1ff73aaa7c1"
        "54" -> "bfde560f-bfc4-4121-9141-ad832525c9cb"
        "72" -> "8823777f-4d90-4703-b34d-e4a9a19d5604"
        "77" -> "c78d7f46-5f67-4ff8-ae68-68e13108eff4"
        else -> this.removePrefix("playlist_")
    }

/**
 * Only these three stored labels are accepted. Any other input throws IllegalArgumentException
 * rather than falling back to a default.
 */
@VisibleForTesting
fun mapThemeValue(oldValue: String): String = when (oldValue) {
    "Automatisch" -> "AUTOMATIC"
    "Licht" -> "OFF"
    "Donker" -> "ON"
    else -> throw IllegalArgumentException("Was not expecting theme value $oldValue")
}

/**
 * With the sentinel set the migration always runs. Otherwise it runs while at least one listed key
 * is absent from the DataStore: with keys {a, b} and only a stored, it returns true.
 */
private fun getShouldRunMigration(keysToMigrate: Set<String>): suspend (Preferences) -> Boolean = { currentData: androidx.datastore.preferences.core.Preferences ->
    val existingKeys = currentData.asMap().keys.map { it.name }

    if (keysToMigrate === DEFAULT_KEYS) true
    else keysToMigrate.any { !existingKeys.contains(it) }
}

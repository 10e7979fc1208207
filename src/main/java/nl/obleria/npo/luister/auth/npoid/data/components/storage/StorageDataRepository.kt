/*
 * Keeps an auth state string and a force-login-prompt flag in an encrypted SharedPreferences file.
 * Preference keys are encrypted with AES256-SIV and values with AES256-GCM, under a master key
 * held in the Android keystore. Reads return a default when nothing is stored: null for the auth
 * state and false for the flag. Both setters go through one shared edit helper.
 */
package nl.obleria.npo.luister.auth.npoid.data.components.storage

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import storage.StorageRepository

class StorageDataRepository(context: Context) : StorageRepository {

    private val keyGenParameterSpec: KeyGenParameterSpec = MasterKeys.AES256_GCM_SPEC
    /**
     * getOrCreate makes the AES-256-GCM master key in the Android keystore on first use and
     * returns its alias; later instances reuse that same key.
     */
    private val keyAlias = MasterKeys.getOrCreate(keyGenParameterSpec)
    /**
     * Opened when the object is constructed, so construction already does the keystore and file
     * work.
     */
    private val preferences = EncryptedSharedPreferences.create(
        NAME,
        keyAlias,
        context,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    /**
     * Runs all edits in block on one editor, then saves with apply(): the in-memory value changes
     * at once and the disk write is asynchronous.
     */
    private fun editPreference(block: SharedPreferences.Editor.() -> Unit) {
        preferences.edit().apply {
            block()
            apply()
        }
    }

    override suspend fun setAuthState(state: String?) {
        editPreference { putString("auth_state", state) }
    }

    override suspend fun setForceLoginPrompt(forceLoginPrompt: Boolean) {
        editPreference { putBoolean("force_login_prompt", forceLoginPrompt) }
    }

    /**
     * Returns false when the flag has never been written.
     */
    override suspend fun getForceLoginPrompt(): Boolean = preferences.getBoolean("force_login_prompt", false)

    override suspend fun getAuthState(): String? = preferences.getString("auth_state", null)

    companion object {
        private const val NAME = "StorageDataRepository"
    }
}

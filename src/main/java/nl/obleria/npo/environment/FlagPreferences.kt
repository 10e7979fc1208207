/*
 * Thin wrapper over a private SharedPreferences file whose name is keyPrefix plus the given name,
 * e.g. "nporadio_runtime.featureflags".
 */
package nl.obleria.npo.environment

import android.content.Context
import android.content.SharedPreferences

class FlagPreferences(private val prefs: SharedPreferences) {

    constructor(context: Context, name: String) : this(context.getSharedPreferences(keyPrefix + name, Context.MODE_PRIVATE))

    /**
     * Returns default when the key was never stored.
     */
    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    companion object {
        private var keyPrefix = "nporadio_"
    }
}

/*
 * Supplies an HTTP Basic Authorization header only when the configured environment is the staging
 * config, built from the fixed credentials Base64-encoded without line breaks; otherwise returns
 * null.
 */
package app.auth

import android.util.Base64
import app.config.ApiConfig
import app.config.EnvironmentConfig

class AuthProvider {
    private val credentials = "YOUR_USERNAME:YOUR_PASSWORD"
    private val useBasicAuth = ApiConfig.environment() == EnvironmentConfig.StagingConfig

    fun authorizationHeader(): String? {
        if (useBasicAuth) {
            val auth = "Basic " + Base64.encodeToString(
                credentials.toByteArray(),
                Base64.NO_WRAP
            )
            return auth
        }
        return null
    }
}

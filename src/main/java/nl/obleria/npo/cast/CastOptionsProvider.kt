/*
 * Supplies the Cast framework's options: the receiver app id comes from the current API
 * environment config, and the receiver app is stopped when a session ends.
 */
package nl.obleria.npo.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import nl.obleria.npo.p.config.AppEnvironments

class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        val options = CastOptions.Builder()
                .setReceiverApplicationId(AppEnvironments.apiConfig.castReceiverAppId)
                .setStopReceiverApplicationWhenEndingSession(true)
                .build()
        return options
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        // Null adds no session providers beyond the framework's default.
        return null
    }
}

/*
 * Supplies the Cast configuration for the Bitmovin player: the receiver application ID comes from
 * Constants.trackerKey, the receiver app stops when a session ends, and no extra session providers
 * are added.
 */
package nl.obleria.npo.luister.casting

import android.content.Context
import android.os.Build
import com.bitmovin.player.casting.BitmovinCastOptionsProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.SessionProvider
import nl.obleria.npo.luister.Constants

class CastOptionsProvider : BitmovinCastOptionsProvider() {
    override fun getCastOptions(context: Context): CastOptions {
        val options = CastOptions.Builder()
            .setReceiverApplicationId(Constants.trackerKey)
            .setStopReceiverApplicationWhenEndingSession(true)

        // Only on API level 30 is the Cast media session turned off; other versions keep the
        // default media options.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R){
            options.setCastMediaOptions(CastMediaOptions.Builder().setMediaSessionEnabled(false).build())
        }
        return options.build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }

}

// Stand-in for the Bitmovin Player SDK's com.bitmovin.player.casting.BitmovinCastOptionsProvider, which
// no registry serves: a Cast OptionsProvider for the receiver that BitmovinCastManager was initialized
// with (the default media receiver otherwise), for apps to extend.
package com.bitmovin.player.casting

import android.content.Context
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

open class BitmovinCastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions = CastOptions.Builder()
        .setReceiverApplicationId(
            BitmovinCastManager.getInstance().applicationId ?: CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID,
        )
        .build()

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}

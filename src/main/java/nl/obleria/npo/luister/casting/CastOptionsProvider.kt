package nl.obleria.npo.luister.casting

import android.content.Context
import android.os.Build
import com.bitmovin.player.casting.BitmovinCastOptionsProvider
import com.google.android.gms.cast.framework.media.a_2
import m7.c_2
import m7.u_2
import nl.obleria.npo.luister.Constants

class CastOptionsProvider : BitmovinCastOptionsProvider() {
    override fun getCastOptions(context: Context): c_2 {
        val options = c_2.a_2()
            .d(Constants.trackerKey)
            .e(true)

        // Only on API level 30 (VERSION_CODES.R) are the media options replaced; other versions
        // keep the builder defaults.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R){
            options.b(a_2.a_3().c(false).a())
        }
        return options.a()
    }

    /**
     * Returning null adds no extra session providers.
     */
    override fun getAdditionalSessionProviders(context: Context): List<u_2>? {
        return null
    }

}

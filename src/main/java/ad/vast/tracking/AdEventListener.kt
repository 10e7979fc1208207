package ad.vast.tracking

import android.content.Context

interface AdEventListener {

    fun getContext(): Context

    fun clear()

    fun release()

    /**
     * extra defaults to empty, so callers may pass only the event.
     */
    fun debugInfo(event: String, extra: String = "")
}

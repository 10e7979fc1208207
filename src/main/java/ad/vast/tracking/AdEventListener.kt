package ad.vast.tracking

import android.content.Context

interface AdEventListener {

    fun getContext(): Context

    fun clear()

    fun release()

    /**
     * detail defaults to empty, so callers may pass only the title.
     */
    fun logEvent(title: String, detail: String = "")
}

/*
 * Passes cast calls through to Bitmovin's cast manager. initialize sets it up, and the other
 * methods act on the instance returned by getInstance.
 */
package app.player.setup

import android.content.Context
import com.bitmovin.player.casting.BitmovinCastManager

object CastManager {

    /**
     * Initialize cast manager
     */
    fun initialize(
        receiverApplicationId: String? = null,
        customNamespace: String? = null
    ) {
        // The custom receiver is used only when both values are given; if only one is passed, the
        // defaults are used.
        if (receiverApplicationId != null && customNamespace != null) {
            BitmovinCastManager.initialize(receiverApplicationId, customNamespace)
        } else {
            BitmovinCastManager.initialize()
        }
    }

    /**
     * Show the cast selection dialog
     */
    fun showDialog() {
        BitmovinCastManager.getInstance().showDialog()
    }

    /**
     * Disconnect from current cast session
     */
    fun disconnect() {
        BitmovinCastManager.getInstance().disconnect()
    }

    /**
     * Update context
     */
    fun updateContext(context: Context) {
        BitmovinCastManager.getInstance().updateContext(context)
    }
}

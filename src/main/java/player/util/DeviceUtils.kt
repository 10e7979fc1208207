/*
 * Reports whether the device is in television UI mode; a missing UiModeManager service counts as
 * not a TV.
 */
package player.util

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

object DeviceUtils {
    fun isAndroidTv(context: Context): Boolean =
        context.getSystemService(UiModeManager::class.java)?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
}

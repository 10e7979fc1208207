package metadata

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

/**
 * The meta-data of the app's manifest, where licence keys are configured.
 */
object LicenseBundle {
    fun of(context: Context): Bundle =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData ?: Bundle()
}

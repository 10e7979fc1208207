package permissions

import android.Manifest
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Asks for the notification permission (Android 13 and later; earlier versions need none, so
 * [onGranted] runs at once). Must be called before the activity is started.
 */
fun ComponentActivity.requestNotificationPermission(onDenied: () -> Unit, onGranted: () -> Unit) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        onGranted()
        return
    }
    registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) onGranted() else onDenied()
    }.launch(Manifest.permission.POST_NOTIFICATIONS)
}

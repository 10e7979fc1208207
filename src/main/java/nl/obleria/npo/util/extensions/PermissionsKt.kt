package nl.obleria.npo.util.extensions

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import timber.log.Timber

/**
 * Whether the user has permission to record from the microphone.
 */
fun Context.hasAudioRecordPermission(): Boolean = hasPermission(Manifest.permission.RECORD_AUDIO)

/**
 * Whether the user has permission to record from the camera.
 */
fun Context.hasCameraPermission(): Boolean = hasPermission(Manifest.permission.CAMERA)

/**
 * Checks if a certain permission has already been granted.
 */
fun Context.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Opens the default settings activity for the app.
 */
fun Context.openAppSystemSettings() {
    // A missing settings activity is only logged, and the call returns without effect.
    try {
        startActivity(Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // A package: URI selects the details page of this app.
            data = Uri.fromParts("package", packageName, null)
            addCategory(Intent.CATEGORY_DEFAULT)
            // Needed because the receiver may be a non-Activity context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The settings screen is kept neither in the back stack nor in recents once the user
            // leaves it.
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        })
    } catch (e: ActivityNotFoundException) {
        Timber.d(e, "Failed to open app system settings")
    }
}

/*
 * Shows a dialog that asks the user to turn on notifications. Declining runs onRefused. Accepting
 * runs onAccepted and then opens the system notification settings for this app. The dialog can't
 * be cancelled, so it closes only through one of the two buttons.
 */
package app.settings

import android.content.Context
import android.content.Intent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import nl.obleria.npo.luister.R

fun Context.showAlertForEnablingNotifications(onRefused: () -> Unit, onAccepted: () -> Unit) {
    MaterialAlertDialogBuilder(this, R.style.alert_dialog_style)
        .setTitle(getString(R.string.notification_setting_title))
        .setMessage(String.format(getString(R.string.notification_setting_message), getString(
            com.bitmovin.player.R.string.app_name)))
        .setNegativeButton(getString(R.string.notification_setting_no)) { _, _ -> notifyRefused(onRefused) }
        .setPositiveButton(getString(R.string.notification_setting_yes)) { _, _ -> notifyAccepted(onAccepted, this) }
        .setCancelable(false)
        .show()
}

private fun notifyRefused(onRefused: () -> Unit) {
    onRefused()
}

private fun notifyAccepted(onAccepted: () -> Unit, context: Context) {
    // onAccepted runs before the settings screen is launched.
    onAccepted()
    val intent = Intent()
    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
    // The package extra is the current app's package name, so the settings screen opens on this
    // app's page.
    intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
    context.startActivity(intent)
}

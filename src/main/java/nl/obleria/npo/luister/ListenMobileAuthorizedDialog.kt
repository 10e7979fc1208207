/*
 * Shows a bottom-sheet confirmation about listening over mobile data, and only when the flag
 * passed in is true.
 */
package nl.obleria.npo.luister

import nl.obleria.npo.luister.util.BottomSheetConfirmDialog

internal fun showListenMobileUnauthorizedDialog(activity: MainActivity, isUnauthorized: Boolean) {
    if (isUnauthorized) {
        BottomSheetConfirmDialog(
            activity,
            activity.getString(R.string.listen_alert_listen_over_mobile_data_title),
            activity.getString(R.string.listen_alert_listen_over_mobile_data_message),
            activity.getString(R.string.listen_alert_listen_over_mobile_data_allow_once),
            {
                // Confirming runs the activity's pending action, if one is set, before mobile
                // listening is authorized in the player view model.
                activity.pendingAction?.invoke()
                activity.playerViewModel.authorizeMobileListening()
            },
            activity.getString(R.string.listen_alert_listen_over_mobile_data_cancel)
        ).show()
    }
}

/*
 * Shows bottom-sheet confirmation dialogs for a download that cannot start, either because
 * downloading over mobile data is not allowed or because there is no connection. Each function
 * posts its work to the main looper, so callers on any thread can use it. The caller's action is
 * passed as the dialog's positive-button callback.
 */
package nl.obleria.npo.luister.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import nl.obleria.npo.luister.R

fun showStartDownloadButMobileDataDisabled(context: Context, positiveButtonAction: () -> Unit){
    // The post only queues the dialog on the main thread, so this function returns before the
    // dialog is built or shown.
    Handler(Looper.getMainLooper()).post{
        BottomSheetConfirmDialog(
            context,
            context.getString(R.string.download_alert_download_over_mobile_data_title),
            context.getString(R.string.download_alert_download_over_mobile_data_message),
            context.getString(R.string.download_alert_download_over_mobile_data_allow_once),
            {positiveButtonAction()},
            context.getString(R.string.download_alert_download_over_mobile_data_cancel)
        ).show()
    }
}

fun showStartDownloadButNoConnection(context: Context, positiveButtonAction: () -> Unit){
    Handler(Looper.getMainLooper()).post{
        // Built the same way as the mobile-data dialog, with only the string resources changed for
        // the no-connection case.
        BottomSheetConfirmDialog(
            context,
            context.getString(R.string.download_alert_download_no_connection_title),
            context.getString(R.string.download_alert_download_no_connection_message),
            context.getString(R.string.download_alert_download_no_connection_try_again),
            {positiveButtonAction()},
            context.getString(R.string.download_alert_download_no_connection_cancel)
        ).show()
    }
}

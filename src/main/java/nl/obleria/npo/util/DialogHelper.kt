/*
 * Wraps two UI helpers: a check that Google Play services reports success on this device, and a
 * builder that shows a two-button confirmation dialog from string resources with optional
 * callbacks, returning the builder after the dialog is already on screen.
 */
package nl.obleria.npo.util

import android.content.Context
import androidx.annotation.StringRes
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.dialog.MaterialAlertDialogBuilder

object DialogHelper {
    fun isPlayServicesAvailable(appContext: Context): Boolean {
        // Any status other than SUCCESS, such as missing, disabled or needing an update, yields
        // false.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(appContext) == ConnectionResult.SUCCESS
    }

    fun showConfirmDialog(context: Context, @StringRes titleTextId: Int, @StringRes msgTextId: Int,
                          optionalMsgParam: String = "",
                          @StringRes positiveLabelTextId: Int, @StringRes negativeLabelTextId: Int,
                          successCallback: (() -> Unit)? = null,
                          cancelCallback: (() -> Unit)? = null): MaterialAlertDialogBuilder {

        val dialogBuilder = MaterialAlertDialogBuilder(context)
        dialogBuilder.setTitle(context.getString(titleTextId))
        // The parameter is supplied as a format argument, so it only appears where the message
        // resource has a placeholder.
        dialogBuilder.setMessage(context.getString(msgTextId, optionalMsgParam))

        dialogBuilder.setPositiveButton(context.getString(positiveLabelTextId)) { _, _ ->
            if (successCallback != null) {
                successCallback()
            }
        }

        dialogBuilder.setNegativeButton(context.getString(negativeLabelTextId)) { _, _ ->
            if (cancelCallback != null) {
                cancelCallback()
            }
        }

        dialogBuilder.show()

        return dialogBuilder
    }
}

/*
 * Groups app helpers: an image download decoded on the IO dispatcher, alert dialog building, days
 * since install, a table from file extension to MIME type, and a package-info lookup that works
 * across API levels. The methods are independent of each other, apart from showAPIError reusing
 * createAlertDialog and daysSinceInstall using getPackageInfoCompat. The download and install-age
 * helpers log their failures and return null or -1 instead of throwing.
 */
package nl.obleria.npo.luister.util

import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import java.net.URL
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import logging.AppLogger
import nl.obleria.npo.luister.R

object Util {

    /**
     * Returns null for a null or malformed address and for any network or decode error, since
     * every exception is caught and only logged. The blocking connection runs on Dispatchers.IO,
     * so this can be called from the main thread.
     */
    suspend fun loadImage(image: String?): Bitmap? {
        return try {
            withContext(Dispatchers.IO) {
                URL(image).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
            }
        } catch (e: Exception) {
            AppLogger.debug(e.message)
            null
        }
    }

    /**
     * True only from API 26 upward, because the check is strictly greater than N_MR1, which is API
     * 25.
     */
    fun isAboveNougat(): Boolean {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1
    }

    /**
     * Builds the dialog, shows it and returns it already visible. When fillValue is given, the
     * message is formatted with it; otherwise getText is used, which keeps any styling in the
     * string resource. Each button runs its optional callback and then closes the dialog.
     */
    fun createAlertDialog(
        context: Context,
        title: Int,
        text: Int,
        fillValue: String? = null,
        yes: Int,
        no: Int,
        yesFunction: (() -> Unit)? = null,
        noFunction: (() -> Unit)? = null
    ): AlertDialog {
        val builder = MaterialAlertDialogBuilder(context, R.style.alert_dialog_style)
        builder.setTitle(context.getString(title))
        if (fillValue == null) {
            builder.setMessage(context.getText(text))
        } else {
            builder.setMessage(context.getString(text, fillValue))
        }

        builder.setPositiveButton(context.getString(yes)) { dialog: DialogInterface, id: Int ->
            yesFunction?.invoke()
        }
        builder.setNegativeButton(context.getString(no)) { dialog: DialogInterface, id: Int ->
            noFunction?.invoke()
        }
        return builder.show()
    }

    /**
     * The positive button only closes the dialog. The retry callback is attached to the negative
     * button, which carries the try-again label.
     */
    fun showAPIError(context: Context, retryAction: () -> Unit) {
        createAlertDialog(
            context,
            R.string.api_error_title,
            R.string.api_error_description,
            null,
            R.string.api_error_oke,
            R.string.api_error_try_again,
            noFunction = retryAction
        )
    }

    fun daysSinceInstall(context: Context): Long {
        try {
            // Both instants are cut to whole days before counting. For example, an install at
            // 23:50 yesterday gives 1 at 00:10 today.
            val now = ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS)
            val pm = context.packageManager
            val pInfo = getPackageInfoCompat(pm, context.packageName, 0)
            val start = ZonedDateTime.ofInstant(
                Instant.ofEpochMilli(
                    pInfo.firstInstallTime
                ), ZoneId.systemDefault()
            ).truncatedTo(
                ChronoUnit.DAYS
            )
            return ChronoUnit.DAYS.between(start, now)
        } catch (ex: Exception) {
            AppLogger.error(ex, "Error calculating installation days")
        }
        // Any failure, including a missing package, is logged and yields -1.
        return -1
    }

    fun getMimeType(extension: String): String {
        return when (extension) {
            "doc", "docx" -> {
                "application/msword"
            }

            "xls", "xlsx" -> {
                "application/vnd.ms-excel"
            }

            "ppt", "pptx" -> {
                "application/vnd.ms-powerpoint"
            }

            "pdf" -> {
                "application/pdf"
            }

            "txt" -> {
                "text/plain"
            }

            "rtf" -> {
                "application/rtf"
            }

            "avi" -> {
                "video/*"
            }

            "mpeg" -> {
                "video/*"
            }

            "mp3" -> {
                "audio/mpeg"
            }

            "wav" -> {
                "audio/x-wav"
            }

            "gif" -> {
                "image/gif"
            }

            "jpg" -> {
                "image/jpeg"
            }

            "png" -> {
                "image/png"
            }

            "jpeg" -> {
                "image/jpeg"
            }

            "mp4" -> {
                "video/*"
            }

            "rar" -> {
                "application/x-rar-compressed"
            }

            "zip" -> {
                "application/zip"
            }

            else -> "*/*"
        }
    }

    fun getVersionName(): String {
        return "2.0.13"
    }

    /**
     * From API 33 the flags go through PackageInfoFlags. Older releases use the deprecated int
     * overload, which is why the deprecation warning is suppressed.
     */
    @Suppress("DEPRECATION")
    private fun getPackageInfoCompat(
        pm: PackageManager,
        packageName: String,
        flags: Int
    ): PackageInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.getPackageInfo(
                packageName,
                PackageManager.PackageInfoFlags.of(flags.toLong())
            )
        } else {
            pm.getPackageInfo(packageName, flags)
        }
    }
}

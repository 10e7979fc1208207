/*
 * Collects Context, Fragment and Activity helpers used across the app: loading an image into a
 * bitmap with a placeholder fallback, checking connectivity and Custom Tabs support, building
 * share intents, and checking whether notifications can be shown. The functions do not depend on
 * each other, except that isWifiConnected first calls isNetworkAvailable. None of them keeps
 * state; each reads system services or resources from its receiver at the time of the call.
 */
package nl.obleria.npo.luister.util.extensions

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.Manifest
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import coil.imageLoader
import coil.request.ImageRequest
import images.PlaceholderImages
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.util.Util
import extensions.getNotificationManager
import extensions.getNotificationManagerCompat

/**
 * Suspends while Coil runs the request on the context's shared image loader, so it must be called
 * from a coroutine. The placeholder is rendered at 512 by 512 before any loading starts, so it is
 * built even when the download succeeds.
 */
suspend fun getBitmapFromUrl(imageUrl: String?, context: Context, @DrawableRes placeholderId: Int?): Bitmap {
    val bitmap = PlaceholderImages.getDrawable(context, placeholderId).toBitmap(512, 512)
    // The placeholder is used when there is no url or the loaded image is not a bitmap
    if (imageUrl.isNullOrBlank()) return bitmap
    val request = ImageRequest.Builder(context)
        .data(imageUrl)
        .build()

    val imageLoader = context.imageLoader
    val result = imageLoader.execute(request)
    return (result.drawable as? BitmapDrawable)?.bitmap ?: bitmap
}

fun Context.getConnectivityManager() = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

/**
 * Returns true as soon as one app that can open a plain web url also offers the Custom Tabs
 * service action in its own package. Returns false when no app resolves the url or none of them
 * offers the service.
 */
fun Context.hasCustomTabsSupport(): Boolean {
    val CUSTOM_MAC_SCHEMA_URL_WITH_SUPPORT_LIBRARY = "https://www.google.com"
    val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse(CUSTOM_MAC_SCHEMA_URL_WITH_SUPPORT_LIBRARY))
    val pm = packageManager
    val resolvedActivityList = pm.queryIntentActivities(activityIntent, 0)
    for (info in resolvedActivityList) {
        val serviceIntent = Intent()
        serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
        serviceIntent.setPackage(info.activityInfo.packageName)
        if (pm.resolveService(serviceIntent, 0) != null) {
            return true
        }
    }
    return false
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    // Only checks that some network is active; it does not check whether that network actually
    // reaches the internet.
    return connectivityManager != null && connectivityManager.activeNetwork != null
}

fun Context.isWifiConnected(): Boolean {
    // Both conditions must hold: there is an active network of any kind, and the Wi-Fi network
    // info reports CONNECTED. A null manager or null info gives false.
    return isNetworkAvailable() && (getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.getNetworkInfo(
        ConnectivityManager.TYPE_WIFI
    )?.state == NetworkInfo.State.CONNECTED
}

fun Fragment.shareFromFragment(
    title: String,
    text: String? = null,
    url: String? = null
) {
    // Picks one of four templates: both text and url, text only (adding the app name and download
    // link), url only, or neither. A blank string counts as missing, so text = "Episode" with url
    // = "" uses the second template.
    val shareBody: String = when {
        text != null && !text.isBlank() && url != null && !url.isBlank() -> getString(
            R.string.share_message_with_url_and_parent,
            text,
            title,
            url
        )
        text != null && !text.isBlank() -> getString(
            R.string.share_message_with_parent,
            text,
            title,
            getString(R.string.app_name),
            getString(R.string.download_app_link),
        )
        url != null && !url.isBlank() -> getString(R.string.share_message_with_url, title, url)
        else -> getString(
            R.string.share_message,
            title,
            getString(R.string.app_name),
            getString(R.string.download_app_link)
        )
    }

    val shareIntent = ShareCompat.IntentBuilder(requireContext())
            .setType("text/plain")
            .setText(shareBody)
            .setChooserTitle(R.string.share_title)
            .createChooserIntent()

    startActivity(shareIntent)
}

fun Activity.shareFromActivity(title: String, url: String) {
    // Formats the resource string with String.format instead of getString arguments, filling in
    // title and then url.
    val shareBody = getString(R.string.share_message_and_title).format(title, url)
    val shareIntent = ShareCompat.IntentBuilder(this)
            .setType("text/plain")
            .setText(shareBody)
            .setChooserTitle(R.string.share_title)
            .createChooserIntent()
    startActivity(shareIntent)
}

fun Context.areBookmarkNotificationsEnabled(): Boolean {
    val notificationManagerCompat = getNotificationManagerCompat()
    val areEnabled = notificationManagerCompat.areNotificationsEnabled()
    // When Util.isAboveNougat() is false, only the app-wide switch matters. When it is true, the
    // "bookmark-notifications" channel must also not be set to IMPORTANCE_NONE. A missing channel
    // gives a null importance, which is not IMPORTANCE_NONE, so it counts as enabled.
    return (!Util.isAboveNougat() && areEnabled) ||
            (Util.isAboveNougat() && (areEnabled && (getNotificationManager().getNotificationChannel("bookmark-notifications")?.importance != NotificationManager.IMPORTANCE_NONE)))
}

inline fun <reified T : Any> isNotNull(instance: T?) = instance != null

/**
 * True when notifications may be posted: always below Android 13, from then on once the user
 * granted POST_NOTIFICATIONS.
 */
fun Context.hasNotificationPermission(): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

/**
 * A network counts as connected when there is one; a null active network means offline.
 */
fun Network?.isConnected(): Boolean = this != null

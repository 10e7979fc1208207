/*
 * Gathers stateless extension helpers for image URLs, keyboard and connectivity checks, phone
 * number validation, view and snackbar styling, sharing, and animation and Glide shortcuts. They
 * stand alone except in three places: Activity.hideKeyboard delegates to Context.hideKeyboard,
 * isWifiConnected first calls isConnected, and the tight phone check runs the Dutch pattern and
 * then the international one.
 */
package nl.obleria.npo.util.extensions

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.snackbar.Snackbar
import nl.obleria.npo.AppComponent
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.luister.R
import timber.log.Timber

/**
 * The cast throws ClassCastException unless the application context is an NpoApplication; the
 * component is then fetched through getSystemService, keyed by the AppComponent class name.
 */
val Context.appComponent: AppComponent
    get() {
        val app = applicationContext as NpoApplication
        return app.getSystemService(AppComponent::class.java.name) as AppComponent
    }

/**
 * Apply the dimension to the image url
 * Currently this is only done for radiobox images.
 */
fun String.applyDimensionToUrl(context: Context): String {
    // Only a host equal to Radiobox2, ignoring case, gains width and height query parameters taken
    // from the integer resources. Other URLs, and any URL whose handling throws, come back
    // unchanged after a debug log.
    try {
        val height = context.resources.getInteger(R.integer.default_image_height)
        val width = context.resources.getInteger(R.integer.default_image_width)
        val imageUri = Uri.parse(this)
        if (imageUri.host.equals(other = "Radiobox2", ignoreCase = true)) {
            return imageUri.buildUpon()
                .appendQueryParameter("width", width.toString())
                .appendQueryParameter("height", height.toString())
                .build()
                .toString()
        }
    } catch (e: Exception) {
        Timber.d(e, "An error occurred while parsing image urls")
    }
    return this
}

fun Context.getResourceUrl(resId: Int): String {
    return Uri.parse("android.resource://" + this.packageName + "/" + resId).toString()
}

fun Activity.hideKeyboard() {
    // With nothing focused, a new unattached View stands in so the call still has a view to pass.
    hideKeyboard(currentFocus ?: View(this))
}

fun Context.hideKeyboard(view: View) {
    val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Lists the apps that handle a generic https VIEW intent and returns true at the first whose
 * package also resolves the Custom Tabs service; no apps or no match give false.
 */
fun Context.isChromeCustomTabSupported(): Boolean {
    val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com"))
    val packageManager = this.packageManager
    // Get all apps that can handle VIEW intents.
    val activitiesList = packageManager.queryIntentActivities(activityIntent, 0)
    for (info in activitiesList) {
        val serviceIntent = Intent()
        serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
        serviceIntent.setPackage(info.activityInfo.packageName)
        // Check if this package also resolves the Custom Tabs service.
        if (packageManager.resolveService(serviceIntent, 0) != null) {
            return true
        }
    }
    return false
}

fun Context.isConnected(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    return cm?.activeNetworkInfo?.isConnected ?: false
}

/**
 * Check valid dutch phone number
 */
fun String.isValidDutchPhoneNumber(): Boolean {
    // Accepts a +31, 0031 or 00-31 prefix (optionally followed by (0)) or a lone 0, then a nonzero
    // digit and eight more digits; e.g. 0612345678 and +31 6 12345678 both match.
    return this.matches("^((\\+|00(\\s|\\s?\\-\\s?)?)31(\\s|\\s?\\-\\s?)?(\\(0\\)[\\-\\s]?)?|0)[1-9]((\\s|\\s?\\-\\s?)?[0-9])((\\s|\\s?-\\s?)?[0-9])((\\s|\\s?-\\s?)?[0-9])\\s?[0-9]\\s?[0-9]\\s?[0-9]\\s?[0-9]\\s?[0-9]\$".toRegex())
}

fun String.isValidInternationalNumber(): Boolean {
    return this.matches("^\\+?\\(?[0-9]{1,3}\\)? ?-?[0-9]{1,3} ?-?[0-9]{3,5} ?-?[0-9]{4}( ?-?[0-9]{3})?".toRegex())
}

fun String.isValidPhoneNumberWithTightDutchCheck(): Boolean {
    if (this.isValidDutchPhoneNumber())
        return true
    // Inputs with these prefixes have already failed the Dutch pattern, so they are rejected
    // rather than passed to the looser international pattern, which e.g. 061234567890 would match.
    if (this.startsWith("06") || this.startsWith("+316") || this.startsWith("00316")) {
        return false
    }

    return this.isValidInternationalNumber()
}

val Context.isWifiConnected: Boolean get() {
    if (!this.isConnected()) {
        return false
    }

    // Beyond an active connection, the Wi-Fi network info must also exist and be in the CONNECTED
    // state.
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    return connectivityManager?.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null &&
            connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)!!.state == android.net.NetworkInfo.State.CONNECTED
}

fun String.removeWhiteSpaces(): String {
    return this.replace("\\s+".toRegex(), "")
}

fun View.setBackgroundColorAnimated(newColor: Int) {
    // Any background other than a ColorDrawable starts from the target colour at zero alpha, so
    // the view fades in. Each frame leaves a ColorDrawable behind, so a later call starts from the
    // last colour shown.
    val startColor = (this.background as? ColorDrawable)?.color ?: ColorUtils.setAlphaComponent(newColor, 0)

    val animation = ValueAnimator.ofArgb(startColor, newColor)
    animation.duration = 200
    animation.addUpdateListener { animator -> this.setBackgroundColor(animator.animatedValue as Int) }
    animation.start()
}

fun Snackbar.setIcon(
    context: Context,
    drawableRes: Int,
    colorRes: Int = R.color.transparent
): Snackbar {
    // If colorRes is fully transparent, SRC_ATOP tinting leaves the icon's own colours unchanged.
    val colorId = ContextCompat.getColor(context, colorRes)

    val drawable = ContextCompat.getDrawable(context, drawableRes)
    val size = context.resources.getDimensionPixelOffset(R.dimen.snackbar_icon_size)
    drawable?.run {
        setTint(colorId)
        setTintMode(PorterDuff.Mode.SRC_ATOP)
        // setCompoundDrawables uses these bounds as they are; without them the icon has zero size.
        setBounds(0, 0, size, size)
    }
    val textView = view.findViewById<TextView>(R.id.snackbar_text)
    textView.setCompoundDrawables(drawable, null, null, null)
    textView.compoundDrawablePadding =
        textView.resources.getDimensionPixelOffset(R.dimen.snackbar_icon_padding)

    return this
}

fun Activity.shareUrl(url: String) {
    val builder = ShareCompat.IntentBuilder.from(this)
        .setType("text/plain")
        .setText(url)
        .setChooserTitle(R.string.share_title)

    // startActivity throws ActivityNotFoundException if no app accepts the plain-text send intent.
    startActivity(builder.intent)
}

fun Activity.shareUrlAndTitle(title: String, url: String) {
    val shareText = String.format(getString(R.string.share_message_and_title), title, url)

    val builder = ShareCompat.IntentBuilder.from(this)
        .setType("text/plain")
        .setText(shareText)
        .setChooserTitle(R.string.share_title)

    startActivity(builder.intent)
}

fun View.showKeyboard() {
    // Focus comes first because the input method opens for the focused view.
    requestFocus()
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, 0)
}

inline fun android.view.animation.Animation.withEndAction(crossinline endAction: () -> Unit) {
    // Replaces any listener already set on the animation; the lambda is crossinline because it
    // runs inside the anonymous listener.
    this.setAnimationListener(object : android.view.animation.Animation.AnimationListener {
        override fun onAnimationRepeat(animation: android.view.animation.Animation?) {
            // do nothing
        }

        override fun onAnimationEnd(animation: android.view.animation.Animation?) {
            endAction()
        }

        override fun onAnimationStart(animation: android.view.animation.Animation?) {
            // do nothing
        }
    })
}

fun RequestBuilder<*>.withRoundedCorners(): RequestBuilder<out Any> {
    // Applies Glide's RoundedCorners with a 10-pixel radius.
    return this.apply(transform(RoundedCorners(10)))
}

fun Boolean.booleanToInt() = if (this) 1 else 0

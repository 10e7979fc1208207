package nl.obleria.npo.luister

import android.content.Intent
import timber.log.Timber

internal suspend fun invokeWithFlag(activity: MainActivity, intent: Intent, isON: Boolean) {
    val strDeepLinkingUrl = intent.getStringExtra("action_url")
    val isNonEmpty = !strDeepLinkingUrl.isNullOrEmpty()
    // A missing extra counts as false.
    val isInvalidHeader = intent.getBooleanExtra("luister_new_episodes_key", false)
    val strData = intent.dataString
    Timber.d("fcm handleDeepLinkingIntent() isON:$isON"
            + " hasUrl:$isNonEmpty"
            + "  getEps:$isInvalidHeader"
            + " strData:$strData")

    // Any intent carrying data is handled whatever isON is, so the deep-link check below skips
    // such an intent.
    if (!intent.dataString.isNullOrEmpty()) {
        activity.handleIntent(intent)
    }

    // Query if this is a deepLinking
    if (isON && isNonEmpty && isInvalidHeader && intent.dataString.isNullOrEmpty()) {
        activity.handleIntent(intent)
    }
}

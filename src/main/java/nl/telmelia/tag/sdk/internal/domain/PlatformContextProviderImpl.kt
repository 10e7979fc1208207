/*
 * Supplies device and app details for each tag event. Screen size, density and a user-agent string
 * are computed once, when the provider is built, and kept in a template. Each request copies that
 * template with the orientation read fresh from the current configuration. The user agent combines
 * package, app version, device maker and model and Android release, with fallback values when
 * package info cannot be found.
 */
package nl.telmelia.tag.sdk.internal.domain

import android.content.Context
import android.content.res.Configuration
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import nl.telmelia.tag.sdk.internal.domain.model.PlatformContext
import nl.telmelia.tag.sdk.internal.domain.model.ScreenOrientation

internal class PlatformContextProviderImpl(
    private val context: Context
) : PlatformContextProvider {

    /**
     * PORTRAIT is only a placeholder; providePlatformContext always overwrites orientation. Size
     * and density stay as they were at construction, even if the display later changes.
     */
    private val initialPlatformContext = with(context.resources.displayMetrics) {
        PlatformContext(
            screenHeight = heightPixels,
            screenWidth = widthPixels,
            screenDensity = density,
            screenOrientation = ScreenOrientation.PORTRAIT,
            userAgent = getUserAgent(),
            tagSdkVersion = "2.0.0"
        )
    }

    private fun getScreenOrientation(): ScreenOrientation {
        val orientation = context.resources.configuration.orientation
        // Only ORIENTATION_LANDSCAPE maps to LANDSCAPE; portrait, square and undefined all report
        // PORTRAIT.
        return if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ScreenOrientation.LANDSCAPE
        } else {
            ScreenOrientation.PORTRAIT
        }
    }

    private fun getUserAgent(): String {
        val packageName = context.packageName
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val platformVersion = Build.VERSION.RELEASE
        val sdkLevel = Build.VERSION.SDK_INT

        // Get the app version information
        val packageInfo: PackageInfo?
        var applicationVersionCode: Long
        var applicationVersionName: String
        try {
            packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // From API 28 (P) the long version code is used; older devices widen the int
            // versionCode to Long.
            applicationVersionCode = if (sdkLevel >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toLong()
            }
            applicationVersionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // If the own package is not found, the user agent reads e.g.
            // "com.example.app/unknown(-1) ...".
            applicationVersionCode = UNKNOWN_VERSION_CODE
            applicationVersionName = UNKNOWN_VERSION_NAME
        }

        // Example: "com.example.app/1.4(14) (Maker; Model; Android 14 SDK 34)
        // nl.telmelia.tag.sdk/2.0.0". The SDK version here must match tagSdkVersion.
        return "$packageName/$applicationVersionName($applicationVersionCode) " +
                "($manufacturer; $model; Android $platformVersion SDK $sdkLevel) " +
                "nl.telmelia.tag.sdk/2.0.0"
    }

    /**
     * Each call returns a new copy, so callers never share or alter the stored template.
     */
    override fun providePlatformContext(): PlatformContext {
        return initialPlatformContext.copy(
            screenOrientation = getScreenOrientation()
        )
    }

    companion object {
        private const val UNKNOWN_VERSION_CODE: Long = -1
        private const val UNKNOWN_VERSION_NAME = "unknown"
    }
}

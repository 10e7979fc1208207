/*
 * Sets up the process at startup. Before the component exists, onCreate configures feature flags,
 * foreground tracking, RxJava error handling, Cast, logging, Crashlytics and a wrapped HTTPS
 * hostname verifier. It then builds the app-wide component and injects itself. The steps that
 * follow set up analytics, the message component, player position storage and night mode, and
 * start a one-off bookmark migration in the background. The component is stored in the companion
 * and also returned by getSystemService for a key equal to AppComponent's class name, so any code
 * holding a Context can reach it.
 */
package nl.obleria.npo

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import analytics.events.EventTracker
import analytics.events.TrackerHolder
import analytics.events.model.Panel
import analytics.events.model.Target
import app.tracking.analytics.AtInternetTracker
import app.tracking.analytics.Site
import app.tracking.topspin.Environment2
import app.tracking.topspin.EventForwarder
import com.dratarel.esap.player.position.PlayerPositionStorage
import com.google.android.gms.cast.framework.CastContext
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.initialize
import com.uber.rxdogtag.RxDogTag
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.security.cert.X509Certificate
import javax.inject.Inject
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import javax.security.auth.x500.X500Principal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.obleria.npo.analytics.util.AnalyticsEnvironment
import nl.obleria.npo.analytics.util.getEnvironment
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.di.AppModule
import nl.obleria.npo.environment.FeatureFlags
import nl.obleria.npo.environment.RuntimeOptions
import nl.obleria.npo.luister.ApplicationLifecycleObserver
import nl.obleria.npo.luister.R
import nl.obleria.npo.util.logging.CrashlyticsLogTree
import nl.prinerio.player.plugin.cast.CastAppIdProvider
import timber.log.Timber

open class NpoApplication : Application(), CastAppIdProvider {
    companion object {
        @JvmStatic
        lateinit var appComponent: AppComponent
            /**
             * Only this class assigns it; reading it before onCreate has run throws
             * UninitializedPropertyAccessException.
             */
            private set
    }

    @Inject
    lateinit var preferenceService: PreferenceService

    /**
     * The key must be the fully qualified name, "nl.obleria.npo.AppComponent"; every other name
     * goes to the platform lookup.
     */
    override fun getSystemService(name: String): Any? {
        return if (AppComponent::class.java.name == name) {
            appComponent
        } else super.getSystemService(name)
    }

    override fun onCreate() {
        super.onCreate()
        FeatureFlags.initialize(this, RuntimeOptions(false))
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            ApplicationLifecycleObserver(applicationContext)
        )
        // With a handler installed, errors RxJava cannot deliver end up here and are logged; an
        // UndeliverableException is unwrapped so the log shows its cause.
        RxJavaPlugins.setErrorHandler { exception ->
            Timber.e(
                if (exception is UndeliverableException) exception.cause else exception,
                "Error passed to Rx Java Plugin"
            )
        }
        RxDogTag.install()
        initCastContext()
        Timber.plant(CrashlyticsLogTree())
        Firebase.initialize(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        // The platform default is captured before it is replaced, so the wrapper can delegate to
        // it. The replacement affects HTTPS connections opened after this point.
        val defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
        HttpsURLConnection.setDefaultHostnameVerifier(PodcastHostnameVerifier(defaultHostnameVerifier))

        appComponent = AppComponent2.builder().setAppModule(AppModule(this)).build()
        appComponent.inject(this)
        initAnalytics()
        initMessageComponent()
        // The number 250 is passed as given.
        PlayerPositionStorage.initialize(applicationContext, 250)
        applyNightMode()

        migrateOldBookmarks()
    }

    override fun getCastReceiverAppId(): String {
        return getString(R.string.npo_player_cast_receiver_app_id)
    }

    /**
     * Maps the stored theme string to a night mode by comparing it with entries of theme_options,
     * which must have at least three items. Index 1 gives light and index 2 gives dark. Anything
     * else, including the default index 0, falls to the else branch: above API 28 it follows the
     * system, and on API 28 or lower it uses auto battery.
     */
    private fun applyNightMode() {
        val sharedPreferences =
            applicationContext.getSharedPreferences("default_preferences", MODE_PRIVATE)
        val resources = applicationContext.resources
        val themeOptions = resources.getStringArray(R.array.theme_options)
        val themeSetting = sharedPreferences.getString("LUISTER_THEME_SETTING", themeOptions[0])
        var nightMode: Int
        when (themeSetting) {
            themeOptions[1] -> nightMode = AppCompatDelegate.MODE_NIGHT_NO
            themeOptions[2] -> nightMode = AppCompatDelegate.MODE_NIGHT_YES
            else -> {
                nightMode =
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM else AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
            }
        }
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }

    private fun initMessageComponent() {
        appComponent.messageComponent
    }

    private fun initAnalytics() {
        val builder = EventTracker.builder(this)

        // Only PRODUCTION reaches the production site; BETA is treated as DEV here but as PREPROD
        // for the forwarder below.
        val site = when (getEnvironment()) {
            AnalyticsEnvironment.PRODUCTION -> Site.PROD
            else -> Site.DEV
        }
        val atInternetTracker = AtInternetTracker.Builder(site)
            .build()

        val environment = when (getEnvironment()) {
            AnalyticsEnvironment.PRODUCTION -> Environment2.PROD
            AnalyticsEnvironment.BETA -> Environment2.PREPROD
            else -> Environment2.DEV
        }
        builder.setPlugins(
            atInternetTracker,
            EventForwarder
                .Builder(environment)
                .build()
        )

        val eventTracker = builder.build()
        eventTracker.eventContext.apply {
            channel = getString(R.string.tellerplan_merk)
            // The resource must parse as an integer; otherwise parseInt throws
            // NumberFormatException during startup.
            priority = Integer.parseInt(getString(R.string.tellerplan_merk_id))
            reason = Panel.PORTAL
            destination = Target.APP
            brand = "1.4.0"
        }

        TrackerHolder.setInstance(eventTracker)
        eventTracker.trackLifecycle(this)
    }

    /**
     * Replaces the `podcast_` prefix of the stored bookmarks with the current podcast id prefix.
     * Runs only once; afterwards the migration flag is set.
     */
    private fun migrateOldBookmarks(): Unit {
        // The flag is set only after the rewritten set is saved, so if the process stops earlier
        // the migration runs again on the next start.
        if (preferenceService.isBookmarkMigrationHasRun) return

        // The work runs on the IO dispatcher inside the process lifecycle scope, so onCreate
        // returns before the bookmarks are rewritten.
        ProcessLifecycleOwner.get().lifecycle.coroutineScope.launch {
            withContext(Dispatchers.IO) {
                preferenceService.bookmarks = preferenceService.bookmarks.map {
                    if (it.startsWith("podcast_")) {
                        // replace changes every "podcast_" in the string, not just the prefix;
                        // "podcast_42" becomes AppConfig.podcastIdPrefix followed by "42". Entries
                        // that end up equal collapse in toSet.
                        it.replace("podcast_", AppConfig.podcastIdPrefix)
                    } else {
                        it
                    }
                }.toSet()
                preferenceService.isBookmarkMigrationHasRun = true
            }
        }
    }

    fun initCastContext() {
        // Initialises the cast context early; if Cast is unavailable the failure is only logged.
        try {
            CastContext.getSharedInstance(applicationContext)
        } catch (elle: Exception) {
            Timber.e(elle, "Unable to determine if CastApi is available.")
        }
    }

    override fun startForegroundService(service: Intent): ComponentName? {
        // Every foreground service start is logged and reported as a warning.
        Timber.d("Foreground Service started")
        // The exception is only created to carry a stack trace into the warning; it is not thrown,
        // and the service still starts.
        Timber.w(IllegalAccessException("An application component has started a foreground service"))
        return super.startForegroundService(service)
    }

    /**
     * Wraps another verifier and always asks it first. Only when that verifier rejects the exact
     * host "podcast.broadcast.example" does this one read the first peer certificate. It accepts
     * the host if that certificate's common name is one of two exact strings; in every other case
     * it returns the wrapped result unchanged.
     */
    class PodcastHostnameVerifier(private val originalVerifier: HostnameVerifier) : HostnameVerifier {

        override fun verify(hostname: String?, session: SSLSession?): Boolean {
            val verify = originalVerifier.verify(hostname, session)
            Timber.d("Verifying hostname: $hostname, result: $verify")
            if (!verify && hostname == "podcast.broadcast.example") {
                Timber.d("Hostname is for podcasts, and verification failed. We check the certs ourselves...")
                val certificate = session?.peerCertificates?.first() as? X509Certificate
                val cn = extractCommonName(certificate)
                // This is a plain, case-sensitive string comparison, so the leading "*" is matched
                // literally and not as a wildcard.
                if (cn == "*.broadcast.example" || cn == "podcast.broadcast.example") {
                    Timber.d("Looks fine to me, you shall pass.")
                    return true
                }
            }
            return verify
        }

        /**
         * Splits the RFC 2253 subject at every ',' or '+' not escaped by a backslash, and returns
         * the text after "CN=" in the first attribute that starts with it, ignoring case. Escapes
         * are left in the returned value. For "CN=podcast.broadcast.example,O=Example", the comma
         * at index 28 closes the attribute "CN=podcast.broadcast.example", so the method returns
         * "podcast.broadcast.example".
         */
        private fun extractCommonName(certificate: X509Certificate?): String? {
            val principal = certificate?.subjectX500Principal?.getName(X500Principal.RFC2253) ?: return null
            var start = 0
            var escaped = false
            // The range includes principal.length; that extra pass skips the character checks and
            // processes the last attribute, which has no separator after it.
            for (i in 0..principal.length) {
                if (i < principal.length) {
                    val c = principal[i]
                    if (escaped) {
                        escaped = false
                        continue
                    }
                    if (c == '\\') {
                        escaped = true
                        continue
                    }
                    if (c != ',' && c != '+') {
                        continue
                    }
                }
                val attribute = principal.substring(start, i)
                if (attribute.startsWith("CN=", ignoreCase = true)) {
                    return attribute.substring("CN=".length)
                }
                // The next attribute starts just after the separator.
                start = i + 1
            }

            // Returned when there is no certificate or no attribute starts with "CN=".
            return null
        }
    }

}

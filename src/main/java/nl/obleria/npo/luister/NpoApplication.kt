/*
 * Prepares the app process when it starts: onCreate locks phones to portrait, then sets up the
 * runtime, a process lifecycle observer, RxJava error logging, Firebase, the analytics tag and
 * player, offline downloads, the night mode, Sentry and casting, in that order. initAnalytics
 * builds one tag and hands it to both the analytics service and the player initializer. The night
 * mode then tracks a stored preference for the life of the process, and Sentry's filter drops
 * events caused by a few exception types.
 */
package nl.obleria.npo.luister

import android.app.Activity
import android.app.Application
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import app.config.ApiConfig
import app.config.EnvironmentConfig
import app.di.BaseNpoApplication
import app.player.setup.CastManager
import app.player.setup.PlayerInitializer
import app.runtime.RuntimeInitializer
import app.runtime.RuntimeOptions

import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.initialize
import com.uber.rxdogtag.RxDogTag

import extensions.isTablet

import io.reactivex.plugins.RxJavaPlugins
import io.sentry.Hint
import io.sentry.SentryEvent
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

import logging.AppLogger

import nl.telmelia.player.library.domain.common.enums.Environment
import nl.telmelia.tag.sdk.NpoTag
import nl.telmelia.tag.sdk.PluginContext
import nl.telmelia.tag.sdk.TagPlugin
import nl.telmelia.tag.sdk.atinternet.ATInternetPlugin
import nl.telmelia.tag.sdk.govolteplugin.GovoltePlugin
import nl.obleria.npo.luister.data.model.DarkThemeOptions
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.data.service.DataStoreManager
import nl.obleria.npo.luister.player.DownloadService

class NpoApplication : BaseNpoApplication() {
    /**
     * Filled by injection; the theme coroutine reads it, and being lateinit it throws if read
     * before it is set.
     */
    @Inject
    lateinit var dataStoreManager: DataStoreManager

    /**
     * Receives npoTag in initAnalytics, so it has to be set before that call.
     */
    @Inject
    lateinit var analyticsService: AnalyticsService
    /**
     * Assigned only in initAnalytics; any read before that throws because it is lateinit.
     */
    lateinit var npoTag: NpoTag

    /**
     * Computed on first read, which is the player setup in initAnalytics: the staging config maps
     * to ACC, every other config to PROD.
     */
    private val playerEnvironment: Environment by lazy {
        when (ApiConfig.environment()) {
            EnvironmentConfig.StagingConfig -> Environment.ACC
            else -> Environment.PROD
        }
    }

    private fun initAnalytics() {
        // Throws NumberFormatException if the brand id resource is not a decimal integer, and that
        // propagates out of onCreate.
        val tagBrandId = Integer.parseInt(getString(R.string.analytics_brand_id))
        npoTag = NpoTag.builder()
            .withContext(this)
            .withBrand(getString(R.string.analytics_brand), tagBrandId)
            .withPlatform("app", "PLATFORM_ID")
            .withPluginsFactory { pluginContext: PluginContext -> createPlugins(pluginContext) }
            .withDebug(false)
            .build()
        // The same tag instance goes to the analytics service and the player, so both report
        // through one tag.
        analyticsService.assignNpoTag(npoTag)
        // The player gets the environment chosen above and no extra default headers.
        PlayerInitializer.initialize(
            context = this,
            environment = playerEnvironment,
            defaultHeaders = emptyList(),
            npoTag = npoTag
        )
    }

    /**
     * Builds the two tag plugins, each bound to the given context; the set type admits nulls but
     * none are added.
     */
    private fun createPlugins(pluginContext: PluginContext): Set<TagPlugin?> {
        return setOf(
            GovoltePlugin(
                pluginContext,
                "https://topspin.example/"
            ),
            ATInternetPlugin(pluginContext)
        )
    }

    /**
     * Function that is used to configure Sentry options
     */
    private fun configureSentry(options: SentryAndroidOptions) {
        // Every event passes through beforeSendFilter; a null result there makes Sentry drop the
        // event.
        options.beforeSend = SentryOptions.BeforeSendCallback { event, hint ->
            beforeSendFilter(event, hint)
        }
        options.enableAllAutoBreadcrumbs(true)
    }

    /**
     * Function that is used to filter some events
     */
    private fun beforeSendFilter(event: SentryEvent, hint: Hint): SentryEvent? {
        // An event with no exceptions yields an empty string below and is always sent.
        val exceptions = event.exceptions ?: emptyList()
        // Type names are joined with ", ", e.g. IOException and UnknownHostException give
        // "IOException, UnknownHostException", which the third check matches; substring matching
        // also catches names such as JobCancellationException.
        val exceptionTypes = exceptions.map { it.type }.joinToString()
        return if (exceptionTypes.contains("CancellationException") ||
            exceptionTypes.contains("ApolloNetworkException") ||
            exceptionTypes.contains("UnknownHostException")
        )
            null
        else
            event
    }

    override fun onCreate() {
        super.onCreate()

        // The tablet check is made on the application each time an activity is created, so every
        // activity on a non-tablet is forced to portrait.
        registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks { // disable landscape for everything except tablets
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (!this@NpoApplication.isTablet()) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }

            // These callbacks are required by the interface but do nothing.
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })


        RuntimeInitializer.initialize(
            application = this, runtimeOptions = RuntimeOptions(false)
        )

        ProcessLifecycleOwner.get().lifecycle
            .addObserver(ApplicationLifecycleObserver(applicationContext))
        // Errors RxJava cannot deliver to a subscriber are logged here instead of going to
        // RxJava's default handling, which rethrows them.
        RxJavaPlugins.setErrorHandler { exception: Throwable ->
            AppLogger.error(
                exception,
                "Error passed to Rx Java Plugin"
            )
        }
        // Adds the subscribe site to stack traces of errors raised in Rx chains.
        RxDogTag.install()
        Firebase.initialize(this)
        initAnalytics()
        // Tells the player which service class runs offline downloads.
        PlayerInitializer.OfflineProvider.setDownloadServiceClass(DownloadService::class.java)
        enableThemeSetting()

        initSentry()
        CastManager.initialize()
    }

    private fun enableThemeSetting() {
        // Runs in the process lifecycle scope, so it collects for as long as the process lives;
        // distinctUntilChanged skips repeats of the same setting.
        ProcessLifecycleOwner.get().lifecycleScope
            .launch {
                dataStoreManager.getThemeSetting().distinctUntilChanged()
                    .collectLatest { selectedNightMode ->
                        AppCompatDelegate.setDefaultNightMode(
                            when (selectedNightMode) {
                                DarkThemeOptions.OFF -> AppCompatDelegate.MODE_NIGHT_NO
                                DarkThemeOptions.ON -> AppCompatDelegate.MODE_NIGHT_YES
                                else -> if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                                else AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
                            }
                        )
                    }
            }
    }

    private fun initSentry() {
        // configureSentry adjusts the options before Sentry starts, so the filter applies from the
        // first event.
        SentryAndroid.init(this) { options: SentryAndroidOptions ->
            configureSentry(options)
        }
    }
}

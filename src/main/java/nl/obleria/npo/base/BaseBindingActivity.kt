/*
 * Provides a data-binding base activity that inflates the subclass layout in onCreate, keeps the
 * binding for the activity's lifetime and unbinds it in onDestroy. The shared view models, the
 * preference and tracking services and the tablet checks are created lazily on first access, so
 * subclasses can use them from onCreate onwards. Orientation is set before super.onCreate, based
 * on the screen diagonal and a tablet resource flag. The options menu adds an audio output button
 * whose icon follows the cast connection state and which opens AudioOutputActivity when tapped.
 * Every onActivityResult is republished on the activityResults stream.
 */
package nl.obleria.npo.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.atinternet.tracker.ATInternet
import com.atinternet.tracker.Debugger
import com.google.android.gms.cast.framework.IntroductoryOverlay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import nl.obleria.npo.AppComponent
import nl.obleria.npo.audio_output.AudioOutputActivity
import nl.obleria.npo.cast.CastViewModel
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.download.DownloadViewModel
import nl.obleria.npo.download.DownloadViewModelFactory
import nl.obleria.npo.environment.FeatureFlags
import nl.obleria.npo.environment.TestSetting
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.mini.OnDemandMiniPlayerViewModel
import nl.obleria.npo.player.model.OnDemandNpoPlayerViewModel
import nl.obleria.npo.util.binding.LifecycleBindingComponent

abstract class BaseBindingActivity<B : ViewDataBinding> : AppCompatActivity() {
    /**
     * Assigned in onCreate; because it is lateinit, reading it before then throws.
     */
    protected lateinit var binding: B

    @get:LayoutRes
    protected abstract val layoutResId: Int

    private val isTabletLazy = lazy {
        resources.getBoolean(R.bool.is_tablet)
    }

    private val atInternetTrackerLazy = lazy { ATInternet.getInstance().getDefaultTracker() }

    /**
     * Built through the app component's factory on first access and scoped to this activity's
     * ViewModelStore.
     */
    private val onDemandPlayerViewModelLazy = viewModels<OnDemandNpoPlayerViewModel> { appComponent.viewModelFactory() }

    private val castViewModelLazy = viewModels<CastViewModel> { appComponent.viewModelFactory() }

    /**
     * Download state uses its own factory, which is given this activity twice, instead of the app
     * component's factory.
     */
    private val downloadStateViewModelLazy = viewModels<DownloadViewModel> { DownloadViewModelFactory(this, this) }

    private val preferenceServiceLazy = lazy { PreferenceService(this) }

    private val analyticsServiceLazy = lazy { TrackingManager(this) }

    // Screens with a diagonal of 8 inch or more count as large tablets
    private val isLargeTabletLazy = lazy { computeScreenDiagonal >= 8.0 || resources.getBoolean(R.bool.is_tablet) }

    /**
     * A PublishRelay never terminates and delivers a result only to subscribers present when it
     * arrives, so late subscribers miss earlier results.
     */
    private val activityResultsSubject = PublishRelay.create<BaseActivityResult>()

    /**
     * Looked up on each access through the application context's getSystemService under the
     * AppComponent class name; the cast fails if that lookup returns anything else.
     */
    protected val appComponent: AppComponent
        get() = applicationContext.getSystemService(AppComponent::class.java.name) as AppComponent

    private val onDemandPlayerViewModel by onDemandPlayerViewModelLazy

    protected val downloadStateViewModel by downloadStateViewModelLazy

    val castViewModel by castViewModelLazy

    internal val preferenceService by preferenceServiceLazy
    val analyticsService by analyticsServiceLazy

    private val atInternetTracker by atInternetTrackerLazy

    private val isLargeTablet by isLargeTabletLazy
    val isTablet by isTabletLazy

    val activityResults: Observable<BaseActivityResult> = activityResultsSubject

    // Screen diagonal in inches
    private val computeScreenDiagonal: Double
        get() {
            val dm = DisplayMetrics()
            this.windowManager.defaultDisplay.getMetrics(dm)
            // Physical size per axis in inches: for example, 1080 px at 400 xdpi is 2.7 in and
            // 1920 px at 400 ydpi is 4.8 in, which gives a diagonal of about 5.5 in, below the
            // large-tablet threshold.
            val y = dm.heightPixels / dm.ydpi
            val x = dm.widthPixels / dm.xdpi
            return Math.sqrt((x * x + y * y).toDouble())
        }

    abstract fun shouldShowAudioOutputButton(): Boolean

    private fun observeAudioOutputButton(menu: Menu?) {
        // Returns without observing when the menu is null or has no audio output item.
        val audioOutputMenu = menu?.findItem(R.id.audio_output_button) ?: return
        castViewModel.devicesAvailable.observe(this, Observer { available ->
            if (available == true && audioOutputMenu.isVisible) {

                // The overlay is posted 200 ms later and is shown only while cast is not yet
                // enabled; enabling cast first makes later emissions skip the overlay.
                binding.root.postDelayed({
                    if (!castViewModel.isCastEnabled()) {
                        castViewModel.setCastEnabled(true)
                        IntroductoryOverlay.Builder(
                                this@BaseBindingActivity, audioOutputMenu)
                                .setTitleText(R.string.sonos_cast_tutorial_title)
                                .setOverlayColor(R.color.luister_orange_alpha_90)
                                .setSingleTime()
                                .build()
                                .show()
                    }
                }, 200L)
            }
        })
    }

    private fun inflateAudioOutputMenu(menu: Menu?) {
        menuInflater.inflate(R.menu.menu_audio_output_luister, menu)

        // Swaps the button to the active icon while connected; the item is looked up again on each
        // emission.
        castViewModel.connected.observe(this, Observer {
            val drawableRes = if (it) {
                R.drawable.ic_audio_ouput_icon_luister_active_orange
            } else {
                R.drawable.ic_audio_ouput_icon_luister
            }
            val audioOutputButton = menu?.findItem(R.id.audio_output_button)
            audioOutputButton?.icon = ContextCompat.getDrawable(this, drawableRes)

        })
        // The button and its icon updates are added for every subclass, but only subclasses that
        // opt in get the introductory overlay.
        if (shouldShowAudioOutputButton()) {
            observeAudioOutputButton(menu)
        }
    }

    /**
     * The mini player shares this activity's download and player view models and its services; its
     * first argument is null.
     */
    fun createMiniPlayer(): OnDemandMiniPlayerViewModel =
            OnDemandMiniPlayerViewModel(
                    null,
                    downloadStateViewModel, onDemandPlayerViewModel, preferenceService, analyticsService, this
            )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Calls super first, then republishes every result unfiltered, including cancelled ones,
        // to activityResults subscribers.
        activityResultsSubject.accept(BaseActivityResult(requestCode, resultCode, data))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requested before super.onCreate; lockOrientation reads isLargeTablet, which triggers the
        // screen measurement and the resource lookup.
        lockOrientation()
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutResId, LifecycleBindingComponent(lifecycle))

        // Creating the debugger also triggers the lazy creation of the tracker.
        if (FeatureFlags.isEnabled(TestSetting.SHOW_TRACKING_DEBUG)) {
            Debugger.create(this, atInternetTracker)
        }

        // Both window flag changes are needed for statusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.black)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        inflateAudioOutputMenu(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the binding stays usable during subclass teardown that
        // happens before the super call.
        binding.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.audio_output_button -> {
                // Only the audio output item is handled here; every other item falls through to
                // super.
                val intent = Intent(this, AudioOutputActivity::class.java)
                startActivity(intent)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    protected open fun lockOrientation() {
        // This is open and runs before super.onCreate. Large tablets may rotate freely, and
        // everything else is locked to portrait in either direction, following the sensor.
        requestedOrientation = when {
            isLargeTablet -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            else -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }
}

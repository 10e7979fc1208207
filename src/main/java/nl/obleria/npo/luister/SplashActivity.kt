/*
 * Keeps the system splash screen visible while it reads from the data store whether onboarding was
 * shown, then picks the next activity. The choice waits until at least 2500 ms have passed since
 * onCreate, measured from startTime. It is posted to the destination LiveData, whose observer
 * starts the chosen activity with any push extras and finishes this one. keepSplash links the two:
 * the splash stays up while it is true, and openDestination clears it just before posting.
 */
package nl.obleria.npo.luister

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ActivitySplashBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.AppLogger
import nl.obleria.npo.luister.data.service.DataStoreManager
import nl.obleria.npo.luister.onboarding.OnboardingActivity
import java.time.Instant
import java.time.temporal.ChronoUnit
import javax.inject.Inject

@SuppressLint("CustomSplashScreen")
class SplashActivity : SplashActivityBase() {
    @Inject
    lateinit var dataStoreManager: DataStoreManager

    private lateinit var binding: ActivitySplashBinding
    /**
     * Starts as null, which the observer skips; only openDestination sets a real option.
     */
    private val destination = MutableLiveData<OnboardingOption?>(null)

    private var keepSplash = true

    /**
     * Reset in onCreate, so the wait is measured from activity creation rather than object
     * construction.
     */
    private var startTime = Instant.now()

    override fun onCreate(savedInstanceState: Bundle?) {
        startTime = Instant.now()
        // Installed before super.onCreate, as the splash screen library requires.
        val splashScreen: SplashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupSystemBars()
        // Checked repeatedly by the splash screen; it stays until openDestination sets keepSplash
        // to false.
        splashScreen.setKeepOnScreenCondition { keepSplash }
        determineDestination()
        // Observed with this activity as lifecycle owner, so a value posted while the activity is
        // stopped is delivered once it starts again.
        destination.observe(this) { optionEnum ->
            optionEnum?.let {
                val activityClass: Intent = when (optionEnum) {
                    OnboardingOption.PUSH -> {
                        Intent(this, MainActivity::class.java).apply {
                            putExtra("action_url", intent.getStringExtra("action_url"))
                            // The push service puts the flag as a Boolean; a missing extra gives
                            // false.
                            putExtra(
                                "luister_new_episodes_key",
                                intent.getBooleanExtra("luister_new_episodes_key", false)
                            )
                        }
                    }

                    OnboardingOption.MAIN -> Intent(this, OnboardingActivity::class.java)
                    OnboardingOption.NONE -> Intent(this, MainActivity::class.java)
                }
                startActivity(activityClass)
                finish()
            }
        }
    }
    private fun determineDestination()  {
        lifecycleScope.launch {
            val isOnboardingShown = dataStoreManager.isOnboardingShown().first()
            val pushActionUrl = intent.getStringExtra("action_url")
            // Time left until 2500 ms after startTime. If the data store answers 800 ms after
            // onCreate this is 1700; if it answers after 3000 ms it is -500.
            val minDurationHasPassed = 2500 - ChronoUnit.MILLIS.between(startTime, Instant.now())
            // A negative remainder becomes 0, so the handler runs at once.
            val delay = if(minDurationHasPassed < 0 ) 0L else minDurationHasPassed
            AppLogger.passMessage("Delay $delay ms")
            // Runs openDestination on the main thread after the delay, the same thread on which
            // keepSplash is read.
            Handler(Looper.getMainLooper()).postDelayed({
                openDestination(pushActionUrl, isOnboardingShown)
            }, delay)
        }
    }

    private fun openDestination(pushActionUrl: String?, isOnboardingShown: Boolean) {
        keepSplash = false
        destination.postValue(
            when {
                // A non-empty push URL wins over the onboarding flag, so a push opens MainActivity
                // even before onboarding is done. With an empty or missing URL, onboarding not yet
                // shown leads to OnboardingActivity.
                !pushActionUrl.isNullOrEmpty() -> OnboardingOption.PUSH
                !isOnboardingShown -> OnboardingOption.MAIN
                else -> OnboardingOption.NONE
            }
        )
    }

    private fun setupSystemBars() {
        // Let the content be laid out behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = ViewCompat.getWindowInsetsController(binding.root)
        windowInsetsController?.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        windowInsetsController?.hide(WindowInsetsCompat.Type.systemBars())
    }

    companion object
}

package nl.obleria.npo.luister

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import nl.obleria.npo.base.BaseBindingActivity
import nl.obleria.npo.databinding.LottieBaseBinding
import nl.obleria.npo.luister.onboarding.LuisterOnboardingActivity

/**
 * This activity inflates a lottie animation view that shows an short intro loading animation. When onCreate is called we wait for
 * 25 milliseconds (the duration of one frame in 40fps) and start the animation on the main thread.
 *
 * When the animation ends, or when the view is clicked, we start the next activity and finish this one.
 */
class LuisterStartUpActivity : BaseBindingActivity<LottieBaseBinding>() {
    private var newEpisodes = false

    override val layoutResId: Int = R.layout.activity_luister_start_up

    override val transitionEnabled: Boolean = true

    /**
     * Carries the chosen target activity and optional url, so both launch paths put the same
     * extras on the next intent.
     */
    private inner class DelayedStarter(private val context: Context, private val clazz: Class<*>, private val url: String?) : Runnable {
        private inner class SkipClickListener : View.OnClickListener {
            override fun onClick(view: View) {
                overridePendingTransition(R.anim.fade_in, R.anim.no_anim)
                val intent = Intent(context, clazz)
                intent.putExtra(EXTRA_NEW_EPISODES, newEpisodes)
                if (url != null) {
                    intent.putExtra(ACTION_URL, url)
                }
                startAndFinish(intent)
            }
        }

        override fun run() {
            val window = window
            window.statusBarColor = ContextCompat.getColor(context, android.R.color.transparent)
            // A click on the root skips the intro. It builds the same intent as the animation end,
            // so keep the extras of both paths in sync.
            binding.root.setOnClickListener(SkipClickListener())
            animateAndLaunch(context, clazz, url)
        }
    }

    private fun animateAndLaunch(context: Context, clazz: Class<*>, url: String?) {
        binding.lottieView.apply {
            // At 1.5 times speed the intro lasts two thirds of its authored length, e.g. 3 s
            // becomes 2 s.
            speed = 1.5f
            s()
            g(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    overridePendingTransition(R.anim.fade_in, R.anim.no_anim)
                    val intent = Intent(context, clazz)
                    intent.putExtra(EXTRA_NEW_EPISODES, newEpisodes)
                    if (url != null) {
                        intent.putExtra(ACTION_URL, url)
                    }
                    startAndFinish(intent)
                }
            })
        }
    }

    private fun startAndFinish(intent: Intent) {
        if (isFinishing) return
        startActivity(intent)
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        // The push service puts the flag as a Boolean; a missing extra leaves it false.
        newEpisodes = intent.getBooleanExtra(EXTRA_NEW_EPISODES, false)

        val actionUrl = intent.getStringExtra(ACTION_URL)
        val nextActivity = if (preferenceService.shouldShowOnboarding())
            LuisterOnboardingActivity::class.java
        else
            LuisterMainActivity::class.java

        // Posting on the decor view runs the starter on the main thread after DELAY_MILLIS, once
        // onCreate has returned.
        window.decorView.postDelayed(DelayedStarter(this, nextActivity, actionUrl), DELAY_MILLIS)
        super.onCreate(bundle)
    }

    companion object {
        private const val DELAY_MILLIS: Long = 25
        private const val EXTRA_NEW_EPISODES = "luister_new_episodes_key"
        private const val ACTION_URL = "action_url"
    }
}

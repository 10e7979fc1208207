/*
 * Runs the portrait-only onboarding screen: a pager of steps drives an image switcher and a
 * tab-style page indicator. The skip button leads straight into the main activity. The login and
 * register buttons hand off to the login view model, whose state is collected while the activity
 * is started; a successful login then leads into the main activity too. Every button click sends
 * an analytics event labelled with the current step number and title.
 */
package nl.obleria.npo.luister.onboarding

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import analytics.events.AnalyticsEvent2 as AnalyticsEvent
import analytics.events.ChapterPageEvent
import app.ui.binding.OnboardingActivityBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.MainActivity
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.analytics.ViewControllerRecreationState
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.data.service.DataStoreManager
import nl.obleria.npo.luister.data.service.FirebaseTopicSubscriptionManager
import nl.obleria.npo.luister.loginregister.LoginRegisterModalViewModel

class OnboardingActivity : BaseOnboardingActivity() {

    @Inject
    lateinit var dataStoreManager: DataStoreManager

    @Inject
    lateinit var firebaseTopicSubscriptionManager: FirebaseTopicSubscriptionManager

    @Inject
    lateinit var analyticsService: AnalyticsService

    private lateinit var binding: OnboardingActivityBinding
    private lateinit var viewControllerRecreationState: ViewControllerRecreationState
    private val loginViewModel: LoginRegisterModalViewModel by viewModels()

    /**
     * Single page context shared by every trackEvent and trackPageView call on this screen.
     */
    private val pageContext: ChapterPageEvent by lazy { ChapterPageEvent.OnboardingIndex }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = OnboardingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Created before setupTracking, which uses it; every setup call below also needs binding
        // to be inflated first.
        viewControllerRecreationState = ViewControllerRecreationState(this)

        setupWindowInsets()
        setupViewPager()
        setupObservers()
        setupButtons()
        setupTracking()
    }

    /**
     * Shared exit path, reached from the skip button and from the observer after a login. It
     * starts the main activity, stores that onboarding was shown, turns on notification
     * preferences and topic subscriptions, and then finishes so Back does not return here.
     */
    private fun launchMainActivity() {
        val homeScreenIntent = Intent(this, MainActivity::class.java)
            .putExtra("PREVIOUS_ACTIVITY_KEY", "ONBOARDING_ACTIVITY")
        startActivity(homeScreenIntent)

        dataStoreManager.setOnboardingShown(true)
        dataStoreManager.setNotificationsAllowed(true)
        dataStoreManager.setPushNotificationsForNewEpisodes(true)

        firebaseTopicSubscriptionManager.resubscribeFromOldToNewTopics()
        firebaseTopicSubscriptionManager.subscribeToDefaultTopics(true)

        finish()
    }

    private fun setupWindowInsets() {
        // Lets the layout draw behind the system bars, so insets are passed on by hand below.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Forwards the insets to each child rather than letting the root consume them.
        binding.mainLayout.setOnApplyWindowInsetsListener { v, insets ->
            applyInsetsToChildren(v, insets)
        }
    }

    /**
     * Expects v to be a ViewGroup; the insets are returned unchanged after every child has
     * received them.
     */
    private fun applyInsetsToChildren(v: View, insets: WindowInsets): WindowInsets {
        val parent = v as ViewGroup
        for (i in 0 until parent.childCount) {
            parent.getChildAt(i).dispatchApplyWindowInsets(insets)
        }

        return insets
    }

    private fun setupButtons() {
        // Indexed by the pager's current position, so the pager must not show more pages than
        // these three titles.
        val onboardingChapterTitlesAndEvents = arrayListOf(
            getString(R.string.onboarding_step_1_title),
            getString(R.string.onboarding_step_2_title),
            getString(R.string.onboarding_step_3_title),
        )
        binding.skipButton.setOnClickListener {
            onNextClicked(onboardingChapterTitlesAndEvents, it)
        }
        binding.loginButton.setOnClickListener {
            onSkipClicked(onboardingChapterTitlesAndEvents, it)
        }
        binding.registerButton.setOnClickListener {
            onGetStartedClicked(onboardingChapterTitlesAndEvents, it)
        }
    }

    private fun onNextClicked(
        onboardingChapterTitlesAndEvents: ArrayList<String>,
        view: View,
    ) {
        launchMainActivity()
        // The label is position + 1, a dash and the step's title; for example, on the second page
        // (currentItem 1) it becomes "2-" followed by the step 2 title.
        analyticsService.trackEvent(
            pageContext,
            AnalyticsEvent.OnboardingSkipEvent(
                "${(binding.stepPager.currentItem + 1)}-${onboardingChapterTitlesAndEvents[binding.stepPager.currentItem]}"
            ),
        )
    }

    private fun onSkipClicked(
        onboardingChapterTitlesAndEvents: ArrayList<String>,
        view: View,
    ) {
        // Marks loading right after starting the login; the observer clears it once the state
        // reports a logged-in user who should navigate.
        loginViewModel.onLoginClicked()
        loginViewModel.setLoading(true)
        analyticsService.trackEvent(
            pageContext,
            AnalyticsEvent.OnboardingLoginEvent("${(binding.stepPager.currentItem + 1)}-${onboardingChapterTitlesAndEvents[binding.stepPager.currentItem]}"),
        )
    }

    private fun onGetStartedClicked(
        onboardingChapterTitlesAndEvents: ArrayList<String>,
        view: View,
    ) {
        loginViewModel.onRegisterClicked()
        loginViewModel.setLoading(true)
        analyticsService.trackEvent(
            pageContext,
            AnalyticsEvent.OnboardingRegisterEvent("${(binding.stepPager.currentItem + 1)}-${onboardingChapterTitlesAndEvents[binding.stepPager.currentItem]}"),
        )
    }

    private fun setupViewPager() {
        val adapter = OnboardingStepAdapter(this)
        binding.stepPager.adapter = adapter
        // Keeps every step page alive, so paging back does not rebuild fragments.
        binding.stepPager.offscreenPageLimit = adapter.itemCount

        binding.stepPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val imageSwitcher = binding.imageSwitcher
                // If a position has no step info, the switcher still advances and shows whatever
                // image its next view already holds.
                val nextImage = OnboardingStepFragment.stepInfo[position]
                if (nextImage != null) {
                    val nextImageResId = nextImage.imageResId
                    val nextImageView = imageSwitcher.nextView as ImageView
                    nextImageView.setImageResource(nextImageResId)
                }
                imageSwitcher.showNext()

                // Repaints every tab: the selected icon goes on the current position and the plain
                // icon on all others.
                for (i in 0..<adapter.itemCount) {
                    if (i == position) {
                        binding.pageIndicator.getTabAt(i)
                            ?.setIcon(R.drawable.ic_onboarding_step_indicator_selected)
                    } else {
                        binding.pageIndicator.getTabAt(i)
                            ?.setIcon(R.drawable.ic_onboarding_step_indicator)
                    }
                }
            }
        })

        // Tabs exist only after attach, so the getTabAt calls below must come after it.
        TabLayoutMediator(
            binding.pageIndicator,
            binding.stepPager
        ) { tab, position ->
            onTabConfigured(tab, position)
        }.attach()

        // Sets the starting icons directly, so page 0 shows as selected without depending on a
        // page-change callback.
        binding.pageIndicator.getTabAt(0)
            ?.setIcon(R.drawable.ic_onboarding_step_indicator_selected)

        for (i in 1..<adapter.itemCount) {
            binding.pageIndicator.getTabAt(i)
                ?.setIcon(R.drawable.ic_onboarding_step_indicator)
        }
    }

    // Tabs need no configuration here; their icons are set when the page changes
    private fun onTabConfigured(tab: TabLayout.Tab, position: Int) {
    }

    private fun setupObservers() {
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and starts again when it
            // returns, so no Toast or navigation happens in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                loginViewModel.state.collect { state ->
                    state.errorMessage?.let { errorMessage ->
                        Toast.makeText(applicationContext, errorMessage, Toast.LENGTH_LONG)
                            .show()
                        // resetState is called only after an error message has been shown.
                        loginViewModel.resetState()
                    }

                    // Both flags are required; loading is cleared before leaving the screen.
                    if (state.isLoggedIn && state.shouldNavigate) {
                        loginViewModel.setLoading(false)
                        launchMainActivity()
                    }
                }
            }
        }
    }

    // This function is for the sole purpose of screen tracking
    private fun setupTracking() {
        // The page view is sent through the recreation-state helper instead of directly from
        // onCreate.
        viewControllerRecreationState.whenCreatedInitially {
            analyticsService.trackPageView(pageContext)
        }
    }

    companion object
}

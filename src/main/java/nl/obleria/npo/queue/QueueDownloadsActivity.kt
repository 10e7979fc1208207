/*
 * Shows a screen with two tabs, the play queue and the downloads list, above a mini player.
 * onCreate installs the toolbar, styles the title and binds the player view to the shared
 * active-player view model. It then attaches the pager adapter and links the tab layout to it.
 * Each resume reports the screen to the tracking manager, and other code can call
 * scheduleMiniPlayerExpand to open the player after a short delay.
 */
package nl.obleria.npo.queue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.annotation.StringRes
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.base.BaseBindingActivity
import nl.obleria.npo.databinding.TabbedMainBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.model.ActiveNpoPlayerViewModel

class QueueDownloadsActivity : BaseBindingActivity<TabbedMainBinding>() {

    override val layoutResId: Int = R.layout.activity_queue_downloads

    private val miniPlayerEnabled = true

    override fun shouldShowAudioOutputButton() = miniPlayerEnabled

    /**
     * Created lazily through the app component's factory on first access, which happens in
     * onCreate when the player view is bound.
     */
    private val activePlayerViewModel: ActiveNpoPlayerViewModel by viewModels { appComponent.viewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Installed first so that the supportActionBar read on the next line is this toolbar,
        // which then shows the up arrow.
        setSupportActionBar(binding.toolbar)
        val ab = supportActionBar
        ab?.setDisplayHomeAsUpEnabled(true)
        setupTitle(R.string.queue_title)
        binding.playerView.bind(activePlayerViewModel, createMiniPlayer())

        // setupTabs runs after this so the tab strip is built from the adapter's two page titles.
        setupPager()
        setupTabs()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up arrow closes the screen with finishAfterTransition, so any return
                // transition plays instead of a plain finish.
                finishAfterTransition()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back from another screen is reported again.
        appComponent.trackingManager().trackEvent(AnalyticsPage.QUEUE_DOWNLOADS)
        appComponent.trackingManager().trackPageLoad(Screen.MenuDownloadQueue)
    }

    fun scheduleMiniPlayerExpand() {
        // The delay comes from an integer resource, and postDelayed reads it as milliseconds.
        val duration = resources.getInteger(R.integer.mini_player_extending_delay).toLong()
        binding.root.postDelayed({ binding.playerView.expand() }, duration)
    }

    private fun setupPager() {
        binding.pager.adapter = QueuePagerAdapter(this, supportFragmentManager)
    }

    private fun setupTabs() {
        binding.tabLayout.setupWithViewPager(binding.pager)
    }

    private fun setupTitle(@StringRes title: Int) {
        val titleString = getString(title)
        val ssb = SpannableStringBuilder(titleString)
        // Everything from the first dot onwards gets the light title style
        if (titleString.indexOf(".") >= 0) {
            ssb.setSpan(
                TextAppearanceSpan(
                    this,
                    R.style.AppTheme_TextAppearance_Title_Light
                ), titleString.indexOf("."), titleString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.titleTextView.text = ssb
    }

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, QueueDownloadsActivity::class.java)
    }
}

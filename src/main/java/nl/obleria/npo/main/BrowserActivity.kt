/*
 * Shows a web page either in a Chrome custom tab or in this activity's own WebView. Callers go
 * through the companion's open, which drops URLs that are not http or https and then either
 * launches a custom tab or starts this activity with the URL, title, share URL and news flag as
 * intent extras. onCreate copies those extras into a BrowserViewModel, sets up the WebView and
 * hands the view model to the data-binding layout. The WebView follows the activity's lifecycle:
 * it is paused and resumed with it and destroyed in onDestroy, and Back walks its history before
 * leaving. The share menu item shares the share URL and records two analytics events.
 */
package nl.obleria.npo.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.LayoutRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.TrackingEvent
import nl.obleria.npo.base.BaseBindingActivity
import nl.obleria.npo.databinding.ToolbarWebBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.util.extensions.isChromeCustomTabSupported
import nl.obleria.npo.util.extensions.shareUrlAndTitle
import timber.log.Timber

class BrowserActivity : BaseBindingActivity<ToolbarWebBinding>() {

    @get:LayoutRes
    override val layoutResId = R.layout.activity_browser
    override fun shouldShowAudioOutputButton() = true
    /**
     * Created lazily on first access in onCreate and scoped to this activity, so the same instance
     * survives configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this, appComponent.viewModelFactory()).get(BrowserViewModel::class.java) }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(webView: WebView) {
        webView.settings.run {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        webView.webViewClient = object : WebViewClient() {
            // Every link the page follows is loaded into this same WebView, and returning true
            // keeps the system from handing the URL to another app or browser.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                binding.webview.loadUrl(request?.url.toString())
                return true
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            // Each title the page reports becomes the activity title, which appears in the toolbar
            // installed as action bar in onCreate.
            override fun onReceivedTitle(view: WebView?, title: String?) {
                setTitle(title)
            }
        }
    }

    override fun onBackPressed() {
        // Back first steps through the WebView's page history; only on the first page does the
        // activity itself handle Back and close.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appComponent.inject(this)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // Any missing extra comes back as null, which is why these view model fields are nullable.
        viewModel.run {
            url = intent.getStringExtra(EXTRA_URL)
            title = intent.getStringExtra(EXTRA_TITLE)
            shareUrl = intent.getStringExtra(EXTRA_SHARE_URL)
        }

        configureWebView(binding.webview)

        // Setting the lifecycle owner lets the binding observe LiveData in the layout and update
        // with this activity's lifecycle.
        binding.lifecycleOwner = this
        binding.item = viewModel
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_browser, menu)
        super.onCreateOptionsMenu(menu)
        return true
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the view hierarchy still exists.
        binding.webview.destroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // The up arrow finishes the activity with its exit transition instead of navigating to a
        // parent screen.
        android.R.id.home -> true.also { finishAfterTransition() }
        R.id.share -> {
            // Sharing happens only when a share URL is set, but both analytics events below are
            // sent either way, with a null or empty title if none was given.
            viewModel.shareUrl?.let { shareUrlAndTitle(this, viewModel.title.orEmpty(), it) }
            viewModel.analyticsService.trackEvent(AnalyticsPage.NEWS_TITLE_SHARE, viewModel.title)
            viewModel.analyticsService.trackClick(TrackingEvent.NewsShareEvent(viewModel.title.orEmpty()))
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        binding.webview.onPause()
        // pauseTimers acts on every WebView in the process, so onResume resumes the timers before
        // resuming this WebView.
        binding.webview.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        binding.webview.resumeTimers()
        binding.webview.onResume()
    }

    companion object {

        const val EXTRA_URL = "EXTRA_URL"
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_SHARE_URL = "EXTRA_SHARE_URL"
        const val EXTRA_IS_NEWS = "EXTRA_IS_NEWS"

        /**
         * @param shareUrl The URL to share (defaults to [url])
         * @param forceWebView When true a custom tab will not be used
         */
        fun open(activity: Activity, title: String?, url: String, shareUrl: String = url,
                 isNews: Boolean = false, forceWebView: Boolean = false) {
            // URLUtil.isNetworkUrl accepts only http and https URLs; anything else is logged and
            // nothing is opened.
            if (!URLUtil.isNetworkUrl(url)) {
                Timber.b("Cannot open url %s", url)
                return
            }

            if (!forceWebView && activity.isChromeCustomTabSupported) {
                val builder = CustomTabsIntent.Builder().apply {
                    h(activity, R.anim.fade_in, R.anim.fade_out)
                    d(activity, R.anim.fade_in, R.anim.fade_out)
                    i(ContextCompat.getColor(activity, R.color.colorPrimary))
                    a()
                    c()
                    g(true)
                }
                val customTabIntent = builder.b()
                trackOpen(activity, url)
                customTabIntent.launchUrl(activity, Uri.parse(url))

            } else {
                val browserIntent = Intent(activity, BrowserActivity::class.java).apply {
                    putExtra(EXTRA_URL, url)
                    putExtra(EXTRA_TITLE, title)
                    putExtra(EXTRA_IS_NEWS, isNews)
                    putExtra(EXTRA_SHARE_URL, shareUrl)
                }
                trackOpen(activity, url)
                activity.startActivity(browserIntent)
            }
        }

        // Does nothing; no tracking is done when a URL is opened.
        private fun trackOpen(activity: Activity, url: String) {
        }
    }

}

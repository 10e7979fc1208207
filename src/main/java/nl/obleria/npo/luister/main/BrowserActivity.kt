/*
 * Shows a web page either in a Custom Tab or in this activity's own WebView, chosen by openBrowser
 * from whether the device supports Custom Tabs and whether forceWebView is set. On the in-app path
 * the intent extras are copied into BrowserViewModel in onCreate, and setupWebView then loads the
 * start URL with an optional Authorization header. Main-frame http and https navigations are
 * reloaded by the activity itself, sending that header only to the start URL's origin. Other
 * schemes and non-data downloads are handed to external apps. The lifecycle callbacks pause,
 * resume and destroy the WebView, and all of them rely on binding being set in onCreate.
 */
package nl.obleria.npo.luister.main

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.DownloadListener
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.config.ApiConfig
import app.config.EnvironmentConfig
import app.ui.binding.BrowserActivityBinding
import app.downloads.DownloadSaver
import javax.inject.Inject
import logging.AppLogger
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.util.extensions.hasCustomTabsSupport
import nl.obleria.npo.luister.util.extensions.shareFromActivity
import viewinsets.applyTopInset
import views.loadUrlWithHeaders

class BrowserActivity : BaseActivity(), DownloadListener {
    /**
     * Filled from the intent extras in onCreate, and setupWebView and the menu actions read it.
     */
    private val viewModel by viewModels<BrowserViewModel>()
    /**
     * Assigned in onCreate before any setup call, and every other method reads it, so none of them
     * may run before onCreate.
     */
    private lateinit var binding: BrowserActivityBinding

    private fun setupEdgeToEdge() {
        // The window draws behind the system bars, so the listener below has to add the insets
        // back by hand.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The toolbar takes the status bar height as its top inset, and the root layout takes the
        // bottom of the keyboard and navigation bar union, e.g. bar 48 px and open keyboard 300 px
        // give bottom padding 300.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.toolbar.applyTopInset(top = insets.top.toFloat())
            val insetsBottom = windowInsets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.navigationBars())
            binding.rootLayout.setPadding(
                binding.rootLayout.paddingLeft,
                binding.rootLayout.paddingTop,
                binding.rootLayout.paddingRight,
                insetsBottom.bottom
            )
            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        webView.settings.apply {
            // Pages that depend on scripts or DOM storage only work with both of these on.
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        webView.webViewClient = object : WebViewClient() {
            // This overload is only called from API 24 (N) on.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
                // Any scheme other than http or https, such as mailto: or tel:, is given to the
                // system as ACTION_VIEW.
                if (request?.url?.scheme != "http" && request?.url?.scheme != "https") {
                    // On any failure the error is logged and a toast is shown, and the later
                    // return true still keeps the WebView from loading the link.
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, request?.url))
                    }
                    catch (e: Exception) {
                        AppLogger.logError(e, "Link could not be opened.")
                        Toast.makeText(
                            applicationContext,
                            R.string.webview_link_app_could_not_be_opened,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else if (!request!!.isForMainFrame) {
                    // Navigations inside a frame stay in that frame and are loaded by the WebView.
                    return false
                } else {
                    // Loading the page here lets headersFor decide whether the Authorization
                    // header goes with it.
                    binding.webView.loadUrlWithHeaders(request!!.url.toString(), headersFor(request.url))
                }
                // True: every other navigation is handled above, never by the WebView's own
                // loading.
                return true
            }
        }
        // Page titles go into the custom title view, because onCreate hides the action bar title.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                binding.title.text = title
            }
        }
        // Downloads started by pages are routed to onDownloadStart.
        webView.setDownloadListener(this)
        webView.loadUrlWithHeaders(viewModel.url.orEmpty(), viewModel.authHeaders)
    }

    private fun headersFor(target: Uri): Map<String, String>? {
        val origin = viewModel.url?.toUri() ?: return null
        val sameOrigin = target.scheme.equals(origin.scheme, ignoreCase = true) &&
            target.host.equals(origin.host, ignoreCase = true) &&
            target.port == origin.port
        return if (sameOrigin) viewModel.authHeaders else null
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back moves through the WebView history first and leaves the screen only when there is
        // none.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * The binding must exist before setupEdgeToEdge runs, and the view model must be filled before
     * setupWebView reads its URL and headers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BrowserActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        setupEdgeToEdge()
        viewModel.apply {
            url = intent.getStringExtra(EXTRA_URL)
            title = intent.getStringExtra(EXTRA_TITLE)
            shareUrl = intent.getStringExtra(EXTRA_SHARE_URL)
            // A given header value is wrapped as the single Authorization header. Without it,
            // authHeaders keeps its current value.
            intent.getStringExtra(EXTRA_AUTH_HEADER)?.let {
                authHeaders = mapOf("Authorization" to it)
            }
        }
        setupWebView(binding.webView)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_browser, menu)
        super.onCreateOptionsMenu(menu)
        return true
    }

    override fun onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        binding.webView.destroy()
        super.onDestroy()
    }

    override fun onDownloadStart(
            url: String?,
            userAgent: String?,
            contentDisposition: String?,
            mimetype: String?,
            contentLength: Long
    ) {
        // Data URLs are saved locally, other downloads are handed to an external app
        if (url.toString().startsWith("data:")) {
            // The whole data URL string is passed to the saver.
            downloadSaver.saveBase64Image(url.toString())
        } else {
            // Only a missing handler app is caught, and it gets the same log and toast as an
            // unopenable link.
            try {
                startActivity(Intent(Intent.ACTION_VIEW).also {
                    it.data = Uri.parse(url)
                })
            } catch (e: ActivityNotFoundException) {
                AppLogger.logError(e, "Download could not be opened.")
                Toast.makeText(
                    applicationContext,
                    R.string.webview_link_app_could_not_be_opened,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    @Suppress("SpreadOperator")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home closes the screen with its exit transition, browser opens the share URL in an
        // external app, and share sends the title together with the share URL.
        when (item.itemId) {
            android.R.id.home -> finishAfterTransition()
            R.id.browser -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.shareUrl)))
            }
            R.id.share -> {
                viewModel.shareUrl?.let { shareFromActivity(viewModel.title.orEmpty(), it) }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // pauseTimers halts JavaScript timers for every WebView in the process, not just this one.
        binding.webView.onPause()
        binding.webView.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        // Resuming runs in the reverse order of onPause.
        binding.webView.resumeTimers()
        binding.webView.onResume()
    }

    @Inject
    lateinit var downloadSaver: DownloadSaver

    companion object {
        /**
         * These are the intent extra keys written by openBrowser and read back in onCreate.
         */
        private const val EXTRA_URL = "EXTRA_URL"
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_IS_NEWS = "EXTRA_IS_NEWS"
        private const val EXTRA_SHARE_URL = "EXTRA_SHARE_URL"
        private const val EXTRA_AUTH_HEADER = "EXTRA_AUTH_HEADER"

        private fun showStagingToast(context: Context, url: String) {
            // The toast appears only in the staging environment.
            if (ApiConfig.environment() == EnvironmentConfig.StagingConfig) {
                Toast.makeText(context, "staging test, opened url: $url", Toast.LENGTH_LONG)
                        .show()
            }
        }

        /**
         * Open the provided URL inside a chrome custom tab (if possible) or the built-in
         * browser activity. The custom tab will only be used when custom tabs are supported
         * by the device and [forceWebView] is false (default).
         */
        fun openBrowser(
                context: Context,
                title: String?,
                url: String,
                shareUrl: String = url,
                isNews: Boolean = false,
                forceWebView: Boolean = false,
                authHeader: String? = null
        ) {
            // Anything other than an http or https URL is logged and dropped.
            if (!URLUtil.isNetworkUrl(url)) {
                AppLogger.d("Cannot open url %s", url)
                return
            }

            // The Custom Tab gets only the URL, so the title, share URL and auth header reach only
            // the in-app browser.
            if (!forceWebView && context.hasCustomTabsSupport()) {
                val builder = CustomTabsIntent.Builder()
                        .setStartAnimations(context, R.anim.fade_in, R.anim.fade_out)
                        .setExitAnimations(context, R.anim.fade_in, R.anim.fade_out)
                        .setShowTitle(true)

                val customTabsIntent = builder.build()
                showStagingToast(context, url)
                customTabsIntent.launchUrl(context, url.toUri())
            } else {
                val intent = Intent(context, BrowserActivity::class.java).apply {
                    putExtra(EXTRA_URL, url)
                    putExtra(EXTRA_TITLE, title)
                    putExtra(EXTRA_IS_NEWS, isNews)
                    putExtra(EXTRA_SHARE_URL, shareUrl)
                    putExtra(EXTRA_AUTH_HEADER, authHeader)
                }
                showStagingToast(context, url)
                context.startActivity(intent)
            }
        }
    }
}

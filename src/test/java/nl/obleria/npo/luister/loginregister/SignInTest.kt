/*
 * Runs a full sign-in and sign-out through AppAuth against StubServer's identity provider. The
 * test plays the browser itself, using OkHttp to turn each provider page into its redirect. Setup
 * installs a browser package so AppAuth can pick a browser, and installs the keystore provider
 * before the storage repository is built. The view model is then driven through login, a token
 * refresh that loads the account name, and logout. After each step the stored AuthState is checked
 * for an access token.
 */
package nl.obleria.npo.luister.loginregister

import account.GetUserInfoUseCase
import account.LoginUseCase
import account.LogoutUseCase
import account.RefreshTokenUseCase
import account.RegisterUseCase
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.AuthorizationService
import nl.obleria.npo.luister.auth.npoid.data.appauth.activity.AccountActivity
import nl.obleria.npo.luister.auth.npoid.data.appauth.authstate.AuthStateManager
import nl.obleria.npo.luister.auth.npoid.data.appauth.repository.AppAuthDataRepository
import nl.obleria.npo.luister.auth.npoid.data.components.storage.StorageDataRepository
import nl.obleria.npo.luister.auth.npoid.domain.appauth.usecase.WithAuthUseCase
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.telmelia.tag.sdk.NpoTag
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AndroidKeyStore
import stubserver.StubServer
import userinfo.UserInfoMapper

/** Sign-in and sign-out through AppAuth against the provider of the server stand-in; the test is the browser. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Redirects are not followed, so browse can read the provider's Location header.
     */
    private val http = OkHttpClient.Builder().followRedirects(false).build()

    /**
     * Polls for up to 20 seconds, idling the main looper between sleeps. It returns quietly on
     * timeout, so the callers' assertions report the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** AppAuth opens the provider's page in a browser; this one follows it to the app's redirect, as the provider consents at once. */
    private fun browse(auth: AppAuthDataRepository) {
        // Waits until AppAuth has started its management activity.
        waitFor { shadowOf(context).peekNextStartedActivity()?.component?.className == AuthorizationManagementActivity::class.java.name }
        // setup() runs the activity's lifecycle, which starts the browser intent read on the next
        // line.
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, shadowOf(context).nextStartedActivity).setup()
        val page = shadowOf(context).nextStartedActivity.data.toString()
        // A single GET to the provider page answers with the app redirect that holds the result;
        // the !! fails if there is no Location header.
        val redirect = http.newCall(Request.Builder().url(page).build()).execute().use { it.header("Location")!! }
        // The response-handling intent carries the redirect; delivering it and cycling pause and
        // resume makes the activity process it and fire the completion intent.
        management.newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(context, Uri.parse(redirect))).pause().resume()
        // the pending intent opens AccountActivity, which hands its intent to the repository
        val result = shadowOf(context).nextStartedActivity
        assertEquals(AccountActivity::class.java.name, result.component?.className)
        // handleRequestIntent is suspending; it is launched on Main, so it runs when the next
        // waitFor idles the main looper.
        CoroutineScope(Dispatchers.Main).launch { auth.handleRequestIntent(result) }
    }

    @Test
    fun signingInFillsTheAccountNameAndSigningOutClearsTheSession() {
        StubServer.start()
        val browser = "org.example.browser"
        // The package is given a signature, which the browser lookup reads from the package info.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = browser; signatures = arrayOf(Signature("00")) })
        // Registers the package as a browsable handler of http and https views, so it resolves as
        // a browser.
        shadowOf(context.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.fromParts("http", "", null)).addCategory(Intent.CATEGORY_BROWSABLE),
            ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = browser; name = "$browser.Browser" }
                filter = IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https") }
            })
        AndroidKeyStore.install()
        val storage = StorageDataRepository(context)
        val service = AuthorizationService(context)
        val auth = AppAuthDataRepository(service, AuthStateManager(context, storage, service), storage, UserInfoMapper())
        val analytics = AnalyticsService(context).apply { assignNpoTag(NpoTag.builder().withContext(context).withBrand("luister", 1).withPlatform("app", "test").build()) }
        val viewModel = LoginRegisterModalViewModel(
            context, analytics, LoginUseCase(auth), LogoutUseCase(auth), RegisterUseCase(auth),
            WithAuthUseCase(auth), RefreshTokenUseCase(auth), GetUserInfoUseCase(auth)
        )
        // Waits for the startup check to settle before asserting that nobody is signed in yet.
        waitFor { viewModel.state.value.shouldNavigate }
        assertFalse(viewModel.state.value.isLoggedIn)

        viewModel.onLoginClicked()
        browse(auth)
        waitFor { viewModel.state.value.isLoggedIn }
        // the account data screen refreshes the session when it opens
        viewModel.requestRefreshToken(true)
        waitFor { viewModel.displayName.value != null }

        assertEquals("Luisteraar luisteraar", viewModel.displayName.value)
        // After sign-in, the persisted state holds an access token.
        assertTrue(runBlocking { storage.getAuthState() }!!.contains("access_token"))

        viewModel.onLogoutClicked()
        browse(auth)
        waitFor { !viewModel.state.value.isLoggedIn }

        assertFalse(viewModel.state.value.isLoggedIn)
        // After sign-out a state is still stored, but it has no access token.
        assertFalse(runBlocking { storage.getAuthState() }!!.contains("access_token"))
    }
}

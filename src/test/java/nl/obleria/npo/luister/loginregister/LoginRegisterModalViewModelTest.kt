/*
 * Checks that a session already stored at startup signs the view model in. An AuthState is built
 * from a hand-made TokenResponse whose id token carries sub and name claims, serialized into an
 * in-memory StorageRepository, and passed through AppAuthDataRepository into the login use cases.
 * The test polls until displayName is set or 5 seconds pass, then expects the state to be signed
 * in with the name Ann.
 */
package nl.obleria.npo.luister.loginregister

import account.GetUserInfoUseCase
import account.LoginUseCase
import account.LogoutUseCase
import account.RefreshTokenUseCase
import account.RegisterUseCase
import android.net.Uri
import android.os.Looper
import android.util.Base64
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import nl.obleria.npo.luister.auth.npoid.data.appauth.authstate.AuthStateManager
import nl.obleria.npo.luister.auth.npoid.data.appauth.repository.AppAuthDataRepository
import nl.obleria.npo.luister.auth.npoid.domain.appauth.usecase.WithAuthUseCase
import nl.obleria.npo.luister.data.service.AnalyticsService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.StorageRepository
import userinfo.UserInfoMapper

@RunWith(RobolectricTestRunner::class)
class LoginRegisterModalViewModelTest {
    @Test
    fun storedSessionShowsSignedInWithTheAccountName() {
        val context = RuntimeEnvironment.getApplication()
        val config = AuthorizationServiceConfiguration(Uri.parse("https://id.example/authorize"), Uri.parse("https://id.example/token"))
        // URL_SAFE with NO_PADDING and NO_WRAP gives the base64url form without padding or line
        // breaks that JWT segments use.
        val claims = Base64.encodeToString("""{"sub":"user-7","name":"Ann"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val tokens = TokenResponse.Builder(
            TokenRequest.Builder(config, "YOUR_CLIENT_ID").setGrantType("refresh_token").setRefreshToken("refresh").build()
        ).setTokenType("Bearer").setAccessToken("token-1").setIdToken("e30.$claims.sig")
            .setAccessTokenExpirationTime(System.currentTimeMillis() + 3_600_000).build()
        val storage = object : StorageRepository {
            // The view model finds this serialized state already stored when it starts.
            var authState: String? = AuthState(config).apply { update(tokens, null) }.jsonSerializeString()
            override suspend fun setAuthState(state: String?) { authState = state }
            override suspend fun getAuthState() = authState
            override suspend fun setForceLoginPrompt(forceLoginPrompt: Boolean) {}
            override suspend fun getForceLoginPrompt() = false
        }
        val service = AuthorizationService(context)
        val auth = AppAuthDataRepository(service, AuthStateManager(context, storage, service), storage, UserInfoMapper())

        val viewModel = LoginRegisterModalViewModel(
            context, AnalyticsService(context), LoginUseCase(auth), LogoutUseCase(auth), RegisterUseCase(auth),
            WithAuthUseCase(auth), RefreshTokenUseCase(auth), GetUserInfoUseCase(auth)
        )
        // The loop ends as soon as the name arrives; if it never does, the assertions below fail.
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.displayName.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertTrue(viewModel.state.value.isLoggedIn)
        assertEquals("Ann", viewModel.displayName.value)
    }
}

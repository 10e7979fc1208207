/*
 * Runs login, registration, logout, token refresh and user-info lookup against an OpenID provider
 * through AppAuth, reading and writing auth state through AuthStateManager and StorageRepository.
 * Login, register and logout start a browser request with a pending intent, then suspend in
 * awaitResult until handleRequestIntent pushes the redirect's outcome into a shared conflated
 * channel. Token refresh instead turns AppAuth's callback into a suspended call and saves the
 * updated state as JSON. Because the browser flows share one channel, starting a new one fails any
 * earlier one still waiting.
 */
package nl.obleria.npo.luister.auth.npoid.data.appauth.repository

import android.content.Intent
import android.net.Uri
import auth.AuthRepository
import authresult.AuthResult
import authresult.getOrNull
import authresult.map
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.channels.Channel
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.TokenResponse
import nl.obleria.npo.luister.auth.npoid.data.appauth.authstate.AuthStateManager
import storage.StorageRepository
import userinfo.UserInfo
import userinfo.UserInfoMapper

class AppAuthDataRepository(
    private val authorizationService: AuthorizationService,
    private val authStateManager: AuthStateManager,
    private val storageRepository: StorageRepository,
    private val userInfoMapper: UserInfoMapper,
) : AuthRepository {
    /**
     * Conflated, so it holds at most one result. A result that arrives with no waiter stays
     * buffered until the next awaitResult discards it.
     */
    private val authResultChannel = Channel<AuthResult<*>>(Channel.CONFLATED)
    /**
     * Chooses the prompt value that getAuthRequest puts on the authorization request.
     */
    private sealed class AuthAction {
        object LoginAction : AuthAction()
        object RegisterAction : AuthAction()
    }

    /**
     * Resumes the suspended refresh call once, with the token response, the exception, or both as
     * AppAuth passes them.
     */
    private class AuthorizationCallback(
        private val continuation: Continuation<Pair<TokenResponse?, AuthorizationException?>>
    ) : AuthorizationService.TokenResponseCallback {
        override fun onTokenRequestCompleted(tokenResponse: TokenResponse?, exception: AuthorizationException?) {
            continuation.resume(Pair(tokenResponse, exception))
        }
    }

    // Fails any request still waiting, drops a stale result and waits for the next one.
    private suspend fun awaitResult(): AuthResult<*> {
        // If a caller is already suspended in receive, this failure is handed straight to it.
        // Otherwise it replaces any buffered result and the next line removes it, so receive only
        // returns a result delivered after this point.
        authResultChannel.trySend(AuthResult.failure(IllegalStateException("New request started")))
        authResultChannel.tryReceive()
        return authResultChannel.receive()
    }

    private suspend fun getAuthRequest(action: AuthAction): AuthResult<AuthorizationRequest> {
        // Login shows the "login" prompt only when the stored flag asks for it, and leaves the
        // prompt unset otherwise. Register always asks for "create".
        val prompt = when (action) {
            AuthAction.LoginAction -> if (storageRepository.getForceLoginPrompt()) "login" else null
            AuthAction.RegisterAction -> "create"
        }
        val result = authStateManager.getState()
        if (result is AuthResult.Failure) {
            return result
        }
        val state = (result as AuthResult.Success).value
        // Without a discovered configuration no request can be built, so the call fails here
        // instead.
        val serviceConfig = state.authorizationServiceConfiguration
            ?: return AuthResult.failure(IllegalStateException("Service configuration is null"))
        val authRequestBuilder = AuthorizationRequest.Builder(
            serviceConfig,
            "YOUR_CLIENT_ID",
            "code",
            Uri.parse("com.example.app://login-callback")
        )
            .setScope(
                "openid offline_access own-profile:YOUR_PROFILE_ID"
            )
            .setPrompt(prompt)
        val authRequest = authRequestBuilder.build()
        return AuthResult.success(authRequest)
    }

    override suspend fun logout(promptLogin: Boolean): AuthResult<*> {
        // Stored before any check that can fail, so the next login's prompt follows promptLogin
        // even if this logout returns a failure.
        storageRepository.setForceLoginPrompt(promptLogin)
        val result = authStateManager.getState()
        return when (result) {
            is AuthResult.Failure -> result
            is AuthResult.Success -> {
                val state = result.value
                // The ID token is sent as the hint for the end-session request, so logout cannot
                // proceed without one.
                val idToken = state.idToken ?: return AuthResult.failure(
                    IllegalStateException("Trying to logout without a token being available")
                )
                val configResult =
                    authStateManager.getServiceConfig()
                when (configResult) {
                    is AuthResult.Failure -> configResult
                    is AuthResult.Success -> {
                        val config = configResult.value
                        val logoutRequest = EndSessionRequest.Builder(config)
                            .setIdTokenHint(idToken)
                            .setPostLogoutRedirectUri(Uri.parse("com.example.app://logout-callback"))
                            .build()
                        // The same intent serves as both completion and cancel target, so either
                        // outcome comes back through handleRequestIntent and awaitResult.
                        val intent = authStateManager.createPendingIntent(AuthStateManager.Action.LOGOUT)
                        authorizationService.performEndSessionRequest(logoutRequest, intent, intent)
                        awaitResult()
                    }
                }
            }
        }
    }

    override suspend fun performRefreshTokenRequest(forceRefresh: Boolean): AuthResult<Unit> {
        val result = authStateManager.getState()
        return when (result) {
            is AuthResult.Failure -> result
            is AuthResult.Success -> {
                val state = result.value
                // A null or empty refresh token fails before any network call is made.
                if (state.refreshToken.isNullOrEmpty()) {
                    return AuthResult.failure(IllegalStateException("refresh token is null"))
                }
                // Marking the state as needing a refresh forces createTokenRefreshRequest to run
                // even if the current token has not expired.
                if (forceRefresh) state.needsTokenRefresh = true
                val tokenExchangeRequest = state.createTokenRefreshRequest()
                val (tokenResponse, ex) = suspendCoroutine<Pair<TokenResponse?, AuthorizationException?>> { cont ->
                    authorizationService.performTokenRequest(
                        tokenExchangeRequest,
                        AuthorizationCallback(cont)
                    )
                }
                // On a token error the stored auth state is cleared whenever one exists, which
                // leaves the user signed out before the error is returned.
                if (ex != null) {
                    val stateAfterRequest = authStateManager.getState()
                    if (stateAfterRequest.getOrNull() != null) {
                        storageRepository.setAuthState(null)
                    }
                    return AuthResult.failure(ex)
                }
                if (tokenResponse == null) {
                    return AuthResult.failure(IllegalStateException("Can't find the state of the request"))
                }
                // The state is read again instead of reusing the earlier one, then updated with
                // the response and saved. If no state exists at this point, nothing is saved, yet
                // success is still returned.
                authStateManager.getState().getOrNull()?.let {
                    val latestState = it
                    latestState.update(tokenResponse, null)
                    storageRepository.setAuthState(latestState.jsonSerializeString())
                    latestState.lastTokenResponse?.idToken?.let { idToken ->
                        userInfoMapper.toUserInfo(idToken)
                    }
                }
                AuthResult.success(tokenResponse)
            }
        }.map { }
    }

    override suspend fun login(): AuthResult<*> {
        val result = getAuthRequest(AuthAction.LoginAction)
        return when (result) {
            is AuthResult.Success -> {
                val authRequest = result.value
                val intent = authStateManager.createPendingIntent(AuthStateManager.Action.LOGIN)
                authorizationService.performAuthorizationRequest(authRequest, intent, intent)
                val awaitResult = awaitResult()
                // After a successful login the forced prompt is turned on, so later logins show
                // the "login" prompt until a logout stores false.
                if (awaitResult.isSuccess()) {
                    storageRepository.setForceLoginPrompt(true)
                }
                return awaitResult
            }
            is AuthResult.Failure -> return result
        }
    }

    /**
     * Delegates directly to the state manager, with no refresh attempt here.
     */
    override suspend fun getAccessToken(): AuthResult<String> = authStateManager.getAccessToken()

    override suspend fun register(): AuthResult<*> {
        val result = getAuthRequest(AuthAction.RegisterAction)
        return when (result) {
            is AuthResult.Success -> {
                val authRequest = result.value
                val intent = authStateManager.createPendingIntent(AuthStateManager.Action.REGISTER)
                authorizationService.performAuthorizationRequest(authRequest, intent, intent)
                return awaitResult()
            }
            is AuthResult.Failure -> return result
        }
    }

    override suspend fun getUserInfo(): AuthResult<UserInfo> {
        return when (val result = authStateManager.getState()) {
            is AuthResult.Failure -> result
            is AuthResult.Success -> {
                val state = result.value
                // User info comes only from the ID token of the last token response. No network
                // call is made, and a mapper that returns null gives the same failure message as a
                // missing token.
                val idToken = state.lastTokenResponse?.idToken
                if (idToken == null) {
                    AuthResult.failure(Exception("lastTokenResponse or idToken is null"))
                } else {
                    userInfoMapper.toUserInfo(idToken)
                        ?: AuthResult.failure(Exception("lastTokenResponse or idToken is null"))
                }
            }
        }
    }

    /**
     * Receives the redirect intent from the browser flow. The parsed result goes to a suspended
     * awaitResult, or stays buffered and is discarded when the next request starts.
     */
    internal suspend fun handleRequestIntent(intent: Intent) {
        authResultChannel.trySend(authStateManager.handleRequestIntent(intent))
    }

}

/*
 * Keeps AppAuth login state in memory and in StorageRepository, and turns AppAuth callbacks into
 * suspend calls through the neighbouring callback classes. getState resolves the state from
 * memory, then storage, then a blank one built from the service configuration, which
 * getServiceConfig fetches once and caches. Login and logout arrive as intents, dispatched by the
 * action extra that createPendingIntent sets. They and token refresh write the state back through
 * saveAuthState.
 */
package nl.obleria.npo.luister.auth.npoid.data.appauth.authstate

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import authresult.AuthResult
import authresult.getOrNull
import authresult.map
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenResponse
import nl.obleria.npo.luister.auth.npoid.data.appauth.activity.AccountActivity
import storage.StorageRepository

class AuthStateManager(
    private val context: Context,
    private val storageRepository: StorageRepository,
    private val authService: AuthorizationService
) {

    /**
     * Set by ServiceConfigCallback after a successful fetch; while it is non-null,
     * getServiceConfig skips the network.
     */
    internal var serviceConfiguration: AuthorizationServiceConfiguration? = null

    private var authState: AuthState? = null

    /**
     * getState holds this lock while getServiceConfig takes configMutex. Mutex is not reentrant,
     * so a single shared lock would deadlock there.
     */
    private val loginMutex = Mutex()
    /**
     * Makes concurrent first calls share one fetch: a second caller waits, then finds
     * serviceConfiguration already set.
     */
    private val configMutex = Mutex()

    fun createPendingIntent(action: Action): PendingIntent {
        val intent = Intent(context, AccountActivity::class.java)
        intent.putExtra(Action.AUTH_ACTION_FIELD, action.actionString)

        // From Android 12 (S) a PendingIntent must declare its mutability; mutable lets the sender
        // fill in the authorization result extras.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each call
        // overwrites the action extra of earlier ones.
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            flags
        )
    }

    internal suspend fun getAccessToken(): AuthResult<String> {
        val authState = when (val result = getState()) {
            is AuthResult.Failure -> return result
            is AuthResult.Success -> result.value
        }
        val accessTokenExpirationTime = authState.accessTokenExpirationTime
            ?.run { LocalDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault()) }

        // Suspends until AccessTokenCallback resumes; AppAuth refreshes an expired token first,
        // which can change authState.
        val accessToken: AuthResult<String> = suspendCoroutine {
            authState.performActionWithFreshTokens(
                authService,
                AccessTokenCallback(it)
            )
        }

        // Runs even when the result is a failure, so any refreshed tokens survive a restart.
        saveAuthState(authState)

        return accessToken
    }

    internal suspend fun getServiceConfig(): AuthResult<AuthorizationServiceConfiguration> {
        configMutex.lock()
        try {
            // The return inside let leaves the function at once, yet finally still unlocks. Failed
            // fetches are not cached, so the next call retries.
            return serviceConfiguration?.let { return AuthResult.success(it) }
                ?: suspendCoroutine<AuthResult<AuthorizationServiceConfiguration>> {
                    AuthorizationServiceConfiguration.fetchFromUrl(
                        Uri.parse(SERVICE_CONFIG_URL),
                        ServiceConfigCallback(it, this)
                    )
                }
        } finally {
            configMutex.unlock()
        }
    }

    internal suspend fun getState(): AuthResult<AuthState> {
        loginMutex.lock()
        try {
            // Memory comes first, then stored JSON, then a blank state from the service
            // configuration. A config failure returns early and leaves authState null.
            val state = authState ?: readState() ?: run {
                val serviceConfig = when (val result = getServiceConfig()) {
                    is AuthResult.Failure -> return result
                    is AuthResult.Success -> result.value
                }

                AuthState(serviceConfig)
            }
            authState = state
            return AuthResult.success(state)
        } finally {
            loginMutex.unlock()
        }
    }

    // Called when an intent (login or logout) needs to be handled.
    suspend fun handleRequestIntent(intent: Intent): AuthResult<Unit> = coroutineScope {
        // A missing or unknown extra maps to null and fails; REGISTER is finished exactly like
        // LOGIN.
        when (Action.fromActionString(intent.getStringExtra(Action.AUTH_ACTION_FIELD))) {
            null -> AuthResult.failure(IllegalStateException("Incorrect action field"))
            Action.LOGIN,
            Action.REGISTER -> handleLoginIntent(intent)
            Action.LOGOUT -> handleLogoutIntent()
        }
    }

    private suspend fun handleLoginIntent(intent: Intent): AuthResult<Unit> {
        val resp = AuthorizationResponse.fromIntent(intent)
        val ex = AuthorizationException.fromIntent(intent)

        // Update the state with the login data.
        getState().getOrNull()?.apply {
            // Runs before the error checks, so a failed authorization is saved too; if getState
            // fails, the update is silently skipped.
            update(resp, ex)
            saveAuthState(this)
        }

        if (ex != null) {
            return AuthResult.failure(ex)
        } else if (resp == null) {
            return AuthResult.failure(IllegalStateException("Response and exception can't both be null"))
        }

        // Exchange the authorization code for an access token.
        val (tokenResponse, exception) = suspendCoroutine<Pair<TokenResponse?, AuthorizationException?>> {
            authService.performTokenRequest(
                resp.createTokenExchangeRequest(),
                AuthorizationResponseCallback(it)
            )
        }

        // Store the new tokens in the state.
        getState().getOrNull()?.apply {
            update(tokenResponse, exception)
            saveAuthState(this)
        }

        // Same precedence as above. map drops the token, which already lives in the state.
        val result: AuthResult<TokenResponse> = when {
            exception != null -> AuthResult.failure(exception)
            tokenResponse != null -> AuthResult.success(tokenResponse)
            else -> AuthResult.failure(IllegalStateException("Can't find the state of the request"))
        }

        return result.map { Unit }
    }

    // Create an empty AuthState when logging out.
    private suspend fun handleLogoutIntent(): AuthResult<Unit> {
        val serviceConfig = when (val result = getServiceConfig()) {
            is AuthResult.Failure -> return result
            is AuthResult.Success -> result.value
        }
        val state = AuthState(serviceConfig)
        // Replaces the cache directly, so the next getState returns this blank state instead of
        // reading storage.
        authState = state
        saveAuthState(state)
        return AuthResult.success(Unit)
    }

    private suspend fun readState(): AuthState? {
        // Returns null when nothing is stored; malformed JSON makes jsonDeserialize throw
        // JSONException out through getState.
        return storageRepository.getAuthState()?.let(AuthState::jsonDeserialize)
    }

    private suspend fun saveAuthState(value: AuthState) {
        val json = value.jsonSerializeString()
        storageRepository.setAuthState(json)
    }

    enum class Action(val actionString: String) {
        LOGIN("AUTH_ACTION_LOGIN"),
        LOGOUT("AUTH_ACTION_LOGOUT"),
        REGISTER("AUTH_ACTION_REGISTER");

        companion object {
            const val AUTH_ACTION_FIELD = "AUTH_ACTION_FIELD"

            /**
             * Matches exact strings: "AUTH_ACTION_REGISTER" gives REGISTER, while null or an
             * unknown string gives null.
             */
            fun fromActionString(actionString: String?): Action? =
                values().firstOrNull { it.actionString == actionString }
        }
    }

    companion object {
        private const val SERVICE_CONFIG_URL = "https://id.example"
    }
}

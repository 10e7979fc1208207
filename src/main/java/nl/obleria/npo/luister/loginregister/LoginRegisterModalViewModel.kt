/*
 * Drives a login and registration modal by turning the results of account use cases into updates
 * of one UI state flow, plus a separate LiveData for the user's display name. On construction it
 * checks for an existing session; if there is one, it marks the user logged in and fetches the
 * name, and if not, it tries a non-forced token refresh. Each action runs in viewModelScope, so
 * results arrive after the call returns and stop when the ViewModel is cleared. All analytics
 * calls report against the same page context.
 */
package nl.obleria.npo.luister.loginregister

import android.content.Context
import analytics.events.AnalyticsEvent2 as AnalyticsEvent
import analytics.events.ChapterPageEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.GetUserInfoUseCase
import account.LoginUseCase
import account.LogoutUseCase
import account.RefreshTokenUseCase
import account.RegisterUseCase
import authresult.AuthResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import login.LoginRegisterUiState
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.auth.npoid.domain.appauth.usecase.WithAuthUseCase
import nl.obleria.npo.luister.data.service.AnalyticsService
import logging.AppLogger

class LoginRegisterModalViewModel(
    private val context: Context,
    private val analyticsService: AnalyticsService,
    private val loginUseCase: LoginUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val registerUseCase: RegisterUseCase,
    private val withAuthUseCase: WithAuthUseCase,
    private val refreshTokenUseCase: RefreshTokenUseCase,
    private val getUserInfoUseCase: GetUserInfoUseCase,
) : ViewModel() {
    /**
     * Resolved once at construction and shared by the login and register failure paths.
     */
    private val loginFailureMessage = context.getString(R.string.login_failure)
    /**
     * Every update below goes through copy, so fields that a step does not name keep their current
     * values.
     */
    private val uiState = MutableStateFlow(LoginRegisterUiState(errorMessage = null))
    val state: StateFlow<LoginRegisterUiState> = uiState

    private val mutableDisplayName = MutableLiveData<String>()
    val displayName: LiveData<String> = mutableDisplayName

    init {
        getAuthWithExistingState()
    }

    /**
     * The loading flag is written into shouldNavigate, the same field requestRefreshToken sets, so
     * whichever call runs last decides its value.
     */
    fun setLoading(loading: Boolean) = uiState.update { it.copy(shouldNavigate = loading) }

    fun trackLoginClicked() {
        analyticsService.trackEvent(pageContext, AnalyticsEvent.NpoIdLoginEvent)
    }

    fun trackRegisterClicked() {
        analyticsService.trackEvent(pageContext, AnalyticsEvent.NpoIdRegisterEvent)
    }

    /**
     * Clears only the error; isLoggedIn and shouldNavigate are left as they are.
     */
    fun resetState() = uiState.update { it.copy(errorMessage = null) }

    private fun getAuthWithExistingState() {
        viewModelScope.launch {
            // The lambda only wraps the access token, so success here means a token could be
            // obtained, not that any request was made with it.
            withAuthUseCase
                .withAuth { accessToken -> AuthResult.success(accessToken) }
                .onSuccess {
                    uiState.update { it.copy(isLoggedIn = true, errorMessage = null) }
                    getUserDisplayName()
                }.onFailure {
                    // The error stays cleared because having no session at startup is not a
                    // failure to show the user.
                    uiState.update { it.copy(isLoggedIn = false, errorMessage = null) }
                    // No usable existing session: try a non-forced token refresh
                    requestRefreshToken(false)
                }
        }
    }

    /**
     * A failure is only logged, so displayName keeps whatever value it had, or stays unset.
     */
    private fun getUserDisplayName() {
        viewModelScope.launch {
            getUserInfoUseCase()
                .onSuccess { mutableDisplayName.value = it.displayName }
                .onFailure { AppLogger.logError(it) }
        }
    }

    fun trackDismissed() {
        analyticsService.trackDismissed(pageContext)
    }

    fun onLoginClicked() {
        viewModelScope.launch {
            loginUseCase()
                .onSuccess { uiState.update { it.copy(isLoggedIn = true, errorMessage = null) } }
                .onFailure {
                    uiState.update {
                        it.copy(
                            isLoggedIn = false,
                            errorMessage = loginFailureMessage,
                        )
                    }
                }
        }
    }

    fun onLogoutClicked() {
        viewModelScope.launch {
            // The logout result is not checked; the state becomes logged out whatever the call
            // returns.
            logoutUseCase(true)
            uiState.update { it.copy(isLoggedIn = false, errorMessage = null) }
        }
    }

    fun onRegisterClicked() {
        viewModelScope.launch {
            registerUseCase()
                .onSuccess { uiState.update { it.copy(isLoggedIn = true, errorMessage = null) } }
                .onFailure {
                    uiState.update {
                        it.copy(
                            isLoggedIn = false,
                            errorMessage = loginFailureMessage,
                        )
                    }
                }
        }
    }

    private val pageContext: ChapterPageEvent by lazy { ChapterPageEvent.NpoIdIndex }

    /**
     * For example, at startup with no session, withAuth fails, this runs with forced false, and if
     * it also fails the state ends with isLoggedIn false and shouldNavigate true, which is the
     * signal the UI receives; on success shouldNavigate is reset to false and the display name is
     * fetched.
     */
    fun requestRefreshToken(forced: Boolean) {
        viewModelScope.launch {
            refreshTokenUseCase(forced)
                .onSuccess {
                    uiState.update {
                        it.copy(isLoggedIn = true, errorMessage = null, shouldNavigate = false)
                    }
                    getUserDisplayName()
                }.onFailure {
                    uiState.update {
                        it.copy(isLoggedIn = false, errorMessage = null, shouldNavigate = true)
                    }
                }
        }
    }
}

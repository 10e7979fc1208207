/*
 * Adapts AppAuth's configuration-fetch callback for getServiceConfig: it turns the nullable pair
 * into an AuthResult, caches a success on the manager, then resumes the suspended caller.
 */
package nl.obleria.npo.luister.auth.npoid.data.appauth.authstate

import authresult.AuthResult
import authresult.getOrNull
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationServiceConfiguration

internal class ServiceConfigCallback(
    private val continuation: Continuation<AuthResult<AuthorizationServiceConfiguration>>,
    private val manager: AuthStateManager
) : AuthorizationServiceConfiguration.RetrieveConfigurationCallback {

    override fun onFetchConfigurationCompleted(
        serviceConfig: AuthorizationServiceConfiguration?,
        configException: AuthorizationException?
    ) {
        // An exception wins, and a null configuration without one still fails.
        val result = when {
            configException != null -> AuthResult.failure(configException)
            serviceConfig == null -> AuthResult.failure(
                IllegalArgumentException("serviceConfiguration is null without exception")
            )
            else -> AuthResult.success(serviceConfig)
        }

        // Cached before resuming, so the caller (still holding configMutex) and any waiter behind
        // it find it set; failures stay uncached.
        result.getOrNull()?.let { manager.serviceConfiguration = it }
        continuation.resume(result)
    }
}

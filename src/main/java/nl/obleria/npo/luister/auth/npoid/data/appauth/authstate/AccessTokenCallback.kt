/*
 * Bridges AppAuth's fresh-token callback into a suspended coroutine: getAccessToken hands in its
 * continuation, and execute resumes it with the token or an error.
 */
package nl.obleria.npo.luister.auth.npoid.data.appauth.authstate

import authresult.AuthResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException

internal class AccessTokenCallback(
    private val continuation: Continuation<AuthResult<String>>
) : AuthState.AuthStateAction {

    override fun execute(
        accessToken: String?,
        idToken: String?,
        ex: AuthorizationException?
    ) {
        // An exception wins, and a null token without one still counts as a failure.
        val result = when {
            ex != null -> AuthResult.failure(ex)
            accessToken == null -> AuthResult.failure(
                IllegalArgumentException("accessToken is null without exception")
            )
            else -> AuthResult.success(accessToken)
        }

        continuation.resume(result)
    }
}

/*
 * Resumes the token-exchange coroutine in handleLoginIntent with AppAuth's raw response and
 * exception pair, leaving all interpretation to that caller.
 */
package nl.obleria.npo.luister.auth.npoid.data.appauth.authstate

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenResponse

internal class AuthorizationResponseCallback(
    private val continuation: Continuation<Pair<TokenResponse?, AuthorizationException?>>
) : AuthorizationService.TokenResponseCallback {

    /**
     * The continuation must be resumed only once; a second resume would throw.
     */
    override fun onTokenRequestCompleted(
        tokenResponse: TokenResponse?,
        authException: AuthorizationException?
    ) = continuation.resume(tokenResponse to authException)
}

package nl.obleria.npo.luister.auth.npoid.domain.appauth.usecase

import auth.AuthRepository
import authresult.AuthResult

/**
 * The block runs only when a token was obtained; a token error is returned unchanged.
 */
class WithAuthUseCase(private val appAuthRepository: AuthRepository) {

    /** Runs [block] with the token on success, otherwise passes the error on. */
    suspend fun <T> withAuth(block: suspend (String) -> AuthResult<T>): AuthResult<T> =
        appAuthRepository.getAccessToken().let { result ->
            when (result) {
                is AuthResult.Failure -> result
                is AuthResult.Success -> block(result.value)
            }
        }
}

package nl.obleria.npo.luister.auth.npoid.domain.appauth.usecase

import appauth.AppAuthRepository
import result.AuthResult

/**
 * The block runs only when a token was obtained; a token error is returned unchanged.
 */
class WithAuthUseCase(private val appAuthRepository: AppAuthRepository) {

    /** Runs [block] with the token on success, otherwise passes the error on. */
    suspend operator fun <T> invoke(block: suspend (String) -> AuthResult<T>): AuthResult<T> =
        appAuthRepository.getToken().let { result ->
            when (result) {
                is AuthResult.Error -> result
                is AuthResult.Success -> block(result.token)
            }
        }
}

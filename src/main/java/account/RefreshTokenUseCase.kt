package account

import auth.AuthRepository

class RefreshTokenUseCase(private val authRepository: AuthRepository) {
    suspend operator fun invoke(forceRefresh: Boolean) = authRepository.performRefreshTokenRequest(forceRefresh)
}

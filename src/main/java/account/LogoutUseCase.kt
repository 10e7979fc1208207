package account

import auth.AuthRepository

class LogoutUseCase(private val authRepository: AuthRepository) {
    suspend operator fun invoke(promptLogin: Boolean) = authRepository.logout(promptLogin)
}

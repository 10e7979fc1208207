package account

import auth.AuthRepository

class LoginUseCase(private val authRepository: AuthRepository) {
    suspend operator fun invoke() = authRepository.login()
}

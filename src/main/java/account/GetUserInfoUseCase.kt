package account

import auth.AuthRepository

class GetUserInfoUseCase(private val authRepository: AuthRepository) {
    suspend operator fun invoke() = authRepository.getUserInfo()
}

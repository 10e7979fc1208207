package auth

import authresult.AuthResult
import userinfo.UserInfo

/**
 * Sign-in with the identity provider: the use cases and the favourites repository go through it.
 */
interface AuthRepository {
    suspend fun login(): AuthResult<*>

    suspend fun register(): AuthResult<*>

    suspend fun logout(promptLogin: Boolean): AuthResult<*>

    suspend fun performRefreshTokenRequest(forceRefresh: Boolean): AuthResult<Unit>

    suspend fun getAccessToken(): AuthResult<String>

    suspend fun getUserInfo(): AuthResult<UserInfo>
}

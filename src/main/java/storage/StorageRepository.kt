package storage

/**
 * Where the sign-in state is kept between runs.
 */
interface StorageRepository {
    suspend fun setAuthState(state: String?)

    suspend fun getAuthState(): String?

    suspend fun setForceLoginPrompt(forceLoginPrompt: Boolean)

    suspend fun getForceLoginPrompt(): Boolean
}

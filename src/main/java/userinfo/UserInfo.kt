package userinfo

/**
 * The signed-in user as the id token names them.
 */
data class UserInfo(val userId: String, val displayName: String)

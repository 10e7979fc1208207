package userinfo

import android.util.Base64
import authresult.AuthResult
import org.json.JSONObject

/**
 * Reads the user from the claims of an OpenID id token (a JWT): "sub" and "name".
 */
class UserInfoMapper {
    fun toUserInfo(idToken: String): AuthResult<UserInfo> = try {
        val payload = Base64.decode(idToken.split(".")[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val claims = JSONObject(String(payload))
        AuthResult.success(UserInfo(claims.getString("sub"), claims.optString("name")))
    } catch (e: Exception) {
        AuthResult.failure(e)
    }
}

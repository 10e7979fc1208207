/*
 * Logs a user into Spotify with the Spotify Android auth SDK and keeps the resulting token in
 * accessToken for later API calls. login first checks that the Spotify app package is installed.
 * It then builds a token request with playlist read and modify scopes and launches the login
 * activity under REDIRECT_CODE. It returns a Maybe built on the host activity's activityResults
 * stream, which turns the matching result into a token or an error and stores the token when it
 * succeeds.
 */
package nl.obleria.npo.auth

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import androidx.databinding.ViewDataBinding
import com.spotify.sdk.android.auth.AuthorizationClient
import com.spotify.sdk.android.auth.AuthorizationRequest
import com.spotify.sdk.android.auth.AuthorizationResponse
import io.reactivex.Maybe
import nl.obleria.npo.AppConfig
import nl.obleria.npo.base.BaseBindingActivity

class SpotifyAuth {
    companion object {
        /**
         * Request code given to openLoginActivity and matched against each incoming result's
         * requestCode to pick out the login reply.
         */
        private const val REDIRECT_CODE = 2000
    }

    var accessToken: String? = null

    @SuppressLint("QueryPermissionsNeeded")
    private fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
        // Scans every installed package and returns true only on an exact package name match.
        return packageManager.getInstalledPackages(PackageManager.GET_META_DATA).any {
            it.applicationInfo.packageName == packageName
        }
    }

    fun login(activity: BaseBindingActivity<ViewDataBinding>): Maybe<String> {
        val packageManager = activity.packageManager

        if (!isPackageInstalled("com.spotify.music", packageManager)) {
            return Maybe.error(Exception("Spotify not installed"))
        }

        val authenticationRequest = AuthorizationRequest.Builder(AppConfig.apiKey, AuthorizationResponse.Type.TOKEN, "exampleapp://spotifyauth")
                .setScopes(arrayOf("playlist-read-private", "playlist-read-collaborative", "playlist-modify-public", "playlist-modify-private"))
                .build()

        // Only the first activity result is considered; it must be the Spotify login result
        val onActivityResult = activity.activityResults
                .firstElement()
                .filter { it.requestCode == REDIRECT_CODE && it.data != null }
                .map {
                    // A result with another request code or null data never reaches here, so the
                    // Maybe completes empty and accessToken stays unchanged.
                    val response = AuthorizationClient.getResponse(it.resultCode, it.data) ?: throw Exception("Unknown error")

                    // CODE and TOKEN both yield response.accessToken, and every other type ends
                    // the Maybe with an error.
                    when (response.type) {
                        AuthorizationResponse.Type.CODE,
                        AuthorizationResponse.Type.TOKEN -> response.accessToken
                        AuthorizationResponse.Type.ERROR -> throw Exception(response.error)
                        AuthorizationResponse.Type.EMPTY -> throw Exception("Failed to retrieve access token")
                        AuthorizationResponse.Type.UNKNOWN, null -> throw Exception("Unknown error")
                    }
                }
                .doOnSuccess { accessToken = it }

        // The login screen opens right away, before the caller subscribes, and the returned Maybe
        // only observes the reply that comes later.
        AuthorizationClient.openLoginActivity(activity, REDIRECT_CODE, authenticationRequest)

        return onActivityResult
    }
}

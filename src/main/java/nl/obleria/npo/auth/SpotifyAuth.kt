package nl.obleria.npo.auth

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import androidx.databinding.ViewDataBinding
import com.spotify.sdk.android.authentication.AuthenticationClient
import com.spotify.sdk.android.authentication.AuthenticationRequest
import com.spotify.sdk.android.authentication.AuthenticationResponse
import io.reactivex.Maybe
import nl.obleria.npo.AppConfig
import nl.obleria.npo.base.BaseBindingActivity

class SpotifyAuth {
    companion object {
        private const val REDIRECT_CODE = 2000
    }

    /**
     * Set only by a successful login; each repository call reads it at call time.
     */
    var accessToken: String? = null

    @SuppressLint("QueryPermissionsNeeded")
    private fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
        // Matches the exact package name among all installed packages.
        return packageManager.getInstalledPackages(PackageManager.GET_META_DATA).any {
            it.applicationInfo.packageName == packageName
        }
    }

    fun login(activity: BaseBindingActivity<ViewDataBinding>): Maybe<String> {
        val packageManager = activity.packageManager

        if (!isPackageInstalled("com.spotify.music", packageManager)) {
            return Maybe.error(Exception("Spotify not installed"))
        }

        // The scopes cover the playlist reads and writes done by SpotifyRepository.
        val authenticationRequest = AuthenticationRequest.Builder(AppConfig.apiKey, AuthenticationResponse.Type.TOKEN, "exampleapp://spotifyauth")
                .setScopes(arrayOf("playlist-read-private", "playlist-read-collaborative", "playlist-modify-public", "playlist-modify-private"))
                .a()

        // Only the first activity result is considered; it must be the Spotify login result
        val onActivityResult = activity.activityResults
                .firstElement()
                .filter { it.requestCode == REDIRECT_CODE && it.data != null }
                .map {
                    // Reached only when the first result has REDIRECT_CODE and data; otherwise the
                    // Maybe completes empty and accessToken is left unchanged.
                    val response = AuthenticationClient.getResponse(it.resultCode, it.data) ?: throw Exception("Unknown error")

                    when (response.d()) {
                        // CODE and TOKEN are both accepted, and their value is stored as
                        // accessToken.
                        AuthenticationResponse.Type.CODE,
                        AuthenticationResponse.Type.TOKEN -> response.b()
                        AuthenticationResponse.Type.ERROR -> throw Exception(response.c())
                        AuthenticationResponse.Type.EMPTY -> throw Exception("Failed to retrieve access token")
                        AuthenticationResponse.Type.UNKNOWN, null -> throw Exception("Unknown error")
                    }
                }
                .doOnSuccess { accessToken = it }

        // Opens the login screen as soon as login is called, not when the returned Maybe is
        // subscribed to.
        AuthenticationClient.openLoginActivity(activity, REDIRECT_CODE, authenticationRequest)

        return onActivityResult
    }
}

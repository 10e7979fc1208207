package app.network

import app.auth.AuthProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the Authorization header that the auth provider gives; requests go out unchanged when it
 * gives none.
 */
class AuthInterceptor(private val authProvider: AuthProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val header = authProvider.authorizationHeader() ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", header).build())
    }
}

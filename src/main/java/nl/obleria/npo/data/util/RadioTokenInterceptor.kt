package nl.obleria.npo.data.util

import nl.obleria.npo.p.config.AppEnvironments
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor which only adds the radio token to a request if its host matches one of the allowed hosts.
 */
class RadioTokenInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequestBuilder = request.newBuilder()

        // Only the host is compared, case-insensitively; scheme, port and path are ignored.
        val isAllowed = ALLOWED_HOSTS.any {
            // A base URL that fails to parse leaves a null entry, which matches no host.
            it != null && it.host.equals(request.url.host, ignoreCase = true)
        }
        if (isAllowed) {
            newRequestBuilder.header(
                "X-NPO-Radio-Token",
                AppEnvironments.selectEnvironment().clientKey
            )
        }

        return chain.proceed(newRequestBuilder.build())
    }

    /**
     * The allowed hosts are read once when the class loads; the token itself is read on every
     * request.
     */
    companion object {

        /**
         * Base URLs whose hosts receive the radio token.
         */
        private val ALLOWED_HOSTS: Array<HttpUrl?> = arrayOf(
            AppEnvironments.selectEnvironment().radioApiUrl.toHttpUrlOrNull()
        )
    }
}

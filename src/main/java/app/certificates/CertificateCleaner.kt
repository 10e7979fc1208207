/*
 * Declares a chain-cleaning contract taking certificates and a hostname; create asks the current
 * platform provider to build one around the given trust manager.
 */
package app.certificates

import platform.CertificateCleanerProvider
import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager

abstract class CertificateCleaner {
    abstract fun cleanChain(
        chain: List<Certificate>,
        hostname: String,
    ): List<Certificate>

    companion object {
        fun create(trustManager: X509TrustManager): CertificateCleaner =
            CertificateCleanerProvider.platform().build(trustManager)
    }
}

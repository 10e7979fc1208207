package app.certificates

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

/**
 * A [CertificateIndex] which holds a collection of CA certificates. When more than
 * one certificate has the required public key, only the first match is returned,
 * based on the order of the passed in certs.
 */
class CaCertificateIndex(vararg caCerts: X509Certificate) : CertificateIndex {
    /**
     * Keyed by subject. Lookups use a certificate's issuer name against it.
     */
    private val certificatesByIssuer: Map<X500Principal, Set<X509Certificate>>

    init {
        // Insertion-ordered map and set keep the order of caCerts, so the first matching
        // certificate wins. Equal certificates passed twice are stored once.
        val map = LinkedHashMap<X500Principal, MutableSet<X509Certificate>>()
        for (certificate in caCerts) {
            map.getOrPut(certificate.subjectX500Principal) { mutableSetOf() }
                .add(certificate)
        }
        certificatesByIssuer = map
    }

    /**
     * A candidate counts only if it verifies cert's signature. Any failure skips it. Returns null
     * when nothing matches.
     */
    override fun findIssuer(cert: X509Certificate): X509Certificate? =
        certificatesByIssuer[cert.issuerX500Principal]?.firstNotNullOfOrNull {
            try {
                cert.verify(it.publicKey)
                it
            } catch (e: Exception) {
                // e.g.: SignatureException, InvalidKeyException etc
                null
            }
        }

    override fun equals(other: Any?) =
        other === this ||
                other is CaCertificateIndex &&
                other.certificatesByIssuer == certificatesByIssuer

    override fun hashCode() = certificatesByIssuer.hashCode()
}

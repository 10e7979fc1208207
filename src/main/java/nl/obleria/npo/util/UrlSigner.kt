/*
 * Produces signed URLs: an MD5 hex digest is taken over a secret, the URL path and a timestamp
 * string derived from a date, and the URL is rebuilt from the original scheme and authority with
 * the hash and timestamp attached either as query parameters or as leading path segments. Callers
 * use the companion directly.
 */
package nl.obleria.npo.util

import android.net.Uri
import org.threeten.bp.ZonedDateTime
import nl.obleria.npo.AppConfig
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import timber.log.Timber

class UrlSigner {

    enum class UrlSigningMode {
        PARAMETERS,
        PATH
    }

    companion object UrlSignerHelper {

        fun md5(value: String): String? {
            var md: MessageDigest? = null
            try {
                md = MessageDigest.getInstance("MD5")
            } catch (e: NoSuchAlgorithmException) {
                Timber.d(e, "Unable to get an instance of MD5 MessageDigest")
            }

            if (md != null) {
                val bytes = value.toByteArray(Charsets.UTF_8)
                md.update(bytes, 0, bytes.size)
                // BigInteger with signum 1 reads the digest as unsigned, but its hex form drops
                // leading zeros, so padding restores all 32 digits; a digest whose first byte is
                // 0x0f would otherwise start with just "f".
                val output = BigInteger(1, md.digest()).toString(16)
                return output.padStart(32, '0')
            }

            return null
        }

        fun buildSignedUrl(url: String,
                   method: UrlSigningMode = UrlSigningMode.PATH,
                    date: ZonedDateTime = ZonedDateTime.now(),
                   secret: String = AppConfig.LABEL.text): Uri {

            val uri: Uri = Uri.parse(url)
            // Only scheme and authority are copied; the query and fragment of the input URL are
            // not carried over.
            val builder = Uri.Builder()
            builder.scheme(uri.scheme)
            builder.authority(uri.authority)

            val timestamp = String.format("", date.toEpochSecond())
            val path: String? = uri.path
            // The hash covers the path with its leading slash, before stripping.
            val hash: String? = md5("$secret$path$timestamp")
            var strippedPath = path
            // appendEncodedPath adds its own separator, so one leading slash is removed; a bare
            // "/" is left as is.
            if (strippedPath != null && strippedPath.startsWith('/') && strippedPath.length > 1) {
                strippedPath = strippedPath.substring(1)
            }
            when (method) {
                UrlSigningMode.PARAMETERS -> {
                    builder.appendEncodedPath(strippedPath)
                    builder.appendQueryParameter("", timestamp)
                    builder.appendQueryParameter("", hash)
                }
                UrlSigningMode.PATH -> {
                    // A path "/a/b.mp3" becomes the segments secure, the hash, the timestamp, a
                    // and b.mp3.
                    builder.appendEncodedPath("secure/$hash/$timestamp/$strippedPath")
                }
            }
            return builder.build()
        }
    }
}

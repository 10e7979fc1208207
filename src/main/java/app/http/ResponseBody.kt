/*
 * Defines a response body as a declared length, an optional media type and a BufferedSource, with
 * helpers that read that source as a string or an InputStream. The companion wraps a source or a
 * byte array in a private implementation that returns the values it was given. For such bodies
 * source() returns the same object on every call, so string() and close() act on one shared
 * source.
 */
package app.http

import io.Buffer
import app.io.BufferedSource
import java.io.Closeable
import java.io.InputStream
import java.nio.charset.Charset
import util.bomAwareCharset
import util.closeQuietly

abstract class ResponseBody : Closeable {

    companion object {
        @JvmStatic
        fun create(
            contentType: MediaType?,
            contentLength: Long,
            content: BufferedSource
        ): ResponseBody =
            content.asResponseBody(contentType, contentLength)

        fun BufferedSource.asResponseBody(
            contentType: MediaType?,
            contentLength: Long
        ): ResponseBody = SourceResponseBody(contentType, contentLength, this)

        /**
         * Writes the array into a new Buffer and takes the array size as the length, so a 5-byte
         * array gives contentLength 5 and, by default, no media type.
         */
        fun ByteArray.createFromBytes(contentType: MediaType? = null): ResponseBody {
            val buffer = Buffer()
            buffer.write(this)
            return buffer.asResponseBody(contentType, size.toLong())
        }

        private class SourceResponseBody(
            private val mediaType: MediaType?,
            private val byteCount: Long,
            private val bufferedSource: BufferedSource
        ) : ResponseBody() {
            override fun contentLength(): Long = byteCount

            override fun contentType(): MediaType? = mediaType

            override fun source(): BufferedSource = bufferedSource
        }
    }

    /**
     * `use` closes the source after reading, even if the read throws, so a body built by the
     * companion can be read this way only once.
     */
    fun string(): String = source().use { source ->
        source.readString(source.bomAwareCharset(charset()))
    }

    /**
     * The stream is not closed here; the caller must close it or call close().
     */
    fun byteStream(): InputStream = source().inputStream()

    abstract fun contentLength(): Long

    /** Returns this response body's declared media type, or null if unknown. */
    abstract fun contentType(): MediaType?

    /** Returns this response body as a stream of bytes. */
    abstract fun source(): BufferedSource

    /** Closes the underlying source, ignoring errors. */
    override fun close() = source().closeQuietly()

    /**
     * Takes the charset parameter of the media type, falling back to UTF-8 when there is no media
     * type or it names no charset.
     */
    private fun charset(): Charset = contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
}

/*
 * Turns a Base64 string into text: it decodes with flags 0, reverses and inverts the bytes, adds
 * 17 to each byte, and reads the result as UTF-8.
 */
package nl.obleria.npo.util

import android.util.Base64
import java.io.UnsupportedEncodingException
import kotlin.experimental.and
import kotlin.experimental.inv

fun String.deObfuscate(): String {
    val decodedBytes = Base64.decode(this, 0)
    // Reverse the byte order and invert every byte
    val subs1 = ByteArray(decodedBytes.size)
    run {
        var i = 0
        var j = 0
        while (i < subs1.size) {
            // With 3 bytes, index 0 is written to index 2; inverting 0x0F gives 0xF0.
            subs1[decodedBytes.size - j - 1] = (decodedBytes[j].inv() and 255.toByte())
            i++
            j++
        }
    }
    // Shift every byte by 17
    val subs2 = ByteArray(subs1.size)
    var i = 0
    var j = 0
    while (i < subs1.size) {
        val c = subs1[i]
        if (c + 17 > 255) {
            subs2[j++] = (c + 17 - 255).toByte()
        } else {
            // c + 17 is Int arithmetic, and toByte keeps the low 8 bits, so 120 becomes 137,
            // stored as -119.
            subs2[j++] = (c + 17).toByte()
        }
        i++
    }
    return try {
        String(subs2, Charsets.UTF_8)
    } catch (j: UnsupportedEncodingException) {
        String(subs2, Charsets.UTF_8)
    }
}

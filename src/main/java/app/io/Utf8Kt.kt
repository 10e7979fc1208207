/*
 * Works out how many bytes a range of the string would take in UTF-8, without encoding it. It
 * walks the chars once and adds 1 to 4 bytes per code point, and it counts an unpaired surrogate
 * as one byte.
 */
package app.io

fun String.utf8Size(beginIndex: Int = 0, endIndex: Int = length): Long {
    if (beginIndex < 0) throw IllegalArgumentException("beginIndex < 0: $beginIndex")
    if (endIndex < beginIndex) {
        throw IllegalArgumentException("endIndex < beginIndex: $endIndex < $beginIndex")
    }
    if (endIndex > this.length) {
        throw IllegalArgumentException("endIndex > string.length: $endIndex > ${this.length}")
    }

    var result = 0L
    var i = beginIndex
    while (i < endIndex) {
        val c = this[i]

        when {
            c < '\u0080' -> {
                result++
                i++
            }
            // For example, 'é' (U+00E9) lands here and counts 2 bytes.
            c < '\u0800' -> {
                result += 2L
                i++
            }
            c < '\ud800' || c > '\udfff' -> {
                result += 3L
                i++
            }
            else -> {
                // A high surrogate at the last index of the range reads char 0 here, so it fails
                // the low-surrogate test below.
                val low = (i + 1).takeIf { it < endIndex }?.let { this[it] } ?: 0.toChar()

                when {
                    c > '\udbff' || low < '\udc00' || low > '\udfff' -> {
                        result++
                        i++
                    }
                    else -> {
                        // A valid pair such as U+1F600 counts 4 bytes and uses up both chars.
                        result += 4L
                        i += 2
                    }
                }
            }
        }
    }
    return result
}

package app.io

import app.io.c_2
import app.io.w0_2
import app.io.z0_2

/**
 * A sink that skips bytes instead of writing them.
 */
internal class SkippingSink : w0_2 {
    override fun close() {}

    override fun flush() {}

    override fun y(): z0_2 = z0_2.e

    override fun z(source: c_2, byteCount: Long) {
        source.skip(byteCount)
    }
}

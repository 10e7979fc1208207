package nl.obleria.npo.util

internal object ValueDecoder {
    /**
     * Lets Java callers use ValueDecoder.decode without going through INSTANCE.
     */
    @JvmStatic
    fun decode(value: String): String {
        return value.deObfuscate()
    }
}

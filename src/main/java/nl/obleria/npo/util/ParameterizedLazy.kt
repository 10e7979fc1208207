package nl.obleria.npo.util

/**
 * This class is a wrapper for a parametrized object (lazy).
 */
open class ParameterizedLazy<out T, in A>(creator: (A) -> T) {

    @Volatile
    private var cachedValue: T? = null

    // Reference to provided initializer lambda. Make null after initialization, allowing GC
    private var creator: ((A) -> T)? = creator

    fun get(param: A): T {
        // Fast path, already initialized - no writes, can proceed immediately
        return cachedValue ?: synchronized(this) {
            // Need to re-check here, another thread could have initialized the value by now
            cachedValue ?: let {
                val fn = creator!!
                val value = fn(param)
                cachedValue = value
                creator = null
                value
            }
        }
    }
}

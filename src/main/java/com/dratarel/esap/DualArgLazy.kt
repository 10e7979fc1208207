package com.dratarel.esap

/**
 * Lazily creates its value with [creator] from the arguments of the first [get] call,
 * then drops [creator].
 */
open class DualArgLazy<out T, in A, in B>(creator: (A, B) -> T) {
    @Volatile
    private var value: T? = null
    private var creator: ((A, B) -> T)? = creator

    fun get(a: A, b: B): T {
        val found = value
        if (found != null) {
            return found
        }

        // Checked again under the lock so creator runs once; later a and b are ignored.
        return synchronized(this) {
            value ?: creator!!(a, b).also {
                this@DualArgLazy.value = it
                // Released so anything it captures can be collected.
                creator = null
            }
        }
    }
}

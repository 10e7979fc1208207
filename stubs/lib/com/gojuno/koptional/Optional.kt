// Stand-in for koptional (com.gojuno.koptional:koptional), which no registry here serves:
// an Optional that is either Some(value) or None, with the members the project calls.
package com.gojuno.koptional

sealed class Optional<out T : Any> {
    abstract fun toNullable(): T?

    /** `val (value) = optional` gives the value, or null for None. */
    open operator fun component1(): T? = toNullable()

    companion object {
        fun <T : Any> toOptional(value: T?): Optional<T> = if (value == null) None else Some(value)
    }
}

data class Some<out T : Any>(val value: T) : Optional<T>() {
    override fun toNullable(): T = value
}

object None : Optional<Nothing>() {
    override fun toNullable(): Nothing? = null
    override fun toString() = "None"
}

fun <T : Any> T?.toOptional(): Optional<T> = Optional.toOptional(this)

package com.dratarel.esap.core.binding

import io.reactivex.functions.BiFunction
import com.gojuno.koptional.Optional

class CombineFunction<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {
    // Uses the edited value when one is set, else the original value.
    override fun apply(t1: T1, t2: T2): R {
        // t2 must be an Optional, otherwise the cast throws.
        val edited = (t2 as Optional<*>).toNullable()
        return if (edited != null) edited as R else t1 as R
    }
}

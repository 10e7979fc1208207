package com.dratarel.esap.core.binding

import io.reactivex.functions.BiFunction

class CombineFunction<T1, T2, R> : BiFunction<T1, T2, R> {
    // Uses the edited value when one is set, else the original value.
    override fun apply(t1: T1, t2: T2): R {
        // t2 must be a d.d.a.b_2, otherwise the cast throws.
        val edited = (t2 as d.d.a.b_2<*>).a()
        return if (edited != null) edited as R else t1 as R
    }
}

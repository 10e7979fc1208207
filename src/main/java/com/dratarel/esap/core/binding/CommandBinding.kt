/*
 * Binds a command's value stream to an optional edit override. combined emits the latest edited
 * value while editRelay holds one, and the latest source value otherwise. create builds a binding
 * from a CommandSubject and copies its enabled stream.
 */
package com.dratarel.esap.core.binding

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.subjects.Subject
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional

open class CommandBinding<T : Any>(
    value: Observable<T>,
    val subject: Subject<T>?
) : ViewBindings() {

    /**
     * It starts at None so that combineLatest can emit as soon as value emits.
     */
    val editRelay = BehaviorRelay.createDefault<Optional<T>>(None)
    val combined: Observable<T> by lazy {
        Observable.combineLatest(value, editRelay, CombineFunction<T, Optional<T>, T>())
    }

    var observable: Observable<T>? = null

    var maximum: Observable<T>? = null

    companion object {
        fun <T : Any> create(command: CommandSubject<T>): CommandBinding<T> {
            val binding = CommandBinding(command.value, command)
            binding.enabled = command.isEnabled
            return binding
        }
    }
}

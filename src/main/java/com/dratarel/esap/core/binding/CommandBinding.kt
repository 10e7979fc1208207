package com.dratarel.esap.core.binding

import io.reactivex.Observable
import io.reactivex.subjects.Subject
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional

open class CommandBinding<T>(
    value: Observable<T>,
    val subject: Subject<T>?
) : ViewBindings() {

    val editRelay = d.e.b.b_2.T0<Optional<T>>(None)
    /**
     * Built on first read; emits the edited value while editRelay holds one, else the source
     * value.
     */
    val value: Observable<T> by lazy {
        Observable.combineLatest(value, editRelay, CombineFunction<T, Optional<T>, T>())
    }

    var observable: Observable<T>? = null

    companion object {
        fun <T> create(command: CommandSubject<T>): CommandBinding<T> {
            val binding = CommandBinding(command.value, command)
            // The command's isEnabled drives the view's enabled state.
            binding.enabled = command.isEnabled
            return binding
        }
    }
}

/*
 * Optional streams that a view binds to; a null field leaves that aspect unbound.
 */
package com.dratarel.esap.core.binding

import io.reactivex.Observable
import io.reactivex.subjects.Subject

open class ViewBindings {
    var enabled: Observable<Boolean>? = null
    var selected: Observable<Boolean>? = null
    var clicks: Subject<Unit>? = null
}

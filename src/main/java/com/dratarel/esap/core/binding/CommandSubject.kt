/*
 * An EnabledSubject that also carries the command's value stream.
 */
package com.dratarel.esap.core.binding

import io.reactivex.Observable

class CommandSubject<T : Any>(val value: Observable<T>, isEnabled: Observable<Boolean>) :
    EnabledSubject<T>(
        isEnabled
    )

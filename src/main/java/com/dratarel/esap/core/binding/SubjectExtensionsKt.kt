/*
 * Lets a Unit EnabledSubject be fired with call syntax, as in subject().
 */
package com.dratarel.esap.core.binding

operator fun EnabledSubject<Unit>.invoke() {
    onNext(Unit)
}

/*
 * Marks a type that can report an identity of the given type.
 */
package com.dratarel.esap.identity

interface Identifiable<Identity> {
    fun getIdentity(): Identity
}

/*
 * Two id sources: one yields TagId values, the other plain strings.
 */
package nl.telmelia.tag.sdk.internal.domain.id

import nl.telmelia.tag.sdk.internal.domain.id.model.TagId

interface RandomIdGenerator {
    fun generateId(): TagId
}

interface DamIdGenerator {
    fun generateId(): String
}

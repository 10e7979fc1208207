/*
 * Helpers for merging collections and gathering member scopes.
 */
package app.util

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import scopes.ChainedMemberScope

object CollectionUtils {

    @JvmStatic
    fun <T> Collection<T>?.union( other: Collection<T>): Collection<T>? {
        // Returns the receiver unchanged when other is empty, even if it is null, and returns
        // other when the receiver is null. A LinkedHashSet receiver is changed in place; any other
        // receiver is copied in order, so [1,2,2] with [2,3] gives [1,2,3].
        return when {
            other.isEmpty() -> this
            this == null -> other
            this is LinkedHashSet<T> -> apply { addAll(other) }
            else -> LinkedHashSet(this).apply { addAll(other) }
        }
    }

    @JvmStatic
    fun Iterable<MemberScope?>.collectScopes(): ChainedMemberScope {
        // Skips null and Empty scopes.
        return fold(ChainedMemberScope()) { scopes, scope ->
            if (scope != null && scope != MemberScope.Empty) scopes.add(scope)
            scopes
        }
    }
}

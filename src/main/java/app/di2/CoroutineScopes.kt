/*
 * Each call returns a new scope on the default dispatcher whose supervisor job keeps one failing
 * child from cancelling its siblings.
 */
package app.di2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class CoroutineScopes {
    companion object {
        fun createScope(): CoroutineScope {
            return CoroutineScope(Dispatchers.Default + SupervisorJob())
        }
    }
}

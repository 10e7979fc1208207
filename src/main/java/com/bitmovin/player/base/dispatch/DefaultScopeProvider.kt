/*
 * Builds named coroutine scopes on the default, IO or main dispatcher supplied by
 * DefaultDispatcherProvider. All three create methods go through createScope, which gives every
 * scope its own SupervisorJob.
 */
package com.bitmovin.player.base.dispatch

import com.bitmovin.player.base.internal.util.DispatcherProvider
import com.bitmovin.player.base.internal.util.ScopeProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

internal class DefaultScopeProvider : ScopeProvider {

    override val dispatchers: DispatcherProvider = DefaultDispatcherProvider()

    override fun createDefaultScope(name: String?): CoroutineScope = createScope(dispatchers.default, name)

    override fun createIoScope(name: String?): CoroutineScope = createScope(dispatchers.io, name)

    override fun createMainScope(name: String?): CoroutineScope = createScope(dispatchers.main, name)
}

private fun createScope(dispatcher: CoroutineDispatcher, name: String?): CoroutineScope {
    // A fresh SupervisorJob per scope means a failing child does not cancel its siblings, and
    // cancelling one scope leaves the others running.
    val contextWithoutName = dispatcher + SupervisorJob()
    return CoroutineScope(
        if (name != null) {
            contextWithoutName + CoroutineName(name)
        } else {
            contextWithoutName
        },
    )
}

/*
 * Exposes the standard kotlinx coroutine dispatchers (Default, Main, IO) through the
 * DispatcherProvider interface so callers get dispatchers without referencing Dispatchers
 * directly.
 */
package com.bitmovin.player.base.dispatch

import com.bitmovin.player.base.internal.util.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Default implementation for obtaining coroutine dispatchers
 */
internal class DefaultDispatcherProvider : DispatcherProvider {

    override val default: CoroutineDispatcher = Dispatchers.Default

    /**
     * Dispatchers.Main fails when it is first used if no main dispatcher is available on the
     * platform.
     */
    override val main: MainCoroutineDispatcher = Dispatchers.Main

    override val io: CoroutineDispatcher = Dispatchers.IO
}

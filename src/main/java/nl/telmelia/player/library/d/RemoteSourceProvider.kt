/*
 * On each call, passes the held source's input to RemoteSource.create and returns its untyped
 * result.
 */
package nl.telmelia.player.library.d

import source.RemoteSource

internal class RemoteSourceProvider(
    private val source: RemoteSource,
) : () -> Any? {
    override fun invoke(): Any? = RemoteSource.create(source.input)
}

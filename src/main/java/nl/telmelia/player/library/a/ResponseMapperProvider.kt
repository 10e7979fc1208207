/*
 * Creates a new ResponseMapper on each call; ApiModule keeps one through lazy.
 */
package nl.telmelia.player.library.a

import response.ResponseMapper

internal object ResponseMapperProvider : () -> ResponseMapper {
    override fun invoke(): ResponseMapper = ResponseMapper()
}

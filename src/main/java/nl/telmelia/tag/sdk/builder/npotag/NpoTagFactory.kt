/*
 * Turns the finished builder context into the NpoTag that build returns.
 */
package nl.telmelia.tag.sdk.builder.npotag

import nl.telmelia.tag.sdk.NpoTag

internal interface NpoTagFactory {
    fun create(builderContext: BuilderContext): NpoTag
}

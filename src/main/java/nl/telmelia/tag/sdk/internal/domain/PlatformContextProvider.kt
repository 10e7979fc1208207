/*
 * Contract for whatever supplies the screen and user-agent data attached to each tag event.
 */
package nl.telmelia.tag.sdk.internal.domain

import nl.telmelia.tag.sdk.internal.domain.model.PlatformContext

interface PlatformContextProvider {
    fun providePlatformContext(): PlatformContext
}

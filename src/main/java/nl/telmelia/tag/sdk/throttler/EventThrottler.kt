/*
 * Decides whether each tag event is forwarded to the given action.
 */
package nl.telmelia.tag.sdk.throttler

import nl.telmelia.tag.sdk.model.TagEvent

internal interface EventThrottler {
    fun throttleIfNecessary(event: TagEvent, action: (TagEvent) -> Unit)
}

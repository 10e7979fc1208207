package nl.telmelia.tag.sdk

import java.io.IOException
import nl.telmelia.tag.sdk.model.TagEvent

/**
 * Interface of plugins which sends event to plugin's tracker.
 */
public interface TagPlugin {
    /**
     * Starts tracking for plugin
     */
    public fun start()

    /**
     * Stops tracking for plugin.
     */
    @Throws(IOException::class)
    public fun stop()

    /**
     * Sends [TagEvent] to plugin tracker.
     */
    public fun submit(event: TagEvent)
}

package nl.telmelia.tag.sdk

/**
 * Creates the plugins of an NpoTag once its [PluginContext] is known.
 */
fun interface PluginsFactory {
    fun createWith(pluginContext: PluginContext): Set<TagPlugin>?
}

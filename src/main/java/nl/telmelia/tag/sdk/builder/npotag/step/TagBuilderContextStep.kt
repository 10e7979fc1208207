/*
 * Collects NpoTag settings in an immutable BuilderContext, which each step replaces with a changed
 * copy, and hands it to the factory in build. withContext creates the context and must come before
 * every other step. Calling withContext again discards all earlier settings.
 */
package nl.telmelia.tag.sdk.builder.npotag.step

import android.content.Context
import nl.telmelia.tag.sdk.NpoTag
import nl.telmelia.tag.sdk.NpoTagException
import nl.telmelia.tag.sdk.PluginContext
import nl.telmelia.tag.sdk.PluginsFactory
import nl.telmelia.tag.sdk.TagPlugin
import nl.telmelia.tag.sdk.builder.npotag.BuilderContext
import nl.telmelia.tag.sdk.builder.npotag.NpoTagFactory
import nl.telmelia.tag.sdk.model.EnvironmentType

/**
 * Builder of an [NpoTag]; withContext must come first, build() checks the rest.
 */
class TagBuilderContextStep internal constructor(private val npoTagFactory: NpoTagFactory) {
    private var builderContext: BuilderContext? = null

    /**
     * Every step except withContext throws NpoTagException while no context exists. Otherwise the
     * copy made by the block replaces the stored context.
     */
    private fun update(block: BuilderContext.() -> BuilderContext) = apply {
        builderContext = (builderContext ?: throw NpoTagException("withContext must be called first")).block()
    }

    /**
     * Only the application context is kept, not the context passed in.
     */
    fun withContext(context: Context) = apply { builderContext = BuilderContext(context.applicationContext) }

    fun withBrand(brand: String, brandId: Int) = update { copy(brand = brand, brandId = brandId) }

    fun withPlatform(platform: String, platformVersion: String) =
        update { copy(platform = platform, platformVersion = platformVersion) }

    /**
     * Null plugins in the returned set are left out.
     */
    fun withPluginsFactory(factory: (PluginContext) -> Set<TagPlugin?>?) =
        update { copy(pluginsFactory = PluginsFactory { factory(it)?.filterNotNull()?.toSet() }) }

    fun withEnvironment(environment: EnvironmentType?) = update { copy(environment = environment) }

    fun withDebug(isDebug: Boolean) = update { copy(isDebug = isDebug) }

    /**
     * build itself checks only that a context exists. Brand, platform and the other settings may
     * still hold the values BuilderContext was created with; any further checks are up to the
     * factory.
     */
    fun build(): NpoTag =
        npoTagFactory.create(builderContext ?: throw NpoTagException("withContext must be called first"))
}

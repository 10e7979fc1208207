/*
 * Builds a ready NpoTag from a BuilderContext by wiring every dependency by hand. create makes one
 * time provider, id repository, random id generator and logger, and hands those same instances to
 * the session, party and DAM id managers, the DAM id service and the tag. toTagContext throws
 * NpoTagException when required brand or platform data is missing. Later constructors take earlier
 * objects, so the steps must stay in this order.
 */
package nl.telmelia.tag.sdk.builder.npotag

import com.squareup.moshi.Moshi
import nl.telmelia.tag.sdk.DefaultCoroutineScope
import nl.telmelia.tag.sdk.NpoTag
import nl.telmelia.tag.sdk.NpoTagException
import nl.telmelia.tag.sdk.PluginContext
import nl.telmelia.tag.sdk.internal.data.DamIdService
import nl.telmelia.tag.sdk.internal.data.getDataStore
import nl.telmelia.tag.sdk.internal.data.id.Base36Encoder
import nl.telmelia.tag.sdk.internal.data.id.DamIdGeneratorImpl
import nl.telmelia.tag.sdk.internal.data.id.IdGenerator
import nl.telmelia.tag.sdk.internal.data.id.IdRepositoryImpl
import nl.telmelia.tag.sdk.internal.data.id.RandomIdGeneratorImpl
import nl.telmelia.tag.sdk.internal.data.network.NmoDamApi
import nl.telmelia.tag.sdk.internal.domain.InferredContextProviderImpl
import nl.telmelia.tag.sdk.internal.domain.NpoTagImpl
import nl.telmelia.tag.sdk.internal.domain.PlatformContextProviderImpl
import nl.telmelia.tag.sdk.internal.domain.id.DamIdManager
import nl.telmelia.tag.sdk.internal.domain.id.IdRepository
import nl.telmelia.tag.sdk.internal.domain.id.PartyIdManager
import nl.telmelia.tag.sdk.internal.domain.id.SessionIdManager
import nl.telmelia.tag.sdk.internal.domain.model.TagContext
import nl.telmelia.tag.sdk.internal.utils.DefaultLogger
import nl.telmelia.tag.sdk.internal.utils.Logger
import nl.telmelia.tag.sdk.internal.utils.TimeProvider
import nl.telmelia.tag.sdk.internal.utils.TimeProviderImpl
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class NpoTagFactoryImpl : NpoTagFactory {

    /**
     * Each call builds a new set of objects, and the factory keeps nothing between calls.
     */
    override fun create(
        builderContext: BuilderContext
    ): NpoTag {
        // The Kotlin reflection adapter lets this Moshi map Kotlin classes; this instance goes
        // only to IdRepositoryImpl.
        val moshiBuilder = Moshi.Builder().add(KotlinJsonAdapterFactory())
        val moshi = moshiBuilder.build()
        val dataStore = builderContext.applicationContext.getDataStore()
        val base36Encoder = Base36Encoder()
        val idGenerator = IdGenerator(base36Encoder)
        val timeProvider = TimeProviderImpl()
        val randomIdGenerator = RandomIdGeneratorImpl(
            idGenerator = idGenerator,
            timeProvider = timeProvider
        )
        // This one repository object is passed to all three id managers and to the DAM id service.
        val idRepository = IdRepositoryImpl(dataStore = dataStore, moshi = moshi)
        val logger = DefaultLogger(
            tag = LOGGER_TAG,
            isDebug = builderContext.isDebug
        )
        val sessionIdManager = SessionIdManager(
            idRepository = idRepository,
            randomIdGenerator = randomIdGenerator,
            timeProvider = timeProvider,
            log = logger
        )
        // Built after sessionIdManager because it takes that manager as a dependency.
        val partyIdManager = PartyIdManager(
            idRepository = idRepository,
            randomIdGenerator = randomIdGenerator,
            sessionIdManager = sessionIdManager,
            log = logger
        )
        val damIdGenerator = DamIdGeneratorImpl(
            timeProvider = timeProvider
        )
        val damIdManager = DamIdManager(
            idRepository = idRepository,
            damIdGenerator = damIdGenerator,
            timeProvider = timeProvider,
            log = logger
        )
        // Needs damIdManager and idRepository, so it must come after both.
        val damIdService = createDamIdService(
            timeProvider = timeProvider,
            damIdManager = damIdManager,
            idRepository = idRepository,
            logger = logger
        )
        // Validation happens only here, after the objects above exist; a bad BuilderContext throws
        // NpoTagException from this line and those objects are dropped.
        val tagContext = builderContext.toTagContext()
        val pluginContext = PluginContext(
            androidContext = builderContext.applicationContext,
            brandId = tagContext.brandId,
            logger = logger,
            timeProvider = timeProvider
        )
        // A null pluginsFactory gives null here, just as the factory may return an empty set;
        // either case logs an error, building goes on, and NpoTagImpl then gets emptySet().
        val plugins = builderContext.pluginsFactory?.createWith(pluginContext)
        if (plugins.isNullOrEmpty()) {
            logger.e("At least one TagPlugin is required to build NpoTag")
        }
        val npoTag = NpoTagImpl(
            tagContext = tagContext,
            inferredContextProvider = InferredContextProviderImpl(
                randomIdGenerator = randomIdGenerator,
                timeProvider = timeProvider,
                partyIdManager = partyIdManager,
                sessionIdManager = sessionIdManager,
                damIdManager = damIdManager
            ),
            platformContextProvider = PlatformContextProviderImpl(
                context = builderContext.applicationContext
            ),
            partyIdManager = partyIdManager,
            randomIdGenerator = randomIdGenerator,
            damIdService = damIdService,
            plugins = plugins ?: emptySet(),
            coroutineScope = DefaultCoroutineScope(),
            logger = logger
        )
        // The message uses the data class toString, so every BuilderContext field, including the
        // Android context, goes into it.
        logger.i("NpoTag instance have been created with parameters: $builderContext")
        return npoTag
    }

    private fun createDamIdService(
        timeProvider: TimeProvider,
        damIdManager: DamIdManager,
        idRepository: IdRepository,
        logger: Logger
    ): DamIdService {
        // MoshiConverterFactory.create() uses its own default Moshi, so API bodies are converted
        // without the Kotlin reflection adapter added in create.
        val retrofit = Retrofit.Builder()
            .baseUrl(NMO_DAM_ID_ENDPOINT_URL)
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
        return DamIdService(
            damIdApi = retrofit.create(NmoDamApi::class.java),
            timeProvider = timeProvider,
            damIdManager = damIdManager,
            idRepository = idRepository,
            logger = logger
        )
    }

    /**
     * The checks run in this order and the first failure throws. For example, brand "  " with a
     * null brandId reports the brand message, because blank counts as missing. environment may
     * stay null.
     */
    private fun BuilderContext.toTagContext(): TagContext {
        if (brand.isNullOrBlank()) {
            throw NpoTagException("Brand should not be null or empty")
        }
        val nonNullBrandId = brandId ?: throw NpoTagException("BrandId can't be null in BuilderContext")
        if (platform.isNullOrBlank()) {
            throw NpoTagException("Platform should not be null or empty")
        }
        if (platformVersion.isNullOrBlank()) {
            throw NpoTagException("PlatformVersion should not be null or empty")
        }
        // isNullOrBlank has a Kotlin contract, so after the checks brand, platform and
        // platformVersion are smart-cast to non-null String.
        return TagContext(
            brand = brand,
            brandId = nonNullBrandId,
            platform = platform,
            platformVersion = platformVersion,
            environment = environment,
            isDebug = isDebug
        )
    }

    companion object {
        private const val LOGGER_TAG = "NpoTagSDK"
        /**
         * Base URL for the Retrofit client built in createDamIdService.
         */
        private const val NMO_DAM_ID_ENDPOINT_URL = "https://nmonpoendpoint.2cnt.net"
    }
}

/*
 * Acts as the SDK's main tag object. It holds the current user context, turns page events into
 * full tag events and hands them to every plugin. Plugins are started once, when the object is
 * built. Each dispatch runs in a coroutine on the injected scope, where it collects the inferred
 * and platform contexts and takes the user context, then submits the event to the plugins. After a
 * page view it also tries to submit the DAM id. Login and logout swap the user context that later
 * dispatches pick up.
 */
package nl.telmelia.tag.sdk.internal.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.telmelia.tag.sdk.NpoTag
import nl.telmelia.tag.sdk.TagPlugin
import nl.telmelia.tag.sdk.builder.pagetracker.PageTrackerFactoryImpl
import nl.telmelia.tag.sdk.builder.pagetracker.step.PageBuilderNameStep
import nl.telmelia.tag.sdk.internal.data.DamIdService
import nl.telmelia.tag.sdk.internal.domain.id.PartyIdManager
import nl.telmelia.tag.sdk.internal.domain.id.RandomIdGenerator
import nl.telmelia.tag.sdk.internal.domain.model.TagContext
import nl.telmelia.tag.sdk.internal.utils.Logger
import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.PageEvent
import nl.telmelia.tag.sdk.model.TagEvent

internal class NpoTagImpl(
    internal var tagContext: TagContext,
    internal val inferredContextProvider: InferredContextProvider,
    internal val platformContextProvider: PlatformContextProvider,
    private val partyIdManager: PartyIdManager,
    private val randomIdGenerator: RandomIdGenerator,
    internal val damIdService: DamIdService,
    internal val plugins: Set<TagPlugin>,
    private val coroutineScope: CoroutineScope,
    internal val logger: Logger
) : NpoTag, PageEventDispatcher, CoroutineScope by coroutineScope {

    init {
        plugins.forEach { it.start() }
    }

    override fun dispatch(eventType: EventType, pageEvent: PageEvent) {
        // dispatch returns at once; the context lookups, plugin submission and logging all run
        // later inside this coroutine.
        launch {
            val inferredContext = inferredContextProvider.provideInferredContext(eventType)
            val platformContext = platformContextProvider.providePlatformContext()
            // tagContext is read here, when the coroutine runs, not when dispatch was called, so a
            // login or logout in between is reflected in the event.
            val currentTagContext = tagContext
            // Prevents error codes from being sent when the event type is not a PAGE_VIEW.
            val sanitizedPageEvent = if (eventType == EventType.PAGE_VIEW) {
                pageEvent
            } else {
                pageEvent.withoutErrorCode()
            }
            val tagEvent = TagEvent(eventType, inferredContext, platformContext, currentTagContext, sanitizedPageEvent)
            plugins.forEach { it.submit(tagEvent) }
            // The DAM id submission runs only after all plugins have received the page view event.
            if (eventType == EventType.PAGE_VIEW) {
                damIdService.trySubmitDamId()
            }
            logger.i("${tagEvent.eventType} event has been dispatched with parameters: $tagEvent")
        }
    }
    override fun login(userId: String, userProfile: String, userSubscription: String, userPseudoId: String) {
        // tagContext is replaced with a copy rather than changed in place, so an event that has
        // already read its context keeps the old values.
        tagContext = tagContext.copy(
            userId = userId,
            userProfile = userProfile,
            userSubscription = userSubscription,
            userPseudoId = userPseudoId
        )
    }

    override fun logout() {
        tagContext = tagContext.copy(
            userProfile = null,
            userSubscription = "anonymous",
            userPseudoId = null
        )
    }

    /**
     * runBlocking blocks the calling thread until the suspend party id lookup returns.
     */
    override val partyId: String
        get() = runBlocking {
            partyIdManager.getPartyId().tagId.value
        }

    /**
     * Each call builds a new factory wired to this instance, so trackers from it dispatch through
     * this class.
     */
    override fun pageTrackerBuilder(): PageBuilderNameStep =
        PageBuilderNameStep(
            pageTrackerFactory = PageTrackerFactoryImpl(this, this, randomIdGenerator, logger),
            logger = logger
        )

    /**
     * Only pageContext.errorCode is cleared; every other field of the event and page context is
     * copied unchanged.
     */
    internal fun PageEvent.withoutErrorCode(): PageEvent =
        copy(pageContext = pageContext.copy(errorCode = null))
}

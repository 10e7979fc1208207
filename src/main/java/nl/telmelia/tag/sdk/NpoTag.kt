package nl.telmelia.tag.sdk

import nl.telmelia.tag.sdk.builder.npotag.NpoTagFactoryImpl
import nl.telmelia.tag.sdk.builder.npotag.step.TagBuilderContextStep
import nl.telmelia.tag.sdk.builder.pagetracker.step.PageBuilderNameStep

/**
 * Main class of NpoTagSDK.
 *
 */
public interface NpoTag {
    /**
     * Partyid which is connected to initialisation parameters
     */
    public val partyId: String

    /**
     * Login user for further usage in SDK
     */
    public fun login(
        userId: String,
        userProfile: String,
        userSubscription: String,
        userPseudoId: String,
    )

    /**
     * Logs current user out.
     */
    public fun logout()

    /**
     * Builder for tracking new pageEvent. This will set new page on which user is.
     */
    public fun pageTrackerBuilder(): PageBuilderNameStep

    public companion object {
        /**
         * Entry point of the SDK; each call starts a fresh builder chain backed by a new
         * NpoTagFactoryImpl, so separate builds share no factory state.
         */
        public fun builder(): TagBuilderContextStep =
            TagBuilderContextStep(NpoTagFactoryImpl())
    }
}

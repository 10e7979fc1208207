package nl.telmelia.tag.sdk.internal.domain.model

import nl.telmelia.tag.sdk.model.EnvironmentType

/**
 * What the app told the tag about itself and its user.
 */
data class TagContext(
    val brand: String,
    val brandId: Int,
    val platform: String,
    val platformVersion: String,
    val environment: EnvironmentType?,
    val isDebug: Boolean,
    val userId: String? = null,
    val userProfile: String? = null,
    val userSubscription: String? = null,
    val userPseudoId: String? = null,
)

/**
 * What the tag works out per event: ids and the time.
 */
data class InferredContext(
    val tagGeneratedId: String,
    val damId: String?,
    val partyId: String,
    val partyIdIsNew: Boolean,
    val sessionId: String,
    val sessionIdIsNew: Boolean,
    val timestamp: Long,
)

data class PlatformContext(
    val screenHeight: Int,
    val screenWidth: Int,
    val screenDensity: Float,
    val screenOrientation: ScreenOrientation,
    val userAgent: String,
    val tagSdkVersion: String,
)

enum class ScreenOrientation {
    PORTRAIT,
    LANDSCAPE,
}

package environment

import nl.telmelia.player.library.domain.common.enums.Environment
import nl.telmelia.tag.sdk.model.EnvironmentType

/**
 * The tag SDK environment that goes with the player library's environment.
 */
object EnvironmentMapper {
    fun map(environment: Environment): EnvironmentType = when (environment) {
        Environment.TEST -> EnvironmentType.TEST
        Environment.ACC -> EnvironmentType.ACC
        Environment.PROD -> EnvironmentType.PROD
    }
}

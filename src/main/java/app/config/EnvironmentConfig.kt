/*
 * Holds the fixed endpoint URLs for each backend environment as singleton objects of a closed
 * hierarchy.
 */
package app.config

sealed class EnvironmentConfig(
  val graphqlUrl: String,
  val profileUrl: String,
  private val environmentCode: Int
) {
  object ProductionConfig : EnvironmentConfig(
    graphqlUrl = "https://app.api.example/graphql",
    profileUrl = "https://profile.api.example",
    environmentCode = 2
  )

  /**
   * Staging shares the production profile URL; only the GraphQL endpoint differs.
   */
  object StagingConfig : EnvironmentConfig(
    graphqlUrl = "https://staging.api.example/graphql",
    profileUrl = "https://profile.api.example",
    environmentCode = 1
  )
}

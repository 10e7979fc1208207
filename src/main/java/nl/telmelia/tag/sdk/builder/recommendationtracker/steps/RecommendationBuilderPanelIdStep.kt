package nl.telmelia.tag.sdk.builder.recommendationtracker.steps

/**
 * First step of the recommendation tracker builder; the app builds no recommendation tracker.
 */
class RecommendationBuilderPanelIdStep internal constructor()

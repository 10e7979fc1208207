package app.model

/**
 * Credits of a classical recording; only filled when they were requested.
 */
data class ClassicalData(
    val composer: String? = null,
    val ensemble: String? = null,
    val conductor: String? = null,
    val soloistEnsemble: String? = null,
    val completeWork: String? = null,
    val labelNumber: String? = null,
    val label: String? = null
)

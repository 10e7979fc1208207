package app.model

/**
 * A row of the PlayerItemQueuePosition table: item id, whether it plays offline, queue position.
 */
data class OrderedFlag(
    val id: String,
    val isEnabled: Boolean,
    val order: Int,
)

package nl.telmelia.tag.sdk.internal.domain.id.model

data class TagId(val value: String)

/**
 * Stored session id; isNew stays true until the id has been used for an event.
 */
internal data class SessionId(
    val id: TagId,
    val timeOfLastUse: Long,
    val isNew: Boolean,
)

/**
 * An id as handed out for an event: the id and whether it counts as new.
 */
internal data class ReusableId(
    val tagId: TagId,
    val isNew: Boolean,
)

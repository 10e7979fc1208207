/*
 * Creates tag ids and DAM ids from the current time plus a random part.
 */
package nl.telmelia.tag.sdk.internal.data.id

import java.security.SecureRandom
import java.util.UUID
import nl.telmelia.tag.sdk.internal.domain.id.DamIdGenerator
import nl.telmelia.tag.sdk.internal.domain.id.RandomIdGenerator
import nl.telmelia.tag.sdk.internal.domain.id.model.TagId
import nl.telmelia.tag.sdk.internal.utils.TimeProvider

internal class Base36Encoder {
    /**
     * Encoded as unsigned, so a negative long still has no minus sign. For example, 36 gives "10",
     * and -1 gives the base-36 form of 2^64-1.
     */
    fun encode(value: Long): String = java.lang.Long.toUnsignedString(value, 36)
}

/**
 * Ids sort by creation time: the time comes first, then a random part.
 */
internal class IdGenerator(private val base36Encoder: Base36Encoder) {
    private val random = SecureRandom()

    /**
     * Base-36 text has no padding, so ids sort by time only while the time parts have the same
     * length.
     */
    fun generate(timeMillis: Long): String =
        base36Encoder.encode(timeMillis) + "-" + base36Encoder.encode(random.nextLong())
}

internal class RandomIdGeneratorImpl(
    private val idGenerator: IdGenerator,
    private val timeProvider: TimeProvider,
) : RandomIdGenerator {
    override fun generateId(): TagId = TagId(idGenerator.generate(timeProvider.currentTimeMillis))
}

internal class DamIdGeneratorImpl(
    private val timeProvider: TimeProvider,
) : DamIdGenerator {
    /**
     * A DAM id is the time in decimal milliseconds, a dash, then a random UUID.
     */
    override fun generateId(): String = "${timeProvider.currentTimeMillis}-${UUID.randomUUID()}"
}

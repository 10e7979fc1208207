package ad.vast.tracking

/**
 * This data class exists to fill the gap between the regular (immutable) Pair and Triple and create a mutable and generic tuple.
 */
data class MutablePair<out T, out U>(val first: T, var second: @UnsafeVariance U)

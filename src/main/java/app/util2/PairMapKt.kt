package app.util2

/**
 * Invokes code block only if pair items are not null
 */
fun Pair<Any?, Any?>.invokeWithPair(block: (Any, Any) -> Any?): Any? {
    return when {
        first != null && second != null -> block.invoke(first!!, second!!)
        else -> null
    }
}

/**
 * Entries with a null value are dropped; null keys are kept.
 */
fun Map<*, *>.nonNullPairs(): Map<Any?, Any> = mapNotNull { (key, value) ->
    if (value != null) key to value else null
}.toMap()

package analytics

class ListenerRegistry : Subscribable {
    /**
     * Keeps insertion order and allows the same listener to be added more than once.
     */
    private val listeners = mutableListOf<Any>()

    // Iterates over a copy so listeners can be removed during the callback
    fun forEachListener(action: (Any) -> Unit) {
        listeners.toList().forEach { action(it) }
    }

    override fun addListener(listener: Any) {
        listeners.add(listener)
    }

    override fun removeListener(listener: Any) {
        // Removes only the first equal entry, so a listener added twice stays registered once.
        listeners.remove(listener)
    }
}

package analytics

interface Subscribable {
    fun addListener(listener: Any)
    fun removeListener(listener: Any)
}

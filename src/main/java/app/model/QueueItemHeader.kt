package app.model

/** A header row of the queue list, e.g. "Now playing". */
data class QueueItemHeader(private val title: String) : Titled {
    override fun getTitle(): String = title
}

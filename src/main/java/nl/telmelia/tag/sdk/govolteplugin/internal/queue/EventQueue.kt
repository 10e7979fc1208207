/*
 * Stores tag events as JSON rows and replays them, oldest first, to an event handler. add inserts
 * the row on the IO dispatcher. start watches the table, splits each emitted list into rows,
 * passes each row on once, decodes it, calls the handler and then deletes the row.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.queue

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.telmelia.tag.sdk.DefaultCoroutineScope
import nl.telmelia.tag.sdk.internal.utils.Logger
import nl.telmelia.tag.sdk.model.TagEvent

internal class EventQueue(
    context: Context,
    moshi: Moshi,
    private val logger: Logger,
    private val eventHandler: suspend (TagEvent) -> Unit,
) : CoroutineScope by DefaultCoroutineScope() {

    data class EventId(val id: Int, val timestamp: Long)

    /**
     * Ids and timestamps of rows already passed on; entries are never removed, so a row re-emitted
     * after a later change is skipped.
     */
    private val uniqueEventIds = mutableSetOf<EventId>()
    private val db: NpoTagDatabase = NpoTagDatabase.getInstance(context)
    private val eventDao: EventDao = db.eventDao()
    private val eventJsonAdapter: JsonAdapter<TagEvent> = moshi.adapter(TagEvent::class.java)

    /**
     * The timestamp is copied into its own column so the DAO can order rows without parsing JSON.
     */
    private fun TagEvent.toData() = EventData(
        data = eventJsonAdapter.toJson(this),
        timestamp = inferredContext.timestamp
    )

    private fun EventData.toDomain(
        logger: Logger
    ): TagEvent? = try {
        eventJsonAdapter.fromJson(data)
    } catch (e: JsonDataException) {
        logger.e("Can't map json to Event", e)
        null
    }

    fun add(tagEvent: TagEvent) {
        launch(Dispatchers.IO) {
            eventDao.insert(tagEvent.toData())
        }
    }

    // Lets each stored event through only the first time it is observed.
    private fun filterUnique(incoming: Flow<EventData>): Flow<EventData> {
        return incoming.filter { data ->
            uniqueEventIds.add(EventId(id = data.id, timestamp = data.timestamp))
        }
    }

    fun start() {
        launch(Dispatchers.IO) {
            // A new emission cancels whatever is left of the previous list.
            filterUnique(eventDao.observeEvents().flatMapLatest {
                it.asFlow()
            }).map { data ->
                try {
                    data.toDomain(logger)?.also {
                        eventHandler(it)
                    }
                    // Removed also when the stored json can't be mapped to an event.
                    eventDao.delete(data.id)
                } catch (e: CancellationException) {
                    // Rethrown so that cancelling the scope ends collection instead of being
                    // logged.
                    throw e
                } catch (e: Exception) {
                    // The row stays in the table, but its id stays in the set, so this queue does
                    // not retry it.
                    logger.e("Can't handle event", e)
                }
            }.collect()
        }
    }

    @Throws(IOException::class)
    fun stop() {
        db.close()
    }
}

/*
 * Answers searches and date filters over Top2000Item values read from a bundled JSON asset, and
 * passes favorite and lookup calls on to PreferenceService. Each query reads and parses the whole
 * asset again inside Single.create, and any exception reaches the subscriber through onError.
 * Searches return only items that have already started, and date filters return only items that
 * have already finished.
 */
package nl.obleria.npo.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Single
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.LocalDate
import nl.obleria.npo.data.model.Top2000Item
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.util.extensions.convertDurationToSeconds

class Top2000Repository(private val moshi: Moshi,
                        private val preferenceService: PreferenceService) {
    /**
     * Builds a Moshi adapter for List<Top2000Item>. A null parse result becomes an empty list, and
     * use closes the reader even when parsing throws.
     */
    private fun readItemsFromAssets(): List<Top2000Item> {
        val listMyData = Types.newParameterizedType(List::class.java, Top2000Item::class.java)
        val adapterDinosaur: JsonAdapter<List<Top2000Item>> = moshi.adapter(listMyData)

        preferenceService.context.assets.open("top_2000_items.json").bufferedReader().use {
            val json = it.readText()

            return adapterDinosaur.fromJson(json) ?: emptyList()
        }
    }

    fun searchItems(searchString: String): Single<List<Top2000Item>> {
        return Single.create { emitter ->
            try {
                // Now is read once, so every item is compared against the same instant.
                val now = ZonedDateTime.now()

                // Keeps items that started before now and whose artist or title contains
                // searchString, ignoring case. A null artist or title counts as no match.
                val found = readItemsFromAssets()
                        .filter { item -> item.startTime.isBefore(now) }
                        .filter { item ->
                        (item.artist?.contains(searchString, true) == true) || (item.title?.contains(searchString, true) == true)
                        }

                emitter.onSuccess(found)
            } catch (ex: Exception) {
                emitter.onError(ex)
            }
        }
    }

    fun filterByDate(localDateTime: LocalDate): Single<List<Top2000Item>> {
        return Single.create { emitter ->
            try {
                // An item passes when its start plus its duration in seconds is before the current
                // time, with a null duration counted as zero. For example, a start at 10:00 with a
                // 240-second duration passes only after 10:04. Its start must also fall on the
                // given date, compared by year, month and day in the item's own zone.
                val found = readItemsFromAssets()
                        .filter { item -> item.startTime.plusSeconds(item.duration?.convertDurationToSeconds() ?: 0).isBefore(ZonedDateTime.now()) }
                        .filter { item ->
                            item.startTime.year == localDateTime.year &&
                                item.startTime.monthValue == localDateTime.monthValue &&
                                item.startTime.dayOfMonth == localDateTime.dayOfMonth }

                emitter.onSuccess(found)
            } catch (ex: Exception) {
                emitter.onError(ex)
            }
        }
    }

    fun getItem(position: Int): Top2000Item? {
        return preferenceService.findTop2000Item(position)
    }

    fun isFavorite(item: Top2000Item): Boolean {
        return preferenceService.isSubscribedToTop2000(item)
    }

    fun addFavorite(item: Top2000Item) {
        preferenceService.addTop2000Item(item)
    }

    fun removeFavorite(item: Top2000Item) {
        return preferenceService.removeTop2000Item(item)
    }
}

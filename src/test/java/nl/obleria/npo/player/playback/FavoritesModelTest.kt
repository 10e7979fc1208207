/*
 * Checks the older favorites model over real shared preferences: each removeItem call adds the id
 * when it is absent and drops it when present, and every change is emitted on the
 * stored-identifiers stream. A second model built afterwards over a new preference service must
 * read the same stored ids through its cache status.
 */
package nl.obleria.npo.player.playback

import com.gojuno.koptional.toOptional
import nl.obleria.npo.data.service.PreferenceService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The older bookmarks: one call adds an id, the next removes it; what is stored is there after a restart. */
@RunWith(RobolectricTestRunner::class)
class FavoritesModelTest {
    @Test
    fun bookmarkingTogglesAndIsKeptForTheNextStart() {
        val context = RuntimeEnvironment.getApplication()
        val favorites = FavoritesModel(PreferenceService(context))
        // test() subscribes now, so the first value recorded is the empty starting state.
        val stored = favorites.storedIdentifiers.test()

        favorites.removeItem("luister_podcast_1")
        favorites.removeItem("show_2")
        favorites.removeItem("luister_podcast_1")

        // Four emissions: empty, podcast added, show added, podcast dropped; each is sorted so
        // order inside an emission does not matter.
        assertEquals(listOf(emptyList(), listOf("luister_podcast_1"), listOf("luister_podcast_1", "show_2"), listOf("show_2")),
            stored.values().map { it.sorted() })
        // A new model reads what the first one wrote: the podcast id is gone and the show id is
        // kept.
        val nextStart = FavoritesModel(PreferenceService(context))
        assertEquals(false.toOptional(), nextStart.getCacheStatus("luister_podcast_1").blockingFirst())
        assertEquals(true.toOptional(), nextStart.getCacheStatus("show_2").blockingFirst())
    }
}

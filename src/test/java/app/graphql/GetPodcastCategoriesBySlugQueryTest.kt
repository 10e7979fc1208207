/*
 * Checks the generated GetPodcastCategoriesBySlugQuery both ways. The JSON request it writes must
 * carry its operation name and the slug variable. A canned response is then parsed into nested
 * data, which PodcastCategoryMapper turns into categories.
 */
package app.graphql

import app.mapper.PodcastCategoryMapper
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.parseJsonResponse
import nl.obleria.npo.luister.data.model.PodcastCategory
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GetPodcastCategoriesBySlugQueryTest {
    /**
     * Two subcategories: Humor with one feed, and Leeg with an empty feed list, which the mapper
     * drops.
     */
    private val response = """{"data":{"podcast_categories":{"data":[{"podcast_subcategories":[
        {"name":"Humor","slug":"humor","podcast_feeds":[{"__typename":"podcast_feeds","id":"7","mid":"POD_7","name":"Lachen",
          "slug":"lachen","urn":"urn:podcast:7","image_url":"https://img.example/7.jpg","core_broadcasters":[{"name":"VPRO"}],
          "podcast_subcategories":[{"name":"Humor"}]}]},
        {"name":"Leeg","slug":"leeg","podcast_feeds":[]}]}]}}}"""

    @Test
    fun requestCarriesTheSlugAndTheResponseMapsToCategories() {
        val query = GetPodcastCategoriesBySlugQuery("npo-luister")
        // composeJsonRequest writes through a JSON writer into an okio Buffer, which is then read
        // back as text for the string checks.
        val request = Buffer().also { BufferedSinkJsonWriter(it).use(query::composeJsonRequest) }.readUtf8()
        assertTrue(request, request.contains("\"operationName\":\"GetPodcastCategoriesBySlug\""))
        assertTrue(request, request.contains("\"variables\":{\"slug\":\"npo-luister\"}"))

        val data = query.parseJsonResponse(response).data!!
        // Every level of the generated model is nullable, hence the chain of non-null assertions.
        val humor = data.podcastCategories!!.data!!.single()!!.podcastSubcategories!!.first()!!
        assertEquals("urn:podcast:7", humor.podcastFeeds!!.single()!!.podcastFields.urn)
        assertEquals("VPRO", humor.podcastFeeds!!.single()!!.podcastFields.coreBroadcasters!!.single()!!.name)

        // Subcategories without feeds are left out.
        assertEquals(listOf(PodcastCategory(name = "Humor", slug = "humor")),
            PodcastCategoryMapper.mapCategories(data.podcastCategories!!.data!!))
    }
}

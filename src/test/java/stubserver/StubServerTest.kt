/*
 * Talks over real HTTPS to StubServer, which is started once for the class, using an OkHttpClient
 * that does not follow redirects. Without redirects, the Location header of the authorization step
 * can be read. One test posts the app's GraphQL podcast query with different variables and checks
 * the totals and names returned. The other runs an authorization-code sign-in with an S256 PKCE
 * challenge through discovery, authorize, token and userinfo, then uses the access token on the
 * favourites profile API.
 */
package stubserver

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import java.security.MessageDigest
import java.util.Base64

/** The server stand-in, reached by the code's own host names through the hosts file and trust store of pom.xml. */
class StubServerTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = StubServer.start()
    }

    /**
     * The redirect goes to an app scheme that cannot be fetched. With redirects off, the response
     * is returned as it is so its Location can be read.
     */
    private val http = OkHttpClient.Builder().followRedirects(false).build()

    @Suppress("UNCHECKED_CAST")
    private fun call(request: Request.Builder): Pair<Int, Map<String, Any?>> = http.newCall(request.build()).execute().use {
        it.code to (it.body!!.string().takeIf(String::isNotEmpty)?.let(Json::parse) as Map<String, Any?>? ?: emptyMap())
    }

    // the document of app/graphql/GetPodcastsByCategoryAndChannelQuery
    private val podcasts = "query GetPodcastsByCategoryAndChannel(\$channel: String, \$category: String, \$order_by: String!, \$order_direction: String!, \$limit: Int!) { podcast_feeds(channel: \$channel, subcategory: \$category, order_by: \$order_by, order_direction: \$order_direction, limit: \$limit) { total data { __typename ...podcast_fields } } } fragment podcast_fields on podcast_feeds { id mid name slug urn thumb_url image_url description_html author_name published_at order_type core_broadcasters { name } podcast_subcategories { name } }"

    @Suppress("UNCHECKED_CAST")
    private fun podcasts(variables: String): Pair<Any?, List<Any?>> {
        // The variables are inserted as raw JSON, while the query text is passed through
        // Json.write so it becomes a quoted JSON string.
        val body = """{"operationName":"GetPodcastsByCategoryAndChannel","variables":$variables,"query":${Json.write(podcasts)}}"""
        val (code, answer) = call(Request.Builder().url("https://app.api.example/graphql").post(body.toRequestBody()))
        assertEquals(200, code)
        val feeds = (answer["data"] as Map<String, Any?>)["podcast_feeds"] as Map<String, Any?>
        // The total is returned as parsed, a Long for integers, hence the 2L and 5L below. Names
        // keep the server's order.
        return feeds["total"] to (feeds["data"] as List<Map<String, Any?>>).map { it["name"] }
    }

    @Test
    fun graphQlAnswerFollowsTheVariables() {
        assertEquals(2L to listOf("Het Verhaal van de Stad", "Muziekgeschiedenis"),
            podcasts("""{"category":"geschiedenis","order_by":"name","order_direction":"asc","limit":10}"""))
        // The total counts all five matches, while the limit of 2 cuts only the list.
        assertEquals(5L to listOf("Wetenschap Vandaag", "Het Verhaal van de Stad"),
            podcasts("""{"order_by":"popularity_rank","order_direction":"asc","limit":2}"""))
    }

    @Test
    fun signInGivesATokenTheFavouritesApiAccepts() {
        val redirect = "com.example.app://login-callback"
        val verifier = "verifier-0123456789-0123456789-0123456789"
        // S256 challenge: base64url without padding of the SHA-256 of the verifier. The token
        // request sends the verifier itself, which the server must hash to the same value.
        val challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        // Endpoints are taken from the discovery document rather than written into the test.
        val (_, discovery) = call(Request.Builder().url("https://id.example/.well-known/openid-configuration"))
        val consent = http.newCall(Request.Builder().url("${discovery["authorization_endpoint"]}?client_id=YOUR_CLIENT_ID&response_type=code" +
            "&redirect_uri=$redirect&state=s1&nonce=n1&code_challenge=$challenge&code_challenge_method=S256").build()).execute().use { it.header("Location")!! }
        // The Location value is given as the failure message. The check requires the code and the
        // echoed state s1.
        assertTrue(consent, consent.startsWith("$redirect?code=") && consent.endsWith("&state=s1"))

        // The code is the text between "code=" and the next '&'.
        val form = FormBody.Builder().add("grant_type", "authorization_code").add("code", consent.substringAfter("code=").substringBefore('&'))
            .add("redirect_uri", redirect).add("client_id", "YOUR_CLIENT_ID").add("code_verifier", verifier).build()
        val (_, tokens) = call(Request.Builder().url(discovery["token_endpoint"] as String).post(form))
        val (_, user) = call(Request.Builder().url(discovery["userinfo_endpoint"] as String).header("Authorization", "Bearer ${tokens["access_token"]}"))

        val favourites = Request.Builder().url("https://profile.api.example/profiles/${user["sub"]}/sites/luister/entries/audio-favorites")
        // Without a bearer token the favourites entry answers 401.
        assertEquals(401, call(favourites.get()).first)
        // The header stays on the builder, so the PUT and the GET that follow both carry it.
        favourites.header("Authorization", "Bearer ${tokens["access_token"]}")
        assertEquals(200, call(favourites.put("""{"value":[{"contentId":"f1"}],"schemaVersion":1}""".toRequestBody())).first)
        // The GET returns the list stored by the PUT just before.
        assertEquals(listOf(mapOf("contentId" to "f1")), call(favourites.get()).second["value"])
    }
}

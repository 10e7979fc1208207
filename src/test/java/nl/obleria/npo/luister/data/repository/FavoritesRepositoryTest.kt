/*
 * Checks how FavoritesRepository writes a signed-in user's favourites to the profile service. An
 * OkHttp interceptor records every request with its body. It answers GETs with the stored list
 * wrapped in an entry envelope, and every other method with timestamps only. signedInRepository
 * builds an AppAuthDataRepository around an AuthState that already holds tokens, so the repository
 * can name the user and send a bearer token. The tests show that a save reads the stored list
 * before writing it back extended, and that a failed read stops both save and remove from writing.
 */
package nl.obleria.npo.luister.data.repository

import android.net.Uri
import android.util.Base64
import app.model.Favorite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import nl.obleria.npo.luister.auth.npoid.data.appauth.authstate.AuthStateManager
import nl.obleria.npo.luister.auth.npoid.data.appauth.repository.AppAuthDataRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import storage.StorageRepository
import userinfo.UserInfoMapper

@RunWith(RobolectricTestRunner::class)
class FavoritesRepositoryTest {
    /**
     * Each request paired with its body, in the order sent.
     */
    private val requests = mutableListOf<Pair<Request, String>>()
    /**
     * The list a GET returns as the entry's value; it starts with one favourite.
     */
    private var storedFavorites = """[{"createdAt":"2024-01-01T10:00:00","contentId":"urn:npo:podcast:feed:1"}]"""
    /**
     * Status for GET answers only; every other method gets 200.
     */
    private var readCode = 200

    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        val body = Buffer().also { request.body?.writeTo(it) }.readUtf8()
        requests += request to body
        val json = when (request.method) {
            "GET" -> """{"createdAt":"2024-01-01T10:00:00","updatedAt":null,"schemaVersion":1,"value":$storedFavorites}"""
            else -> """{"createdAt":"2024-01-01T10:00:00","updatedAt":"2024-01-02T10:00:00"}"""
        }
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(if (request.method == "GET") readCode else 200).message("OK")
            .body(json.toResponseBody("application/json".toMediaType())).build()
    }.build()

    private fun signedInRepository(): AppAuthDataRepository {
        val context = RuntimeEnvironment.getApplication()
        val config = AuthorizationServiceConfiguration(Uri.parse("https://id.test/auth"), Uri.parse("https://id.test/token"))
        // The ID token's claims carry the subject user-7, which must show up in the request path.
        // They are Base64 encoded URL-safe, unpadded and on one line, the form a JWT segment
        // takes.
        val claims = Base64.encodeToString("""{"sub":"user-7","name":"Ann"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        // The refresh-token request only serves to build the TokenResponse. The access token
        // expires 3,600,000 ms, one hour, from now, so it is still current when the repository
        // reads it.
        val tokens = TokenResponse.Builder(
            TokenRequest.Builder(config, "client").setGrantType("refresh_token").setRefreshToken("refresh").build()
        ).setTokenType("Bearer").setAccessToken("token-1").setIdToken("e30.$claims.sig")
            .setAccessTokenExpirationTime(System.currentTimeMillis() + 3_600_000).build()
        // Applying the response to a fresh AuthState and serialising it gives the string the
        // storage hands out.
        val state = AuthState(config).apply { update(tokens, null) }.jsonSerializeString()
        // Keeps the auth state in memory; setAuthState replaces it and getAuthState returns the
        // latest value.
        val storage = object : StorageRepository {
            var authState: String? = state
            override suspend fun setAuthState(state: String?) { authState = state }
            override suspend fun getAuthState() = authState
            override suspend fun setForceLoginPrompt(forceLoginPrompt: Boolean) {}
            override suspend fun getForceLoginPrompt() = false
        }
        val service = AuthorizationService(context)
        return AppAuthDataRepository(service, AuthStateManager(context, storage, service), storage, UserInfoMapper())
    }

    @Test
    fun signedInUserSavesAFavouriteNextToTheStoredOnes() = runBlocking {
        val retrofit = Retrofit.Builder().baseUrl("http://profile.test/").client(client)
            .addConverterFactory(Json.Default.asConverterFactory("application/json".toMediaType())).build()
        val repository = FavoritesRepository(retrofit, Dispatchers.IO).apply { authDataRepository = signedInRepository() }

        // The save must first read the stored list and then PUT it back with the new favourite
        // added.
        repository.saveFavorite(Favorite("2024-02-01T10:00:00", "urn:npo:podcast:feed:2"))

        // The last request is the write. Its path holds the user-7 subject and its header the
        // access token. Its body holds both content ids, the stored one before the new one.
        val (put, body) = requests.last()
        assertEquals("PUT", put.method)
        assertEquals("/profiles/user-7/sites/YOUR_APP_KEY/entries/audio-favorites", put.url.encodedPath)
        assertEquals("Bearer token-1", put.header("Authorization"))
        assertEquals(
            listOf("urn:npo:podcast:feed:1", "urn:npo:podcast:feed:2"),
            Regex("\"contentId\":\"([^\"]+)\"").findAll(body).map { it.groupValues[1] }.toList()
        )
    }

    @Test
    fun favouritesThatCannotBeReadAreNotOverwritten() = runBlocking {
        // Every GET now fails with 500. The save and the remove must each stop after their read,
        // so the two GETs are the only requests and nothing is written over the stored favourites.
        readCode = 500
        val retrofit = Retrofit.Builder().baseUrl("http://profile.test/").client(client)
            .addConverterFactory(Json.Default.asConverterFactory("application/json".toMediaType())).build()
        val repository = FavoritesRepository(retrofit, Dispatchers.IO).apply { authDataRepository = signedInRepository() }

        repository.saveFavorite(Favorite("2024-02-01T10:00:00", "urn:npo:podcast:feed:2"))
        repository.removeFavorite(Favorite("2024-01-01T10:00:00", "urn:npo:podcast:feed:1"))

        assertEquals(listOf("GET", "GET"), requests.map { it.first.method })
    }
}

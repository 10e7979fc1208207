/*
 * Covers favourites for a signed-in profile using PlayerGraph. signedIn runs the
 * authorization-code exchange over HTTP and stores the resulting AppAuth session in an in-memory
 * StorageRepository. Each test hands that session to favoritesRepository before it touches
 * favourites. The first test hearts a podcast and checks both the list view model and the remote
 * profile. It then selects, deletes and ends edit mode, waiting for the list, the profile and the
 * manager's flow to empty. The second test hearts a programme, checks that the profile still holds
 * only the podcast, and then un-hearts the podcast so the profile ends empty.
 */
package nl.obleria.npo.luister.favorites

import android.net.Uri
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.auth.npoid.data.appauth.authstate.AuthStateManager
import nl.obleria.npo.luister.auth.npoid.data.appauth.repository.AppAuthDataRepository
import nl.obleria.npo.luister.data.model.Podcast
import nl.obleria.npo.luister.data.model.Program
import nl.obleria.npo.luister.player.PlayerGraph
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.StorageRepository
import userinfo.UserInfoMapper

@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    private val graph = PlayerGraph()

    /** A session from the sign-in stand-in, which consents at once, stored as AppAuth stores it. */
    private fun signedIn(): AppAuthDataRepository {
        // Redirects are not followed, so the authorize response's Location header, which carries
        // the code, can be read directly.
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val redirect = "com.example.app:/callback"
        // The !! fails the test if the redirect has no code parameter.
        val code = http.newCall(Request.Builder().url("https://id.example/authorize?client_id=app&response_type=code&redirect_uri=$redirect").build())
            .execute().use { Uri.parse(it.header("Location")).getQueryParameter("code")!! }
        val form = FormBody.Builder().add("grant_type", "authorization_code").add("code", code).add("redirect_uri", redirect).add("client_id", "app").build()
        // Flattens the token endpoint's JSON object into a string map; jsonPrimitive throws if any
        // value is a nested object or array.
        val tokens = http.newCall(Request.Builder().url("https://id.example/token").post(form).build()).execute()
            .use { Json.parseToJsonElement(it.body!!.string()).jsonObject.mapValues { (_, v) -> v.jsonPrimitive.content } }
        val config = AuthorizationServiceConfiguration(Uri.parse("https://id.example/authorize"), Uri.parse("https://id.example/token"))
        // A TokenResponse must name the request it answers, so the request is rebuilt with the
        // same code, redirect URI and client id as the form.
        val response = TokenResponse.Builder(TokenRequest.Builder(config, "app").setGrantType("authorization_code").setAuthorizationCode(code).setRedirectUri(Uri.parse(redirect)).build())
            .setTokenType("Bearer").setAccessToken(tokens["access_token"]).setIdToken(tokens["id_token"]).setRefreshToken(tokens["refresh_token"])
            .setAccessTokenExpirationTime(System.currentTimeMillis() + 3_600_000).build()
        val storage = object : StorageRepository {
            // Starts as the serialized session; setAuthState overwrites it, so any state AppAuth
            // writes later is what getAuthState returns.
            var authState: String? = AuthState(config).apply { update(response, null) }.jsonSerializeString()
            override suspend fun setAuthState(state: String?) { authState = state }
            override suspend fun getAuthState() = authState
            // The force-login flag is never stored and always reads false.
            override suspend fun setForceLoginPrompt(forceLoginPrompt: Boolean) {}
            override suspend fun getForceLoginPrompt() = false
        }
        val service = AuthorizationService(graph.context)
        // The same AuthorizationService instance is shared by the state manager and the
        // repository.
        return AppAuthDataRepository(service, AuthStateManager(graph.context, storage, service), storage, UserInfoMapper())
    }

    @Test
    fun favouritedPodcastIsListedAndStoredInTheProfileAndEditingRemovesIt() {
        // The heart subscribes to the podcast's topic through FirebaseMessaging, which needs the started FirebaseApp.
        assertTrue(FirebaseApp.getApps(graph.context).isNotEmpty())
        graph.favoritesRepository.authDataRepository = signedIn()
        // single() fails unless exactly one podcast comes back for id f1.
        val podcast = runBlocking { graph.podcastRepository.getPodcastsByIds(listOf("f1")) }.value.single()

        // The podcast screen's heart, then the favourites list is opened.
        graph.favoritesManager.addOrRemoveFromFavorites(podcast)
        // Waits for the local favourites flow first; the list and the remote profile are checked
        // after it.
        graph.idleUntil { graph.favoritesManager.favoritesFlow.value.isNotEmpty() }
        val list = FavoriteListViewModel(graph.podcastRepository, graph.favoritesManager, graph.analyticsService)
        // Both LiveData values are observed so the view model keeps computing them.
        list.favoriteItems.observeForever { }
        list.selectedFavorites.observeForever { }
        graph.idleUntil { list.favoriteItems.value?.map { (it.first as Podcast).name } == listOf(podcast.name) }
        // The profile stores a content id built from the podcast id: for example, f1 becomes
        // urn:npo:podcast:feed:f1.
        graph.idleUntil { runBlocking { graph.favoritesRepository.getFavorites() }.map { it.contentId } == listOf("urn:npo:podcast:feed:f1") }

        // Edit: the row that the edit screen's adapter makes shows its drag handle.
        val editRow = FavoriteListEditAdapter({ _, _ -> }) { _, _ -> }.createViewHolder(FrameLayout(ContextThemeWrapper(graph.context, R.style.AppTheme)), 0).itemView
        assertNotNull(editRow.findViewById<MaterialButton>(R.id.drag_button).icon)
        // Select the row, delete the selection, done.
        list.setFavoriteSelected(0, true)
        list.removeSelectedFavoritesOnConfirm()
        // The row leaves the local list first; the profile and the manager's flow are only checked
        // after onEndEditMode.
        graph.idleUntil { list.favoriteItems.value!!.isEmpty() }
        list.onEndEditMode()
        graph.idleUntil { runBlocking { graph.favoritesRepository.getFavorites() }.isEmpty() }
        graph.idleUntil { graph.favoritesManager.favoritesFlow.value.isEmpty() }
    }

    @Test
    fun favouritedProgramLeavesTheProfilesPodcastsAsTheyAre() {
        graph.favoritesRepository.authDataRepository = signedIn()
        val podcast = runBlocking { graph.podcastRepository.getPodcastsByIds(listOf("f1")) }.value.single()
        // Reads the remote profile afresh on every call, so idleUntil polls the server rather than
        // a cached list.
        fun profile() = runBlocking { graph.favoritesRepository.getFavorites() }.map { it.contentId }
        graph.favoritesManager.addOrRemoveFromFavorites(podcast)
        graph.idleUntil { profile() == listOf("urn:npo:podcast:feed:f1") }

        // The programme screen's heart.
        graph.favoritesManager.addOrRemoveFromFavorites(Program(id = "p1", name = "Met het Oog op Morgen"))
        // Programme favourites are keyed in the flow as program- followed by the programme id.
        graph.idleUntil { "program-p1" in graph.favoritesManager.favoritesFlow.value }
        val settled = System.currentTimeMillis() + 3_000
        // Keeps the looper running for 3 seconds, so any delayed sync of the programme would reach
        // the profile before the assertion.
        graph.idleUntil { System.currentTimeMillis() > settled }
        assertEquals(listOf("urn:npo:podcast:feed:f1"), profile())

        // The podcast's heart again empties the profile for the other cases.
        graph.favoritesManager.addOrRemoveFromFavorites(podcast)
        graph.idleUntil { profile().isEmpty() }
    }
}

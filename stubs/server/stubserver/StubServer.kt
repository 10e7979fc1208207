package stubserver

// Stand-in for the program's servers, for the tests and the launcher (not part of the app).
// One HTTPS server on port 443 of the address that stubs/server/hosts gives its host names (127.0.0.1). The JVM reaches it by setting, not by changed constants:
// -Djdk.net.hosts.file=stubs/server/hosts maps the code's host names to 127.0.0.1 and
// -Djavax.net.ssl.trustStore=stubs/server/stub.p12 trusts its self-signed certificate (pom.xml).
// It routes on the Host header:
//   app.api.example, staging.api.example  POST/GET /graphql: GraphQL over data.json (Graphql.kt)
//   profile.api.example  favourites of the signed-in user (GET/PUT/DELETE, Authorization checked)
//   id.example           OpenID provider: discovery (also at /, the URL the app fetches), authorize (consents at once), token, refresh, userinfo, logout
//   *.streams.example    GET /token/<channel>: live-audio player token; POST: stream link for a JWT or mid
//   images.example       an 8x8 PNG for every image
//   podcast.telmelia.nl  GET /api/episode_by_id/<id>.json: the episode with its feed and the next one (older podcast API)
//   any other host       a tracking collector: answers {} and keeps the request, see received()

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.longOrNull
import java.io.File
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.KeyStore
import java.security.MessageDigest
import java.security.Security
import java.time.Instant
import java.time.OffsetDateTime
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.zip.GZIPInputStream
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object StubServer {
    private const val ISSUER = "https://id.example"
    private val pass = "changeit".toCharArray()
    private val dir = File(System.getProperty("stub.server.dir", "stubs/server"))
    private val data by lazy { Data(File(dir, "stubserver/data.json")) }
    private var server: HttpsServer? = null
    private val received = CopyOnWriteArrayList<Obj>()
    private val tokens = ConcurrentHashMap<String, String>() // access token -> user
    private val refresh = ConcurrentHashMap<String, String>() // refresh token -> user
    private val codes = ConcurrentHashMap<String, Map<String, String>>() // code -> authorize parameters
    private val favorites = ConcurrentHashMap<String, Obj>() // user/site -> stored favourites
    private val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGNwaDiAFTEMLQkAYvNgAXSglMMAAAAASUVORK5CYII=")

    /**
     * Starts the shared server; a no-op when it runs already, also when another class loader of this JVM started it.
     * While another JVM on this machine holds the port (a parallel build), it waits for it, so the answers come from this data set.
     */
    @Synchronized
    fun start() {
        if (server != null || System.getProperty("stub.server.started") != null) return
        val keys = KeyStore.getInstance("PKCS12").apply { File(dir, "stub.p12").inputStream().use { load(it, pass) } }
        val ssl = SSLContext.getInstance("TLS").apply {
            init(KeyManagerFactory.getInstance("SunX509", "SunJSSE").apply { init(keys, pass) }.keyManagers, null, null)
        }
        // The JDK's TLS sets up its curves once, with the first engine. Under Robolectric a test puts Conscrypt first
        // among the providers, which that set-up cannot use, so the engine is made here, without it.
        val conscrypt = Security.getProvider("Conscrypt")?.also { Security.removeProvider(it.name) }
        try { ssl.createSSLEngine() } finally { conscrypt?.let { Security.insertProviderAt(it, 1) } }
        val until = System.currentTimeMillis() + 600_000
        while (server == null) server = try {
            HttpsServer.create(InetSocketAddress(InetAddress.getByName("app.api.example"), 443), 0).apply {
                httpsConfigurator = HttpsConfigurator(ssl)
                executor = Executors.newCachedThreadPool { Thread(it, "stub-server").apply { isDaemon = true } }
                createContext("/") { handle(it) }
                start()
            }
        } catch (e: BindException) {
            if (System.currentTimeMillis() > until) throw e
            Thread.sleep(250)
            null
        }
        System.setProperty("stub.server.started", "true")
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        System.clearProperty("stub.server.started")
    }

    /** What the collectors received, oldest first (host, method, path, type, body), read from the running server. */
    @Suppress("UNCHECKED_CAST")
    fun received(host: String? = null): List<Obj> =
        (Json.parse(URL("https://collector.example/_stub/received").readText()) as List<Obj>).filter { host == null || it["host"] == host }

    private class Reply(val code: Int, val body: Any? = null, val location: String? = null)

    private fun handle(x: HttpExchange) {
        val r = try { route(x) } catch (e: Throwable) { Reply(500, mapOf("message" to e.toString())) }
        val bytes = when (val b = r.body) { null -> ByteArray(0); is ByteArray -> b; is String -> b.toByteArray(); else -> Json.write(b).toByteArray() }
        r.location?.let { x.responseHeaders.add("Location", it) }
        x.responseHeaders.add("Content-Type", when (r.body) { is ByteArray -> "image/png"; is String -> "text/plain"; else -> "application/json" })
        x.sendResponseHeaders(r.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        x.responseBody.use { it.write(bytes) }
    }

    private fun route(x: HttpExchange): Reply {
        val host = x.requestHeaders.getFirst("Host").orEmpty().substringBefore(':')
        val path = x.requestURI.path
        val query = params(x.requestURI.rawQuery)
        val bytes = x.requestBody.readBytes()
        val raw = (if (x.requestHeaders.getFirst("Content-Encoding") == "gzip") GZIPInputStream(bytes.inputStream()).readBytes() else bytes).decodeToString()
        val auth = x.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        return when {
            host == "app.api.example" || host == "staging.api.example" -> graphql(x.requestMethod, query, raw)
            host == "profile.api.example" -> favorites(x.requestMethod, path, auth, raw)
            host == "id.example" -> openId(path, query + params(raw), auth)
            host.endsWith(".streams.example") -> stream(host, x.requestMethod, path, auth, raw, x.remoteAddress.address.hostAddress)
            host == "images.example" -> Reply(200, png)
            host == "podcast.telmelia.nl" && path.startsWith("/api/episode_by_id/") -> episodeWithNext(path.removePrefix("/api/episode_by_id/").removeSuffix(".json"))
            path == "/_stub/received" -> Reply(200, received.toList())
            else -> {
                received += mapOf("host" to host, "method" to x.requestMethod, "path" to x.requestURI.toString(),
                    "type" to x.requestHeaders.getFirst("Content-Type"), "body" to raw)
                Reply(200, emptyMap<String, Any>())
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun graphql(method: String, query: Map<String, String>, raw: String): Reply {
        val req = if (method == "GET") query + ("variables" to query["variables"]?.let(Json::parse)) else Json.parse(raw) as Obj
        val doc = req["query"] as String? ?: return Reply(200, mapOf("errors" to listOf(mapOf("message" to "PersistedQueryNotFound"))))
        return try {
            Reply(200, mapOf("data" to Exec(data, Doc(doc), req["operationName"] as String?, req["variables"] as Obj? ?: emptyMap()).run()))
        } catch (e: Exception) {
            Reply(200, mapOf("errors" to listOf(mapOf("message" to e.toString()))))
        }
    }

    /** The older podcast API: an episode with its feed and the episode that follows it in that feed. */
    @Suppress("UNCHECKED_CAST")
    private fun episodeWithNext(id: String): Reply {
        fun episode(e: Obj) = mapOf("title" to e["name"], "url" to e["url"], "duration" to e["duration"], "description" to e["description"], "mid" to e["mid"])
        val e = data.deref("@podcast_episodes/$id") as Obj? ?: return Reply(404, error("not_found"))
        val feed = data.deref("@podcast_feeds/${e["feed_id"]}") as Obj?
        val next = (data.root("podcast_episodes_related", mapOf("id" to id)) as List<Obj>).firstOrNull { it["related_type"] == "next" }
        return Reply(200, episode(e) + mapOf(
            "feed" to feed?.let { mapOf("name" to it["name"], "author" to it["author_name"], "image_url" to it["image_url"], "thumb_url" to it["thumb_url"],
                "broadcasters" to (data.deref(it["core_broadcasters"]) as List<Obj?>?)?.mapNotNull { b -> b?.get("name") }) },
            "next" to next?.let { episode(data.deref("@podcast_episodes/${it["id"]}") as Obj) }))
    }

    private val favoritesPath = Regex("/profiles/([^/]+)/sites/([^/]+)/entries/audio-favorites")

    /** The signed-in user's favourites per site: the token must be one the sign-in issued, for this user. */
    @Suppress("UNCHECKED_CAST")
    private fun favorites(method: String, path: String, auth: String?, raw: String): Reply {
        val (who, site) = favoritesPath.matchEntire(path)?.destructured ?: return Reply(404, error("not_found"))
        val user = tokens[auth.orEmpty()] ?: return Reply(401, error("unauthorized"))
        if (user != who) return Reply(403, error("forbidden"))
        val key = "$user/$site"
        val now = OffsetDateTime.now().toString()
        return when (method) {
            "GET" -> Reply(200, favorites[key] ?: mapOf("createdAt" to now, "updatedAt" to null, "schemaVersion" to 1, "value" to emptyList<Any>()))
            "PUT" -> {
                val body = Json.parse(raw) as Obj
                val stored = mapOf("createdAt" to (favorites[key]?.get("createdAt") ?: now), "updatedAt" to now,
                    "schemaVersion" to (body["schemaVersion"] ?: 1), "value" to (body["value"] ?: emptyList<Any>()))
                favorites[key] = stored
                Reply(200, stored.filterKeys { it == "createdAt" || it == "updatedAt" })
            }
            "DELETE" -> Reply(204).also { favorites.remove(key) }
            else -> Reply(405, error("method_not_allowed"))
        }
    }

    private fun openId(path: String, p: Map<String, String>, auth: String?): Reply = when (path) {
        "/", "/.well-known/openid-configuration" -> Reply(200, mapOf("issuer" to ISSUER, "authorization_endpoint" to "$ISSUER/authorize",
            "token_endpoint" to "$ISSUER/token", "userinfo_endpoint" to "$ISSUER/userinfo", "end_session_endpoint" to "$ISSUER/logout",
            "jwks_uri" to "$ISSUER/jwks", "response_types_supported" to listOf("code"), "subject_types_supported" to listOf("public"),
            "id_token_signing_alg_values_supported" to listOf("HS256"), "scopes_supported" to listOf("openid", "offline_access"),
            "grant_types_supported" to listOf("authorization_code", "refresh_token"), "code_challenge_methods_supported" to listOf("S256", "plain")))
        "/jwks" -> Reply(200, mapOf("keys" to emptyList<Any>()))
        // No login page: the user (login_hint, else "luisteraar") consents at once and goes back to the app.
        "/authorize" -> p["redirect_uri"]?.let { to ->
            val code = UUID.randomUUID().toString()
            codes[code] = p
            Reply(302, location = to + (if ('?' in to) "&" else "?") + "code=$code" + (p["state"]?.let { "&state=" + enc(it) } ?: ""))
        } ?: Reply(400, error("invalid_request"))
        "/token" -> token(p)
        "/userinfo" -> tokens[auth.orEmpty()]?.let { Reply(200, user(it)) } ?: Reply(401, error("invalid_token"))
        "/logout" -> {
            p["id_token_hint"]?.let(::claims)?.get("sub")?.let { u -> tokens.values.removeIf { it == u }; refresh.values.removeIf { it == u } }
            p["post_logout_redirect_uri"]?.let { Reply(302, location = it + (p["state"]?.let { s -> "?state=" + enc(s) } ?: "")) } ?: Reply(200, "signed out")
        }
        else -> Reply(404, error("not_found"))
    }

    private fun token(p: Map<String, String>): Reply {
        val user: String
        var nonce: String? = null
        when (p["grant_type"]) {
            "authorization_code" -> {
                val c = codes.remove(p["code"].orEmpty()) ?: return Reply(400, error("invalid_grant"))
                val challenge = c["code_challenge"]
                val verifier = p["code_verifier"].orEmpty()
                val proof = if (c["code_challenge_method"] == "S256") b64(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray())) else verifier
                if (challenge != null && challenge != proof || c["redirect_uri"] != p["redirect_uri"]) return Reply(400, error("invalid_grant"))
                user = c["login_hint"] ?: "luisteraar"
                nonce = c["nonce"]
            }
            "refresh_token" -> user = refresh[p["refresh_token"].orEmpty()] ?: return Reply(400, error("invalid_grant"))
            else -> return Reply(400, error("unsupported_grant_type"))
        }
        val access = UUID.randomUUID().toString().also { tokens[it] = user }
        val now = Instant.now().epochSecond
        val id = user(user) + mapOf("iss" to ISSUER, "aud" to p["client_id"], "iat" to now, "auth_time" to now, "exp" to now + 3600) +
            (nonce?.let { mapOf("nonce" to it) } ?: emptyMap())
        return Reply(200, mapOf("access_token" to access, "token_type" to "Bearer", "expires_in" to 3600, "id_token" to jwt(id),
            "refresh_token" to (p["refresh_token"] ?: UUID.randomUUID().toString().also { refresh[it] = user })))
    }

    private fun user(id: String) = mapOf("sub" to id, "name" to "Luisteraar $id", "email" to "$id@id.example")

    /** Live-audio token of a channel, and the stream link of the item a JWT (claim mid) or plain mid/channel names. */
    private fun stream(host: String, method: String, path: String, auth: String?, raw: String, remote: String): Reply {
        if (method == "GET" && path.startsWith("/token/")) {
            val channel = data.media(path.removePrefix("/token/"))?.takeIf { it["live_audio"] != null } ?: return Reply(404, error("unknown channel"))
            val now = Instant.now().epochSecond
            return Reply(200, mapOf("environmentDomain" to host, "mid" to channel["mid"],
                "playerToken" to jwt(mapOf("mid" to channel["mid"], "sub" to channel["slug"], "iat" to now, "exp" to now + 3600))))
        }
        val token = auth ?: path.substringAfterLast('/')
        val key = if (token.count { it == '.' } != 2) token else claims(token)?.get("mid")?.toString() ?: return Reply(401, mapOf("status" to 401, "body" to "invalid token"))
        val item = data.media(key) ?: return Reply(404, mapOf("status" to 404, "body" to "unknown item $key"))
        val live = item["live_audio"] != null
        val profile = ((if (raw.startsWith("{")) Json.parse(raw) as Obj else emptyMap())["profileName"] ?: "dash").toString()
        return Reply(200, mapOf(
            "stream" to mapOf("streamURL" to "https://$host/${if (live) "live" else "vod"}/$key/$profile/index.${if (profile == "hls") "m3u8" else "mpd"}",
                "drmToken" to null, "streamProfile" to profile, "isLiveStream" to live, "hasDvrWindow" to live, "avType" to "audio"),
            "metadata" to mapOf("prid" to key, "sourceIP" to remote, "title" to (item["name"] ?: item["title"]), "description" to item["description"],
                "broadcaster" to ((data.deref(item["core_broadcasters"]) as? List<*>)?.firstOrNull() as? Map<*, *>)?.get("name"),
                "duration" to ((item["duration"] as? String)?.split(":")?.fold(0L) { a, x -> a * 60 + x.toLong() } ?: item["file_duration"]),
                "poster" to (item["image_url"] ?: (item["radio_photo_assets"] as? Map<*, *>)?.get("url"))),
            "assets" to null))
    }

    private fun jwt(claims: Obj): String = (b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + b64(Json.write(claims).toByteArray())).let { "$it.${sign(it)}" }

    /** The claims of a JWT this server signed, else null. */
    @Suppress("UNCHECKED_CAST")
    private fun claims(jwt: String): Obj? = jwt.split('.').takeIf { it.size == 3 && sign(it[0] + "." + it[1]) == it[2] }
        ?.let { Json.parse(Base64.getUrlDecoder().decode(it[1]).decodeToString()) as Obj }

    private fun sign(s: String) = b64(Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("stub-server".toByteArray(), "HmacSHA256")) }.doFinal(s.toByteArray()))
    private fun b64(b: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(b)
    private fun enc(s: String) = URLEncoder.encode(s, Charsets.UTF_8)
    private fun error(e: String) = mapOf("error" to e, "message" to e)
    private fun params(s: String?): Map<String, String> = s.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('='), Charsets.UTF_8) }
}

/** JSON to and from plain maps, lists, strings, numbers and booleans. */
internal object Json {
    fun parse(s: String): Any? = plain(kotlinx.serialization.json.Json.parseToJsonElement(s))

    private fun plain(e: JsonElement): Any? = when (e) {
        is JsonObject -> e.mapValuesTo(LinkedHashMap()) { plain(it.value) }
        is JsonArray -> e.map(::plain)
        JsonNull -> null
        is JsonPrimitive -> if (e.isString) e.content else e.booleanOrNull ?: e.longOrNull ?: e.double
    }

    fun write(v: Any?): String = when (v) {
        null -> "null"
        is String -> JsonPrimitive(v).toString()
        is Map<*, *> -> v.entries.joinToString(",", "{", "}") { write(it.key.toString()) + ":" + write(it.value) }
        is List<*> -> v.joinToString(",", "[", "]") { write(it) }
        else -> v.toString()
    }
}

/*
 * Turns an incoming link URI into a screen action plus an optional identifier slug. resolve is the
 * public entry point. It calls resolveAction, which builds a lookup string from the URI according
 * to the DeepLinkType and checks it against keywords in a fixed order. For actions that need an
 * identifier, resolve then takes the last segment of the URI path as the slug. A null from either
 * step means the link is not handled.
 */
package nl.obleria.npo.luister.util

import android.net.Uri
import logging.AppLogger

object DeepLinkUtil {

    /**
     * Pairs the raw URI with its source, because the source decides which parts of the URI are
     * matched.
     */
    data class DeepLink(
        val uri: Uri,
        val deepLinkType: DeepLinkType
    )

    /**
     * Returns null for LOCAL links, for dynamic links with a null path, and when no keyword
     * matches. Matching uses substrings, so a keyword can sit anywhere in the string.
     */
    private fun resolveAction(deepLink: DeepLink): DeepLinkResultAction? {
        val path = deepLink.uri.path
        AppLogger.log("Deeplink path: $path uri:${deepLink.uri.host + path} dst:${deepLink.deepLinkType}")

        /**
         * Dynamic links match on the path alone. Push links put the host in front, so a URI with
         * host "podcast" and path "/xyz" becomes "podcast/xyz", which resolves to
         * OPEN_PODCAST_WITH_ID.
         */
        val pathWithoutPrefix = when (deepLink.deepLinkType) {
            DeepLinkType.DYNAMIC_LINK -> {
                path?.removePrefix("/")
            }
            DeepLinkType.PUSH -> {
                deepLink.uri.host + path
            }
            DeepLinkType.LOCAL -> null
        } ?: return null

        //Only check the last element if path contains the delimiter
        val pathElement = if (pathWithoutPrefix.contains("/")) pathWithoutPrefix.split("/").last() else null

        /**
         * pathElement has text only when a slash is followed by text: "news" gives null and
         * OPEN_NEWS, "news/" gives an empty element and also OPEN_NEWS, and "news/abc" gives "abc"
         * and OPEN_ARTICLE. The first matching branch wins, so "podcast/live" takes the podcast
         * branch and never reaches the live branch.
         */
        when {
            pathWithoutPrefix.contains("news") -> {
                return if (pathElement.isNullOrEmpty()) DeepLinkResultAction.OPEN_NEWS
                else DeepLinkResultAction.OPEN_ARTICLE
            }

            pathWithoutPrefix.contains("program") || pathWithoutPrefix.contains("programme") -> {
                return if (pathElement.isNullOrEmpty()) DeepLinkResultAction.OPEN_PROGRAMME
                else DeepLinkResultAction.OPEN_PROGRAMME_WITH_ID
            }

            pathWithoutPrefix.contains("podcast") -> {
                AppLogger.log("Deeplink is podcast")
                return if (pathElement.isNullOrEmpty()) DeepLinkResultAction.OPEN_PODCAST
                else DeepLinkResultAction.OPEN_PODCAST_WITH_ID
            }

            pathWithoutPrefix.contains("speellijsten") -> {
                return if (pathElement.isNullOrEmpty()) DeepLinkResultAction.OPEN_R4_PLAYLIST
                else DeepLinkResultAction.OPEN_R4_PLAYLIST_WITH_ID
            }

            pathWithoutPrefix.contains("concerten") -> {
                return if (pathElement.isNullOrEmpty()) DeepLinkResultAction.OPEN_R4_CONCERT
                else DeepLinkResultAction.OPEN_R4_CONCERT_WITH_ID
            }

            pathWithoutPrefix.contains("messenger") || pathWithoutPrefix.contains("appje") -> {
                return if (pathElement.isNullOrEmpty()) DeepLinkResultAction.OPEN_MESSENGER
                else DeepLinkResultAction.OPEN_MESSENGER_WITH_ID
            }

            // Web links ignore pathElement and always give OPEN_WEB, but resolve still attaches a
            // slug.
            pathWithoutPrefix.contains("web") -> {
                return DeepLinkResultAction.OPEN_WEB
            }

            // A bare live link gives OPEN_SUB_CHANNEL, and resolve also attaches a slug to it,
            // taken from the path.
            pathWithoutPrefix.contains("live") -> {
                return if (pathElement.isNullOrEmpty()) DeepLinkResultAction.OPEN_SUB_CHANNEL
                else DeepLinkResultAction.OPEN_LUISTER_SUB_CHANNEL_WITH_NAME
            }

            pathWithoutPrefix.contains("populair") -> {
                return DeepLinkResultAction.OPEN_LUISTER_POPULAIR
            }

            pathWithoutPrefix.contains("ontdek") -> {
                return if (pathElement.isNullOrEmpty()) DeepLinkResultAction.OPEN_LUISTER_CATEGORY
                else DeepLinkResultAction.OPEN_LUISTER_CATEGORY_WITH_ID
            }

            // Like the ontdek branch, a bare thema link falls back to the category action and only
            // becomes a theme when an element follows.
            pathWithoutPrefix.contains("thema") -> {
                return if (pathElement.isNullOrEmpty()) DeepLinkResultAction.OPEN_LUISTER_CATEGORY
                else DeepLinkResultAction.OPEN_LUISTER_THEME_WITH_ID
            }

            pathWithoutPrefix.contains("favorieten") -> {
                return DeepLinkResultAction.OPEN_FAVORITE
            }

            pathWithoutPrefix.contains("wekker") -> {
                return DeepLinkResultAction.OPEN_WAKE_SLEEP_TIMER
            }

            pathWithoutPrefix.contains("nosjournaal") -> {
                return DeepLinkResultAction.OPEN_LATEST_JOURNAL
            }
        }
        /**
         * Reached when nothing matched, such as a push link whose host and path contain none of
         * the keywords.
         */
        return null
    }

    enum class DeepLinkResultAction {
        OPEN_NEWS,
        OPEN_ARTICLE,
        OPEN_PODCAST,
        OPEN_PODCAST_WITH_ID,
        OPEN_MESSENGER,
        OPEN_MESSENGER_WITH_ID,
        OPEN_WEB,
        OPEN_PROGRAMME,
        OPEN_PROGRAMME_WITH_ID,
        OPEN_SUB_CHANNEL,
        OPEN_R4_PLAYLIST,
        OPEN_R4_PLAYLIST_WITH_ID,
        OPEN_R4_CONCERT,
        OPEN_R4_CONCERT_WITH_ID,
        OPEN_FAVORITE,
        OPEN_WAKE_SLEEP_TIMER,
        OPEN_LUISTER_SUB_CHANNEL_WITH_NAME,
        OPEN_LUISTER_POPULAIR,
        OPEN_LUISTER_CATEGORY,
        OPEN_LUISTER_CATEGORY_WITH_ID,
        OPEN_LUISTER_THEME_WITH_ID,
        OPEN_LATEST_JOURNAL
    }

    /**
     * slug stays null for every action that resolve does not list as carrying an identifier.
     */
    data class DeepLinkResult(val action: DeepLinkResultAction, val slug: String? = null)

    /**
     * LOCAL links never resolve, because resolveAction returns null for them before any matching.
     */
    enum class DeepLinkType {
        DYNAMIC_LINK,
        PUSH,
        LOCAL
    }

    fun resolve(deepLink: DeepLink): DeepLinkResult? {
        val action = resolveAction(deepLink) ?: return null

        return when (action) {
            // These actions get a slug. Besides the _WITH_ID and _WITH_NAME actions, OPEN_WEB and
            // OPEN_SUB_CHANNEL are included, so they carry one too.
            DeepLinkResultAction.OPEN_PODCAST_WITH_ID,
            DeepLinkResultAction.OPEN_R4_PLAYLIST_WITH_ID,
            DeepLinkResultAction.OPEN_R4_CONCERT_WITH_ID,
            DeepLinkResultAction.OPEN_PROGRAMME_WITH_ID,
            DeepLinkResultAction.OPEN_WEB,
            DeepLinkResultAction.OPEN_LUISTER_CATEGORY_WITH_ID,
            DeepLinkResultAction.OPEN_LUISTER_THEME_WITH_ID,
            DeepLinkResultAction.OPEN_LUISTER_SUB_CHANNEL_WITH_NAME,
            DeepLinkResultAction.OPEN_ARTICLE,
            DeepLinkResultAction.OPEN_MESSENGER_WITH_ID,
            DeepLinkResultAction.OPEN_SUB_CHANNEL-> {
                try {
                    // The slug comes from uri.path, not from the host-prefixed string: a push link
                    // with host "podcast" and path "/xyz" gets "xyz", and a dynamic link with path
                    // "/live" gets OPEN_SUB_CHANNEL with slug "live".
                    val slug = deepLink.uri.path?.split("/")?.last()
                    DeepLinkResult(action, slug)
                } catch (e: Exception) {
                    // Any exception while taking the slug is logged, and the link then counts as
                    // unresolved, so resolve returns null.
                    AppLogger.e(e)
                    null
                }
            }
            else -> DeepLinkResult(action)
        }
    }
}

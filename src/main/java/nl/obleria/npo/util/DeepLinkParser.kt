/*
 * Maps an incoming Uri to a navigation action and, where the link carries one, an identifier.
 * resolveAction picks the action from the host prefix, and whether a path is present chooses
 * between the list and detail variants. parse then reads the first path segment for the detail
 * variants, either as an Int id or as a string in url. Either step returns null for an unknown
 * host or an unparsable id, so callers must handle a null result.
 */
package nl.obleria.npo.util

import android.net.Uri
import nl.obleria.npo.util.DeepLinkParser.DeepLinkAction.*
import timber.log.Timber

object DeepLinkParser {

    /**
     * Each value comes from one host prefix in resolveAction. OPEN_ARTICLE and the _WITH_ variants
     * are the ones chosen when the Uri has a path.
     */
    enum class DeepLinkAction {
        OPEN_NEWS,
        OPEN_ARTICLE,
        OPEN_PODCAST,
        OPEN_PODCAST_WITH_ID,

        OPEN_MESSENGER,

        OPEN_WEB,

        OPEN_PROGRAMME,
        OPEN_PROGRAMME_WITH_ID,

        OPEN_DOWNLOAD,

        OPEN_SUB_CHANNEL,
        OPEN_LUISTER_SUB_CHANNEL_WITH_NAME,

        OPEN_R4_PLAYLIST,
        OPEN_R4_PLAYLIST_WITH_ID,

        OPEN_FAVORITE,
        OPEN_QUEUE,
        OPEN_WAKE_SLEEP_TIMER,

        OPEN_LUISTER_POPULAIR,
        OPEN_LUISTER_CATEGORY,
        OPEN_LUISTER_CATEGORY_WITH_ID
    }

    /**
     * id is set only for OPEN_ARTICLE, OPEN_PODCAST_WITH_ID and OPEN_R4_PLAYLIST_WITH_ID. url
     * holds the first path segment as plain text for the category, programme, web and sub-channel
     * actions, so it need not be a full URL.
     */
    data class DeepLinkResult(val action: DeepLinkAction, val id: Int? = null, val url: String? = null)

    private fun resolveAction(uri: Uri): DeepLinkAction? {
        val host = uri.host ?: return null
        val path = uri.path
        /**
         * Branches are tried in order and matched on prefixes, so the first match wins: a host
         * such as "newsletter" still resolves as news, and the "program" check alone already
         * covers "programme".
         */
        return when {
            host.startsWith("news") -> {
                // Any path other than an empty one or a lone "/" picks the variant that reads a path segment.
                if (path.isNullOrEmpty() || path == "/") {
                    OPEN_NEWS
                } else {
                    OPEN_ARTICLE
                }
            }
            host.startsWith("programme") || host.startsWith("program") -> {
                // Unlike news, podcast and playlists, a lone "/" counts as a path here. A
                // programme link with path "/" therefore yields OPEN_PROGRAMME_WITH_ID, and parse
                // later gives it an empty url string.
                if (path.isNullOrEmpty()) {
                    OPEN_PROGRAMME
                } else {
                    OPEN_PROGRAMME_WITH_ID
                }
            }
            host.startsWith("podcast") -> {
                if (path.isNullOrEmpty() || path == "/") {
                    OPEN_PODCAST
                } else {
                    OPEN_PODCAST_WITH_ID
                }
            }
            host.startsWith("speellijsten") -> {
                if (path.isNullOrEmpty() || path == "/") {
                    OPEN_R4_PLAYLIST
                } else {
                    OPEN_R4_PLAYLIST_WITH_ID
                }
            }
            host.startsWith("messenger") || host.startsWith("appje") -> {
                OPEN_MESSENGER
            }
            uri.host?.startsWith("web") == true -> {
                OPEN_WEB
            }
            host.startsWith("download") -> {
                OPEN_DOWNLOAD
            }
            host.startsWith("live") -> {
                if (path.isNullOrEmpty()) {
                    OPEN_SUB_CHANNEL
                } else {
                    OPEN_LUISTER_SUB_CHANNEL_WITH_NAME
                }
            }
            host.startsWith("populair") -> {
                OPEN_LUISTER_POPULAIR
            }
            host.startsWith("ontdek") -> {
                if (path.isNullOrEmpty()) {
                    OPEN_LUISTER_CATEGORY
                } else {
                    OPEN_LUISTER_CATEGORY_WITH_ID
                }
            }
            host.startsWith("favorieten") -> {
                OPEN_FAVORITE
            }
            host.startsWith("wachtrij") -> {
                OPEN_QUEUE
            }
            host.startsWith("wekker") -> {
                // Returns straight from resolveAction instead of acting as the value of the when;
                // the result is the same.
                return OPEN_WAKE_SLEEP_TIMER
            }
            else -> {
                null
            }
        }
    }

    fun parse(uri: Uri): DeepLinkResult? {
        val deepLinkAction = resolveAction(uri) ?: return null
        return when (deepLinkAction) {
            OPEN_PODCAST_WITH_ID,
            OPEN_ARTICLE,
            OPEN_R4_PLAYLIST_WITH_ID -> {
                try {
                    // Path "/123/x" splits to ["", "123", "x"], giving id 123. A non-numeric
                    // segment such as "/abc" makes toInt throw, which is logged and turns the
                    // whole result into null.
                    val id = uri.path?.split("/")?.let { split ->
                        if (split.size > 1) {
                            split[1].toInt()
                        } else {
                            null
                        }
                    }
                    DeepLinkResult(deepLinkAction, id)
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            }
            OPEN_LUISTER_CATEGORY_WITH_ID,
            OPEN_PROGRAMME_WITH_ID,
            OPEN_WEB -> {
                try {
                    val url = uri.path?.split("/")?.let { split ->
                        if (split.size > 1) {
                            split[1]
                        } else {
                            null
                        }
                    }
                    DeepLinkResult(deepLinkAction, url = url)
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            }
            OPEN_LUISTER_SUB_CHANNEL_WITH_NAME -> {
                try {
                    val channelName = uri.path?.split("/")?.let { split ->
                        if (split.size > 1) {
                            split[1]
                        } else {
                            null
                        }
                    }

                    DeepLinkResult(deepLinkAction, url = channelName)
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            }
            OPEN_SUB_CHANNEL -> {
                try {
                    // This branch is reached only with a null or empty path, so channelName stays
                    // null: "" splits to [""], and getOrNull(1) returns null instead of throwing.
                    val channelName = uri.path?.split("/")?.let { split ->
                        split.getOrNull(1)
                    }

                    DeepLinkResult(deepLinkAction, url = channelName)
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            }
            else -> {
                DeepLinkResult(deepLinkAction)
            }
        }
    }
}

package nl.obleria.npo

import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

/**
 * Constants of the app: id prefixes, keys and the date formats its screens and APIs use.
 */
object AppConfig {
    private val locale = Locale("nl", "NL")

    /** Prefix of podcast ids in the bookmarks; the newer version migrates it to "podcast_". */
    const val podcastIdPrefix = "luister_podcast_"
    const val baseApplicationId = "nl.obleria.npo.luister"
    const val storageNamespace = "npo-luister"
    const val homeRegularFirstKey = "Luister"
    const val homeRegularSecondKey = "Nu aan het luisteren"

    /** Spotify client id. */
    const val apiKey = "YOUR_SPOTIFY_CLIENT_ID"

    /** Marks left by NFD normalisation, removed from analytics names. */
    val sanitizeRegex = Regex("\\p{InCombiningDiacriticalMarks}+")

    @JvmField val isoDateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    @JvmField val isoDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", locale)
    @JvmField val dateShortFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM yyyy", locale)
    @JvmField val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm", locale)
    @JvmField val clockFormatter: DateTimeFormatter = timeFormatter
    @JvmField val hourMinuteFormatter: DateTimeFormatter = timeFormatter
    @JvmField val hourMinuteSecondFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss", locale)

    fun getPodcastIdPrefix(): String = podcastIdPrefix

    /** Live seek step in milliseconds. */
    fun seekInterval(): Long = 30_000L

    /** Cast session timeout in milliseconds. */
    fun getTimeoutMillis(): Long = 30_000L

    /** Encoded site value of the tracking parameters. */
    fun encodedValue(): String = ""

    /** Secret of signed urls. */
    object LABEL {
        const val text = "YOUR_URL_SIGNING_SECRET"
    }

    object DateFormats {
        @JvmField val isoDateFormatter: DateTimeFormatter = AppConfig.isoDateFormatter
        @JvmField val dateShortFormatter: DateTimeFormatter = AppConfig.dateShortFormatter
        @JvmField val timeFormatter: DateTimeFormatter = AppConfig.timeFormatter

        fun getIsoDateFormatter(): DateTimeFormatter = isoDateFormatter
        fun getPodcastIdPrefix(): String = podcastIdPrefix
    }
}

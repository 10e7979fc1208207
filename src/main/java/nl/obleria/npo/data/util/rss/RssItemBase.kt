package nl.obleria.npo.data.util.rss

/**
 * Base type of RSS entries.
 */
abstract class RssItemBase {
    abstract val title: String?
    abstract val link: String?
    abstract val description: String?
}

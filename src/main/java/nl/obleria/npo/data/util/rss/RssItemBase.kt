package nl.obleria.npo.data.util.rss

/**
 * Base type of RSS entries.
 */
abstract class RssItemBase

/*
 * Maps an RSS feed to true when it holds at least one item, false when empty.
 */
package nl.obleria.npo.luister.detail

import io.reactivex.functions.Function
import nl.obleria.npo.data.util.rss.RssFeed

object NonEmptyFeedFilter : Function<RssFeed, Boolean> {
	override fun apply(it: RssFeed): Boolean {
		return it.items.any()
	}
}

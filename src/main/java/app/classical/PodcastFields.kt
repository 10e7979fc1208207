/*
 * Holds one podcast's fields from a GraphQL fragment, with broadcaster and subcategory entries as
 * small nested types that each carry only a name. urn is the only non-nullable property, so it
 * must be supplied to build an instance; both lists may be null and may contain null entries.
 */
package app.classical

import com.apollographql.apollo3.api.Fragment

data class PodcastFields(
	val id: String?,
	val mid: String?,
	val name: String?,
	val slug: String?,
	val urn: String,
	val thumbUrl: String?,
	val imageUrl: String?,
	val descriptionHtml: String?,
	val authorName: String?,
	val publishedAt: String?,
	val orderType: String?,
	val coreBroadcasters: List<CoreBroadcaster?>?,
	val podcastSubcategories: List<PodcastSubcategory2?>?,
) : Fragment.Data {
	// Reports the schema's field names.
	override fun toString(): String =
		"Podcast_fields(id=$id, mid=$mid, name=$name, slug=$slug, urn=$urn, thumb_url=$thumbUrl" +
			", image_url=$imageUrl, description_html=$descriptionHtml, author_name=$authorName" +
			", published_at=$publishedAt, order_type=$orderType, core_broadcasters=$coreBroadcasters" +
			", podcast_subcategories=$podcastSubcategories)"

	data class CoreBroadcaster(
		val name: String?,
	) {
		/**
		 * Prints the schema's type name.
		 */
		override fun toString(): String = "Core_broadcaster(name=$name)"
	}

	data class PodcastSubcategory2(
		val name: String?,
	) {
		override fun toString(): String = "Podcast_subcategory(name=$name)"
	}
}

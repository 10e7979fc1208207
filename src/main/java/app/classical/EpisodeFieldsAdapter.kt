/*
 * Converts EpisodeFields to and from a JSON object with thirteen snake_case keys. fromJson keeps
 * one local per field and fills it when selectName returns that key's index in RESPONSE_NAMES. It
 * builds EpisodeFields only once the loop ends, so keys may arrive in any order and a repeated key
 * keeps its last value. podcast_feeds is handed to PodcastSummaryAdapter as a nested object, and
 * every other key is a string. toJson writes all thirteen keys in list order, nulls included.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

object EpisodeFieldsAdapter : Adapter<EpisodeFields> {
  /**
   * Positions matter: the index that selectName returns for a name picks the when branch below, so
   * "urn" at position 6 goes to branch 6.
   */
  private val RESPONSE_NAMES = listOf(
      "podcast_feeds",
      "id",
      "mid",
      "feed_id",
      "name",
      "slug",
      "urn",
      "image_url",
      "url",
      "related_url",
      "description_html",
      "duration",
      "published_at",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EpisodeFields {
    var podcastFeeds: EpisodeFields.PodcastFeeds? = null
    var id: String? = null
    var mid: String? = null
    var feedId: String? = null
    var name: String? = null
    var slug: String? = null
    // This local stays nullable while reading, even though EpisodeFields.urn is not, so an absent
    // key can be detected when the result is built.
    var urn: String? = null
    var imageUrl: String? = null
    var url: String? = null
    var relatedUrl: String? = null
    var descriptionHtml: String? = null
    var duration: String? = null
    var publishedAt: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() wraps PodcastSummaryAdapter with the nested object's opening and closing, and
        // nullable() lets a JSON null yield a null podcastFeeds.
        0 -> podcastFeeds = PodcastSummaryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> mid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> feedId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Unlike the other strings, urn is read with the non-null StringAdapter, matching the
        // non-null urn property.
        6 -> urn = StringAdapter.fromJson(reader, customScalarAdapters)
        7 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> relatedUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> descriptionHtml = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        11 -> duration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> publishedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return EpisodeFields(
        podcastFeeds = podcastFeeds,
        id = id,
        mid = mid,
        feedId = feedId,
        name = name,
        slug = slug,
        urn = urn!!,
        imageUrl = imageUrl,
        url = url,
        relatedUrl = relatedUrl,
        descriptionHtml = descriptionHtml,
        duration = duration,
        publishedAt = publishedAt,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EpisodeFields) {
    writer.name("podcast_feeds")
    // A null podcastFeeds is written as JSON null rather than left out.
    PodcastSummaryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.podcastFeeds)

    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("mid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.mid)

    writer.name("feed_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.feedId)

    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)

    writer.name("urn")
    // value.urn is non-null, so the non-null StringAdapter matches the reading side.
    StringAdapter.toJson(writer, customScalarAdapters, value.urn)

    writer.name("image_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)

    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

    writer.name("related_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.relatedUrl)

    writer.name("description_html")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.descriptionHtml)

    writer.name("duration")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)

    writer.name("published_at")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.publishedAt)
  }
}

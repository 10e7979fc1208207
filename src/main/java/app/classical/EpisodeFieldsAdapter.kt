package app.classical

import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

object EpisodeFieldsAdapter : b_2<EpisodeFields> {
  /**
   * Order matters here. selectName returns a position in this list, and each branch of the when
   * below is numbered by it.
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

  override fun a(reader: JsonReader, customScalarAdapters: w_2): EpisodeFields {
    var podcastFeeds: EpisodeFields.PodcastFeeds? = null
    var id: String? = null
    var mid: String? = null
    var feedId: String? = null
    var name: String? = null
    var slug: String? = null
    // urn is read with a different adapter from the other strings, and it is the only field the
    // result requires.
    var urn: String? = null
    var imageUrl: String? = null
    var url: String? = null
    var relatedUrl: String? = null
    var descriptionHtml: String? = null
    var duration: String? = null
    var publishedAt: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // podcast_feeds is a nested object read through PodcastSummaryAdapter. The writer wraps it
        // in the same chain, so change both together.
        0 -> podcastFeeds = d_2.b(d_2.d(PodcastSummaryAdapter.instance, false, 1, null)).a(reader, customScalarAdapters)
        1 -> id = d_2.i.a(reader, customScalarAdapters)
        2 -> mid = d_2.i.a(reader, customScalarAdapters)
        3 -> feedId = d_2.i.a(reader, customScalarAdapters)
        4 -> name = d_2.i.a(reader, customScalarAdapters)
        5 -> slug = d_2.i.a(reader, customScalarAdapters)
        6 -> urn = d_2.a.a(reader, customScalarAdapters)
        7 -> imageUrl = d_2.i.a(reader, customScalarAdapters)
        8 -> url = d_2.i.a(reader, customScalarAdapters)
        9 -> relatedUrl = d_2.i.a(reader, customScalarAdapters)
        10 -> descriptionHtml = d_2.i.a(reader, customScalarAdapters)
        11 -> duration = d_2.i.a(reader, customScalarAdapters)
        12 -> publishedAt = d_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // urn!! throws NullPointerException when the response had no urn or the loop stopped before
    // reaching it.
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

  /**
   * Writes every key in RESPONSE_NAMES order, whether or not its value is null.
   */
  override fun b(writer: f_2, customScalarAdapters: w_2, value: EpisodeFields) {
    writer.j1("podcast_feeds")
    d_2.b(d_2.d(PodcastSummaryAdapter.instance, false, 1, null)).b(writer, customScalarAdapters, value.podcastFeeds)

    writer.j1("id")
    d_2.i.b(writer, customScalarAdapters, value.id)

    writer.j1("mid")
    d_2.i.b(writer, customScalarAdapters, value.mid)

    writer.j1("feed_id")
    d_2.i.b(writer, customScalarAdapters, value.feedId)

    writer.j1("name")
    d_2.i.b(writer, customScalarAdapters, value.name)

    writer.j1("slug")
    d_2.i.b(writer, customScalarAdapters, value.slug)

    writer.j1("urn")
    d_2.a.b(writer, customScalarAdapters, value.urn)

    writer.j1("image_url")
    d_2.i.b(writer, customScalarAdapters, value.imageUrl)

    writer.j1("url")
    d_2.i.b(writer, customScalarAdapters, value.url)

    writer.j1("related_url")
    d_2.i.b(writer, customScalarAdapters, value.relatedUrl)

    writer.j1("description_html")
    d_2.i.b(writer, customScalarAdapters, value.descriptionHtml)

    writer.j1("duration")
    d_2.i.b(writer, customScalarAdapters, value.duration)

    writer.j1("published_at")
    d_2.i.b(writer, customScalarAdapters, value.publishedAt)
  }
}

/*
 * Converts one homepage item between JSON and GetLuisterHomeContentQuery.HomepageItem: a title, a
 * slug, a list of body sections and two publication timestamps kept as plain strings. fromJson
 * fills one local per key as the reader walks the object, then builds the item once the walk ends.
 * toJson writes the same five keys back in a fixed order. Neither method opens or closes the
 * object's braces, so both run inside a wrapper such as obj(), which handles them.
 */
package app.graphql.adapter

import app.graphql.GetLuisterHomeContentQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ArticleFieldsAdapter: Adapter<GetLuisterHomeContentQuery.HomepageItem> {
  /**
   * Order matters here: selectName returns the position of the matched key in this list, and the
   * branches in fromJson are keyed by those positions.
   */
  private val RESPONSE_NAMES = listOf(
  "title",
  "slug",
  "body",
  "published_at",
  "unpublished_at")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLuisterHomeContentQuery.HomepageItem {
    var title: String? = null
    var slug: String? = null
    var body: List<GetLuisterHomeContentQuery.Body?>? = null
    var publishedAt: String? = null
    var unpublishedAt: String? = null

    // Keys may arrive in any order and any of them may be absent. An absent key leaves its local
    // null, and a repeated key keeps the last value read.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
      0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      // obj(true) buffers each section so HomepageSectionAdapter can rewind within it; both the
      // list and its elements may be JSON null.
      2 -> body = HomepageSectionAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
      3 -> publishedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      4 -> unpublishedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      else -> break@loop
      }
    }

    return GetLuisterHomeContentQuery.HomepageItem(
      title = title,
      slug = slug,
      body = body,
      publishedAt = publishedAt,
      unpublishedAt = unpublishedAt
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLuisterHomeContentQuery.HomepageItem) {
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)

    writer.name("body")
    HomepageSectionAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.body)

    writer.name("published_at")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.publishedAt)

    writer.name("unpublished_at")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unpublishedAt)
  }
}

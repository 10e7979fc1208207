/*
 * Converts one theme item of PodcastsByThemeQuery between JSON and its model, with a title, a slug
 * and a body list. fromJson matches field names against RESPONSE_NAMES and fills locals until the
 * reader reports no further match, then builds the item. toJson writes the same three fields back
 * in that fixed order, nulls included.
 */
package app.graphql.adapter

import app.graphql.PodcastsByThemeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ArticleAdapter : Adapter<PodcastsByThemeQuery.ThemeItem> {
  /**
   * Each name's index picks its branch in fromJson, so reordering this list means renumbering
   * those branches.
   */
  private val RESPONSE_NAMES = listOf("title", "slug", "body")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PodcastsByThemeQuery.ThemeItem {
    var title: String? = null
    var slug: String? = null
    var body: List<PodcastsByThemeQuery.Body?>? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Both the list and each element may be null. obj(true) buffers every element object so
        // that ThemeFragmentsAdapter may rewind within it.
        2 -> body = ThemeFragmentsAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A field that never appeared stays null. For example, an object with only "slug" yields title
    // = null and body = null.
    return PodcastsByThemeQuery.ThemeItem(title = title, slug = slug, body = body)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PodcastsByThemeQuery.ThemeItem) {
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("body")
    ThemeFragmentsAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.body)
  }
}

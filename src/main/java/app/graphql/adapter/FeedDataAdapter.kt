/*
 * Carries the data array of PodcastsByThemeQuery.CmsThemes between JSON and Kotlin, handing each
 * element to ArticleAdapter.
 */
package app.graphql.adapter

import app.graphql.PodcastsByThemeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object FeedDataAdapter : Adapter<PodcastsByThemeQuery.CmsThemes> {
  private val RESPONSE_NAMES = listOf("data")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PodcastsByThemeQuery.CmsThemes {
    var _data: List<PodcastsByThemeQuery.ThemeItem>? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The wrapper order allows the whole array to be null but not its elements, unlike the
        // doubly nullable lists in ArticleItemAdapter and ListDataAdapter; each element is read as
        // an object.
        0 -> _data = ArticleAdapter.obj().list().nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return PodcastsByThemeQuery.CmsThemes(
      data = _data
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PodcastsByThemeQuery.CmsThemes) {
    writer.name("data")
    // Mirrors the reading wrappers exactly, so both directions agree on the array's shape.
    ArticleAdapter.obj().list().nullable().toJson(writer,
        customScalarAdapters, value.data)
  }
}

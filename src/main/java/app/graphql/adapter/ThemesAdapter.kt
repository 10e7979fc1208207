/*
 * Reads and writes the top-level Data of the podcasts-by-theme query. It hands its one field to
 * FeedDataAdapter, wrapped by obj() so that adapter sees only the inside of the object.
 */
package app.graphql.adapter

import app.graphql.PodcastsByThemeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ThemesAdapter : Adapter<PodcastsByThemeQuery.Data> {
  private val RESPONSE_NAMES = listOf("cms_themes_npoluister")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PodcastsByThemeQuery.Data {
    var _podcastsByTheme: PodcastsByThemeQuery.CmsThemes? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The JSON field name differs from the podcastsByTheme property it fills. If that field is
        // missing or null, the property stays null.
        0 -> _podcastsByTheme = FeedDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return PodcastsByThemeQuery.Data(podcastsByTheme = _podcastsByTheme)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PodcastsByThemeQuery.Data) {
    writer.name("cms_themes_npoluister")
    FeedDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.podcastsByTheme)
  }
}

/*
 * Maps the GetPodcastThemesQuery Data root to and from JSON. Its single response field
 * cms_themes_npoluister is stored in the podcastThemes property, and its object is handled by
 * DataResponseAdapter.
 */
package app.graphql.adapter

import app.graphql.GetPodcastThemesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CmsThemesAdapter : Adapter<GetPodcastThemesQuery.Data> {
  private val RESPONSE_NAMES = listOf("cms_themes_npoluister")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPodcastThemesQuery.Data {
    // Stays null when the field is absent or JSON null, since the nullable wrapper passes null
    // through.
    var _cmsThemesNpoluister: GetPodcastThemesQuery.CmsThemesData? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _cmsThemesNpoluister = DataResponseAdapter.obj().nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return GetPodcastThemesQuery.Data(
      podcastThemes = _cmsThemesNpoluister
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPodcastThemesQuery.Data) {
    // The JSON name differs from the Kotlin property, so both directions must keep using
    // cms_themes_npoluister.
    writer.name("cms_themes_npoluister")
    DataResponseAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.podcastThemes)
  }
}

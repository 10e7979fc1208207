/*
 * Writes the single slug variable of PodcastsByThemeQuery as a string. Reading this query from
 * JSON is not supported and throws IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.PodcastsByThemeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Writes the slug variable of PodcastsByThemeQuery
 */
object SlugInputAdapter : Adapter<PodcastsByThemeQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PodcastsByThemeQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PodcastsByThemeQuery) {
    writer.name("slug")
    // Only the slug is written, and the writer must already be inside an object because this
    // adapter never begins or ends one.
    StringAdapter.toJson(writer, customScalarAdapters, value.slug)
  }
}

package app.graphql.adapter

import app.graphql.PodcastsByThemeQuery
import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

/**
 * Writes the slug variable of PodcastsByThemeQuery
 */
object SlugInputAdapter : b_2<PodcastsByThemeQuery> {
  /**
   * Variables are write-only here, so any read always throws IllegalStateException.
   */
  override fun a(reader: JsonReader, customScalarAdapters: w_2): PodcastsByThemeQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(writer: f_2, customScalarAdapters: w_2, value: PodcastsByThemeQuery) {
    writer.j1("slug")
    d_2.a.b(writer, customScalarAdapters, value.slug)
  }
}

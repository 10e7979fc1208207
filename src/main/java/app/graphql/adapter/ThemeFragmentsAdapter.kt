/*
 * Decodes PodcastsByThemeQuery.Body, a polymorphic object told apart by __typename, into a holder
 * with one optional slot for a podcast feed and one for a podcast episode. fromJson reads only
 * __typename on its first pass. Then, for each matching type, it rewinds and hands the whole
 * object to PodcastFeedFieldAdapter or PodcastEpisodeFieldAdapter. toJson writes __typename and
 * then the set slot's fields into the same object.
 */
package app.graphql.adapter

import app.graphql.PodcastsByThemeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ThemeFragmentsAdapter : Adapter<PodcastsByThemeQuery.Body> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PodcastsByThemeQuery.Body {
    var _onPodcastFeed: PodcastsByThemeQuery.OnPodcastFeed? = null
    var _onPodcastEpisode: PodcastsByThemeQuery.OnPodcastEpisode? = null
    var __typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Without __typename neither slot can be chosen, so a missing typename aborts parsing with
    // IllegalStateException.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    // Each matching fragment re-reads the same object from the start
    if (possibleTypes("cms_theme_npoluister_podcast_feed").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // Each check tests one type name, so cms_theme_npoluister_podcast_episode fills only
      // onPodcastEpisode, while any other name returns a Body with both slots null.
      reader.rewind()
      _onPodcastFeed = PodcastFeedFieldAdapter.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("cms_theme_npoluister_podcast_episode").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      _onPodcastEpisode = PodcastEpisodeFieldAdapter.fromJson(reader, customScalarAdapters)
    }
    return PodcastsByThemeQuery.Body(
      __typename = __typename,
      onPodcastFeed = _onPodcastFeed,
      onPodcastEpisode = _onPodcastEpisode
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PodcastsByThemeQuery.Body) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // A null slot is skipped entirely, so only the fields of the matching kind follow __typename.
    if(value.onPodcastFeed != null) PodcastFeedFieldAdapter.toJson(writer, customScalarAdapters,
        value.onPodcastFeed)
    if(value.onPodcastEpisode != null) PodcastEpisodeFieldAdapter.toJson(writer, customScalarAdapters,
        value.onPodcastEpisode)

  }
}

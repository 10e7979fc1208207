/*
 * Assembles a PerformanceResponse performance item from one JSON object in two passes.
 * PhotoAssetFieldsAdapter reads the nested "source" object, then the reader rewinds and
 * ClassicalTrackAdapter parses the whole object again for the performance fields. The caller must
 * pass a reader that can rewind. toJson writes source and the performance fields side by side in
 * one object.
 */
package app.graphql.adapter

import app.classical.ClassicalTrackAdapter
import app.graphql.PerformanceResponse
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads "source" first, then the performance fields from the same object.
 */
object HomepageItemAdapter : Adapter<PerformanceResponse.PerformanceItem> {
  private val RESPONSE_NAMES = listOf("source")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformanceResponse.PerformanceItem {
    var source: PerformanceResponse.PerformanceSource? = null
    // source ends up null if the key is missing or holds an explicit JSON null.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      source = PhotoAssetFieldsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
    }
    // rewind needs a buffered reader, such as one supplied by obj(true).
    reader.rewind()
    val performance = ClassicalTrackAdapter.fromJson(reader, customScalarAdapters)
    return PerformanceResponse.PerformanceItem(source, performance)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformanceResponse.PerformanceItem) {
    writer.name("source")
    PhotoAssetFieldsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.source)
    // No name is written first, so ClassicalTrackAdapter's fields join "source" in the current
    // object.
    ClassicalTrackAdapter.toJson(writer, customScalarAdapters, value.performance)
  }
}

/*
 * Both methods work on the fields inside an object that is already open. fromJson collects name,
 * id and images into locals and builds the source once selectName reports that no listed key
 * remains. toJson writes the three keys in a fixed order, null values included. Image entries go
 * through UrlHolderAdapter in both directions.
 */
package app.graphql.adapter

import app.graphql.PerformanceResponse
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * GraphQL response adapter to parse the name, id and images fields into PerformanceResponse.PerformanceSource
 */
object PhotoAssetFieldsAdapter: Adapter<PerformanceResponse.PerformanceSource> {
  /**
   * The positions in this list select the branches in fromJson, so any reordering needs the same
   * change there.
   */
  private val RESPONSE_NAMES = listOf(
  "name",
  "id",
  "images"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformanceResponse.PerformanceSource {
    var name: String? = null
    var id: String? = null
    var images: List<PerformanceResponse.PerformanceSourceLink?> ?= null
    loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
            0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // Both the images array and each of its entries may be JSON null. A null entry stays
            // in the list as a null element and is not dropped.
            2 -> images = UrlHolderAdapter.obj()
                        .nullable()
                        .list()
                        .nullable()
                        .fromJson(reader, customScalarAdapters)
         else -> break@loop
        }
    }

    return PerformanceResponse.PerformanceSource(
      name = name,
      id = id,
      images = images
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformanceResponse.PerformanceSource) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("images")
    UrlHolderAdapter.obj()
      .nullable()
      .list()
      .nullable()
      .toJson(writer, customScalarAdapters, value.images)
  }
}

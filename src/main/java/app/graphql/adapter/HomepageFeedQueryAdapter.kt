/*
 * Unwraps the top-level data of GetLuisterHomeContentQuery. DataAdapter reads the object under
 * cms_app_homepages_npoluister into the homepage field, and toJson writes it back under the same
 * key.
 */
package app.graphql.adapter

import app.graphql.GetLuisterHomeContentQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object HomepageFeedQueryAdapter: Adapter<GetLuisterHomeContentQuery.Data> {
  private val RESPONSE_NAMES = listOf(
  "cms_app_homepages_npoluister")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLuisterHomeContentQuery.Data {
    var homepage: GetLuisterHomeContentQuery.Homepage? = null

      loop@ while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              // A JSON null or missing value leaves homepage null. Otherwise DataAdapter reads the
              // contents inside the braces that obj() opens and closes.
              0 -> homepage = DataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

            else -> break@loop
          }
      }

    return GetLuisterHomeContentQuery.Data(
    homepage = homepage
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLuisterHomeContentQuery.Data) {
    // The key is always written; a null homepage becomes JSON null.
    writer.name("cms_app_homepages_npoluister")
    DataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.homepage)
  }
}

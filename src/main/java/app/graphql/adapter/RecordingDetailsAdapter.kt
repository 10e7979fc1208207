/*
 * Converts the classical details of a played track, seven nullable string keys such as composer
 * and label, to and from ClassicalData. Reading loops over selectName, stores each value by index
 * and builds the object once the keys run out. Writing emits all seven keys in list order, so a
 * null field comes out as JSON null instead of being left out.
 */
package app.graphql.adapter

import app.graphql.GetPlayedTracksByChannelAndDateQuery.ClassicalData
import com.apollographql.apollo3.api.NullableStringAdapter

object RecordingDetailsAdapter : com.apollographql.apollo3.api.Adapter<ClassicalData>{
  /**
   * Indexes 0 to 6 here drive the when branches in fromJson, so a new name needs a new branch with
   * the next index.
   */
  private val RESPONSE_NAMES = listOf("composer",
    "ensemble",
    "conductor",
    "soloist_ensemble",
    "complete_work",
    "label_number",
    "label") 

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      ClassicalData {
    var composer: kotlin.String? = null
    var ensemble: kotlin.String? = null
    var conductor: kotlin.String? = null
    var soloistEnsemble: kotlin.String? = null
    var completeWork: kotlin.String? = null
    var labelNumber: kotlin.String? = null
    var label: kotlin.String? = null

    while (true) {
      // For the input {"label":"X","composer":null}, branch 6 sets label to "X" and branch 0
      // leaves composer null. The other five fields also stay null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> composer = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> ensemble = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> conductor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> soloistEnsemble = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> completeWork = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> labelNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The seven values are passed positionally in the constructor's order.
    return ClassicalData(composer, ensemble, conductor, soloistEnsemble, completeWork, labelNumber,
        label)
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ClassicalData) {
    writer.name("composer")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.composer)

    writer.name("ensemble")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.ensemble)

    writer.name("conductor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.conductor)

    writer.name("soloist_ensemble")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.soloistEnsemble)

    writer.name("complete_work")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.completeWork)

    writer.name("label_number")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.labelNumber)

    writer.name("label")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
  }
}

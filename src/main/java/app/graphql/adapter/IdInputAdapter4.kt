/*
 * Serialises a PerformanceResponse as input by writing its id under the "id" key. Reading is not
 * supported: fromJson throws IllegalStateException through error().
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.PerformanceResponse

object IdInputAdapter4 : Adapter<PerformanceResponse> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformanceResponse = error("Input type used in output position")

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformanceResponse) {
		// No object is opened here, so the writer must already be inside a JSON object when toJson
		// runs.
		writer.name("id")
		StringAdapter.toJson(writer, customScalarAdapters, value.id)

	}
}

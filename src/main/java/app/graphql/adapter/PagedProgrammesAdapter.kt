/*
 * Reads and writes one page of programmes for ClassicalConcertsFilterQuery: two page numbers plus
 * an optional list of items, with each item handed to SlugNameAdapter2. fromJson collects the keys
 * in any order into local variables and builds RadioProgrammes2 once the loop ends. toJson writes
 * the same three keys back in a fixed order. RadioProgrammesFieldAdapter reaches this adapter
 * through obj(), which begins and ends the surrounding JSON object, so both methods see only the
 * keys.
 */
package app.graphql.adapter

import app.graphql.ClassicalConcertsFilterQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

object PagedProgrammesAdapter : Adapter<ClassicalConcertsFilterQuery.RadioProgrammes2> {
  /**
   * The position of each name is the index matched in fromJson: 0 is last_page, 1 is current_page
   * and 2 is data.
   */
  private val RESPONSE_NAMES = listOf("last_page", "current_page", "data")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalConcertsFilterQuery.RadioProgrammes2 {
    var lastPage: kotlin.Int? = null
    var currentPage: kotlin.Int? = null
    var data: List<ClassicalConcertsFilterQuery.ProgrammeItem>? = null
    while (true) {
      // selectName returns the index of a listed key, and any other result ends the loop, so an
      // object that holds only data leaves both page numbers null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> lastPage = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> currentPage = IntAdapter.fromJson(reader, customScalarAdapters)
        // The list as a whole may be null, but obj().list() reads every element as a non-null
        // object.
        2 -> data = SlugNameAdapter2.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // last_page and current_page are required: if either is missing it reaches !! as null and
    // throws NullPointerException, while a missing or null data simply stays null.
    return ClassicalConcertsFilterQuery.RadioProgrammes2(
      lastPage = lastPage!!,
      currentPage = currentPage!!,
      data = data
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalConcertsFilterQuery.RadioProgrammes2) {
    writer.name("last_page")
    IntAdapter.toJson(writer, customScalarAdapters, value.lastPage)
    writer.name("current_page")
    IntAdapter.toJson(writer, customScalarAdapters, value.currentPage)
    writer.name("data")
    SlugNameAdapter2.obj().list().nullable().toJson(writer, customScalarAdapters, value.data)
  }
}

/*
 * Converts one JSON object into a ClassicalConcert2 and back, as an Apollo Adapter. fromJson reads
 * the object's keys once and matches each against RESPONSE_KEYS. It stores each decoded value in a
 * local variable and builds the result after the last key, so keys that never appear leave their
 * field null. Nested objects and lists go to other adapters in this package, wrapped with obj,
 * nullable and list. toJson writes the same eleven keys back in RESPONSE_KEYS order, so the output
 * key order does not depend on the input order.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ClassicalRecordingAdapter : Adapter<ClassicalConcert2> {
  /**
   * Each key's position in this list is the number its when branch in fromJson tests. Inserting,
   * removing or reordering a key therefore means renumbering those branches; toJson spells the
   * names out separately and must be kept in step by hand.
   */
  private val RESPONSE_KEYS = listOf(
      "id",
      "description",
      "recorded_at",
      "classical_venues",
      "classical_performances",
      "classical_occasions",
      "classical_composers",
      "core_broadcasters",
      "classical_performers",
      "classical_performance_performer_instrument",
      "classical_conductors"
  )

  /**
   * Neither beginObject nor endObject is called here, so the caller must already have opened the
   * object on the reader and must close it afterwards.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalConcert2 {
    var _id: String? = null
    var _description: String? = null
    var _recordedAt: String? = null
    var _venues: ClassicalConcert2.ClassicalVenue2? = null
    var _performances: List<ClassicalConcert2.ClassicalPerformance2?>? = null
    var _occasions: List<ClassicalConcert2.ClassicalOccasion2?>? = null
    var _composers: List<ClassicalConcert2.ClassicalComposer2?>? = null
    var _broadcasters: List<ClassicalConcert2.CoreBroadcaster?>? = null
    var _performers: List<ClassicalConcert2.ClassicalPerformer2?>? = null
    var _performerInstruments: List<ClassicalConcert2.ClassicalPerformanceInstrument?>? = null
    var _conductors: List<ClassicalConcert2.ClassicalConductor?>? = null
    // Example: for {"recorded_at": "x", "id": "y"}, selectName returns 2 and then 0. Once the keys
    // run out it returns a value outside 0..10, which breaks the loop and leaves the other nine
    // fields null. A repeated key simply overwrites the earlier value.
    value@while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _recordedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // classical_venues is a single object, not a list: a JSON null gives null venues, and
        // otherwise TypenameFieldsAdapter reads the object.
        3 -> _venues = TypenameFieldsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // Read the chain from the inside out: each element is an object read by
        // RadioBroadcastItemAdapter, any element may be null, and the whole array may be null. So
        // null gives null, and [null, {...}] gives a two-entry list whose first entry is null. The
        // true passed to obj buffers each element, which the rewind() in element adapters such as
        // ConductorRefAdapter depends on.
        4 -> _performances = RadioBroadcastItemAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        5 -> _occasions = PerformerRefAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        6 -> _composers = ClassicalComposerAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        7 -> _broadcasters = TypedObjectAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        8 -> _performers = RadioAssetAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        9 -> _performerInstruments = RadioItemAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        10 -> _conductors = ConductorRefAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@value
      }
    }
    // No field is checked for presence, so an empty object {} yields a ClassicalConcert2 whose
    // properties are all null.
    return ClassicalConcert2(
      id = _id,
      description = _description,
      recordedAt = _recordedAt,
      venues = _venues,
      performances = _performances,
      occasions = _occasions,
      composers = _composers,
      broadcasters = _broadcasters,
      performers = _performers,
      performerInstruments = _performerInstruments,
      conductors = _conductors
    )
  }

  /**
   * Only name/value pairs are written, into an object the caller has opened. Null properties are
   * written as JSON null rather than left out, so even an all-null ClassicalConcert2 produces all
   * eleven keys.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalConcert2) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("recorded_at")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.recordedAt)
    writer.name("classical_venues")
    TypenameFieldsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.venues)
    writer.name("classical_performances")
    RadioBroadcastItemAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.performances)
    writer.name("classical_occasions")
    PerformerRefAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.occasions)
    writer.name("classical_composers")
    ClassicalComposerAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.composers)
    writer.name("core_broadcasters")
    TypedObjectAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.broadcasters)
    writer.name("classical_performers")
    RadioAssetAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.performers)
    writer.name("classical_performance_performer_instrument")
    RadioItemAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.performerInstruments)
    writer.name("classical_conductors")
    ConductorRefAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.conductors)
  }
}

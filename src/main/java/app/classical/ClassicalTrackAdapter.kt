/*
 * Converts one JSON object into a ClassicalPerformancesFields and back. fromJson matches each key
 * against RESPONSE_KEYS, decodes its value into a local variable, and constructs the result once
 * the keys run out. Strings and integers use Apollo's nullable scalar adapters. images, the five
 * classical_ lists and player are handed to other adapters in this package. toJson emits all
 * thirteen keys in list order and writes JSON null for missing values, so a decoded object
 * re-encodes with the full key set even if some keys were absent on input.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ClassicalTrackAdapter : Adapter<ClassicalPerformancesFields> {
  /**
   * Each key's index here is the number its when branch in fromJson tests; for example "player" at
   * index 12 maps to branch 12. Changing this list requires renumbering the branches to match.
   */
  private val RESPONSE_KEYS = listOf(
      "id",
      "name",
      "description",
      "file",
      "file_duration",
      "order",
      "images",
      "classical_composers",
      "classical_eras",
      "classical_performance_performer_instrument",
      "classical_conductors",
      "classical_orchestras",
      "player"
  )

  /**
   * Like the other adapters here, this one neither opens nor closes the object, so the caller must
   * have positioned the reader inside it.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalPerformancesFields {
    var _id: String? = null
    var _name: String? = null
    var _description: String? = null
    var _file: String? = null
    var _fileDuration: Int? = null
    var _order: Int? = null
    var _images: List<ClassicalPerformancesFields.Image?>? = null
    var _classicalComposers: List<ClassicalPerformancesFields.ClassicalComposer2?>? = null
    var _classicalEras: List<ClassicalPerformancesFields.ClassicalEra2?>? = null
    var _classicalPerformancePerformerInstrument: List<ClassicalPerformancesFields.ClassicalPerformancePerformerInstrument?>? = null
    var _classicalConductors: List<ClassicalPerformancesFields.ClassicalConductor?>? = null
    var _classicalOrchestras: List<ClassicalPerformancesFields.ClassicalOrchestra2?>? = null
    var _player: ClassicalPerformancesFields.Player2? = null
    value@while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _file = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // file_duration and order are read as nullable Ints: "file_duration": 245 gives 245, while
        // null or an absent key leaves the field null.
        4 -> _fileDuration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        5 -> _order = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // images uses obj() without buffering, unlike the classical_ lists. ImageRefAdapter reads
        // only url and never rewinds, so it needs no buffer.
        6 -> _images = ImageRefAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        // The true passed to obj buffers each element so its adapter can rewind and read it twice,
        // as ComposerRefAdapter does for classical_performance_performer_instrument. Any element
        // may be null, and so may the whole list.
        7 -> _classicalComposers = TypenameNestedAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        8 -> _classicalEras = ClassicalOccasionAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        9 -> _classicalPerformancePerformerInstrument = ComposerRefAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        10 -> _classicalConductors = TypenameWrappedAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        11 -> _classicalOrchestras = ClassicalPerformanceAdapter2.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        // player is a single nullable object rather than a list, read with an unbuffered obj().
        12 -> _player = RadioPresenterAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@value
      }
    }
    // A repeated key keeps its last value, and an absent key leaves its property null, since
    // nothing here checks that any field was seen.
    return ClassicalPerformancesFields(
      id = _id,
      name = _name,
      description = _description,
      `file` = _file,
      fileDuration = _fileDuration,
      `order` = _order,
      images = _images,
      classicalComposers = _classicalComposers,
      classicalEras = _classicalEras,
      classicalPerformancePerformerInstrument = _classicalPerformancePerformerInstrument,
      classicalConductors = _classicalConductors,
      classicalOrchestras = _classicalOrchestras,
      player = _player
    )
  }

  /**
   * Only name/value pairs are written, into an object the caller has opened. Keys go out in
   * RESPONSE_KEYS order whatever order they were read in, and null properties produce JSON null
   * rather than being skipped.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalPerformancesFields) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("file")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.`file`)
    writer.name("file_duration")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.fileDuration)
    writer.name("order")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.`order`)
    writer.name("images")
    ImageRefAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.images)
    writer.name("classical_composers")
    TypenameNestedAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.classicalComposers)
    writer.name("classical_eras")
    ClassicalOccasionAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.classicalEras)
    writer.name("classical_performance_performer_instrument")
    ComposerRefAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.classicalPerformancePerformerInstrument)
    writer.name("classical_conductors")
    TypenameWrappedAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.classicalConductors)
    writer.name("classical_orchestras")
    ClassicalPerformanceAdapter2.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.classicalOrchestras)
    writer.name("player")
    RadioPresenterAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.player)
  }
}

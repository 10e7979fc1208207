/*
 * Reads and writes the polymorphic body of a broadcast item, choosing its shape by __typename.
 * fromJson first reads only __typename. It then rewinds the reader and lets AssetsAdapter or
 * BodyAdapter read the same object again, depending on which type condition __typename meets; the
 * fragment that does not match stays null. toJson writes __typename and then the keys of whichever
 * fragment is present, all into the same object.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

internal object BroadcastItemBodyAdapter : Adapter<Radio_broadcast_item_fields.Body> {
  private val TYPENAME_FIELD = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Radio_broadcast_item_fields.Body {
    var __typename: String? = null

    var oneOf: Radio_broadcast_item_fields.OnRadio_broadcast_item_body_assets? = null
    var oneOf_: Radio_broadcast_item_fields.OnRadio_broadcast_item_body_text? = null

    while (true) {
      when (reader.selectName(TYPENAME_FIELD)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename is fatal, because the fragment checks below cannot be evaluated without
    // it and no fragment would be read.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    // Each inline fragment is read again from the same object when its type condition matches __typename
    if (possibleTypes("radio_broadcast_item_body_assets").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // The loop above has already moved past __typename, so the reader must be able to go back to
      // the start of the object; this needs a reader that supports rewind, such as a buffered one.
      reader.rewind()
      oneOf = AssetsAdapter.fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("radio_broadcast_item_body_text").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      oneOf_ = BodyAdapter.fromJson(reader, customScalarAdapters)
    }

    return Radio_broadcast_item_fields.Body(__typename, oneOf, oneOf_)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Radio_broadcast_item_fields.Body) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    if (value.assets != null) {
      AssetsAdapter.toJson(writer, customScalarAdapters, value.assets)
    }

    if (value.text != null) {
      BodyAdapter.toJson(writer, customScalarAdapters, value.text)
    }
  }

}

package app.classical

import c3.f_2
import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

internal object BroadcastItemBodyAdapter : b_2<RadioBroadcastItem.Body> {
  private val TYPENAME_FIELD = listOf("__typename")

  override fun a(reader: JsonReader, customScalarAdapters: w_2): RadioBroadcastItem.Body {
    var __typename: String? = null

    var oneOf: RadioBroadcastItem.OnRadioBroadcastItemBodyAssets? = null
    var oneOf_: RadioBroadcastItem.OnRadioBroadcastItemBodyText? = null

    while (true) {
      when (reader.selectName(TYPENAME_FIELD)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Which fragments apply depends on the type name, so a body without one fails here instead of
    // yielding empty fragments.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    // Each inline fragment is read again from the same object when its type condition matches __typename
    if (BooleanExpressions.a(BooleanExpressions.c("radio_broadcast_item_body_assets"), customScalarAdapters.c().b(),
            __typename, customScalarAdapters.c(), null)) {
      reader.F()
      oneOf = AssetsAdapter.a(reader, customScalarAdapters)
    }

    // The two checks are independent, so both fragments may be filled, or neither, in which case
    // Body holds null for each.
    if (BooleanExpressions.a(BooleanExpressions.c("radio_broadcast_item_body_text"), customScalarAdapters.c().b(),
            __typename, customScalarAdapters.c(), null)) {
      reader.F()
      oneOf_ = BodyAdapter.instance.a(reader, customScalarAdapters)
    }

    return RadioBroadcastItem.Body(__typename, oneOf, oneOf_)
  }

  override fun b(writer: f_2, customScalarAdapters: w_2, value: RadioBroadcastItem.Body) {
    writer.j1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)

    // Fragment fields go into the same object as __typename, with no key of their own. A null
    // fragment writes nothing.
    if (value.assets != null) {
      AssetsAdapter.b(writer, customScalarAdapters, value.assets)
    }

    if (value.text != null) {
      BodyAdapter.instance.b(writer, customScalarAdapters, value.text)
    }
  }

}

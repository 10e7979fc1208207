/*
 * Converts Epg to and from JSON, mapping its nine non-transient properties to keys, where showId
 * uses "id". While reading, it tracks in a bit mask which keys were present. It then calls Epg's
 * Kotlin default-argument constructor through reflection, so that missing keys receive the
 * defaults declared in Epg. That constructor is looked up once and cached for later reads. Writing
 * emits the nine keys in a fixed order, and the transient flags never appear in JSON.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime
import java.lang.reflect.Constructor

class EpgJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Epg>() {
  @Volatile
  private var constructorRef: Constructor<Epg>? = null

  /**
   * The position of each key here is the index selectName returns and also the mask bit cleared
   * for that property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("episodeId", "id", "favoriteId",
      "from", "until", "name", "description", "presentedBy", "infoScreen")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "episodeId")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "from")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "presentedBy")

  private val listOfInfoScreenAdapter: JsonAdapter<List<ParcelableModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ParcelableModel::class.java),
      emptySet(), "infoScreen")

  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Epg").append(')') }

  override fun fromJson(reader: JsonReader): Epg {
    var episodeId: String? = null
    var showId: String? = null
    var favoriteId: String? = null
    var from: ZonedDateTime? = null
    var until: ZonedDateTime? = null
    var name: String? = null
    var description: String? = null
    var presentedBy: List<String>? = null
    var infoScreen: List<ParcelableModel>? = null
    // Each set bit tells the default constructor to use Epg's declared default for that parameter;
    // reading key i clears bit i. Example: JSON with only "id" and "presentedBy" gives -1 and
    // 0xfffffffd and 0xffffff7f = 0xffffff7d, so only bits 1 and 7 are clear and every other
    // property takes its default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          episodeId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          showId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          favoriteId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          from = nullableZonedDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          until = nullableZonedDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // An explicit null for the list throws instead of falling back to the empty default;
          // only an absent key gets that default.
          presentedBy = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("presentedBy", "presentedBy", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          infoScreen = listOfInfoScreenAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("infoScreen", "infoScreen", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The lookup matches the constructor Kotlin generates for default arguments: the twelve
    // declared parameters, then an int mask and a marker parameter, which receives null in the
    // call below.
    val localConstructor: Constructor<Epg> = this.constructorRef ?:
        Epg::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, ZonedDateTime::class.java, ZonedDateTime::class.java, String::class.java,
        String::class.java, List::class.java, List::class.java, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The transient flags are passed as false and left to their defaults through the mask.
    return localConstructor.newInstance(
        episodeId,
        showId,
        favoriteId,
        from,
        until,
        name,
        description,
        presentedBy,
        infoScreen,
        false,
        false,
        false,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Epg?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("episodeId")
    nullableStringAdapter.toJson(writer, value_.episodeId)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.showId)
    writer.name("favoriteId")
    nullableStringAdapter.toJson(writer, value_.favoriteId)
    writer.name("from")
    nullableZonedDateTimeAdapter.toJson(writer, value_.from)
    writer.name("until")
    nullableZonedDateTimeAdapter.toJson(writer, value_.until)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("presentedBy")
    // The presenter and info-screen lists are written with adapters built for List of String and
    // List of ParcelableModel, so each element is handled by Moshi's adapter for its element type.
    listOfStringAdapter.toJson(writer, value_.presentedBy)
    writer.name("infoScreen")
    listOfInfoScreenAdapter.toJson(writer, value_.infoScreen)
    writer.endObject()
  }
}

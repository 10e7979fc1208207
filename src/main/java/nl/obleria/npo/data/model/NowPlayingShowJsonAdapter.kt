/*
 * Reads and writes NowPlayingShow while keeping the Kotlin default values of its three list
 * properties. fromJson fills locals by key index and clears a bit in mask0 for each defaulted
 * property it finds. It then calls the class's synthetic defaults constructor by reflection, which
 * uses the declared default for every bit still set. The constructor is looked up once and cached
 * in constructorRef. toJson writes all eight keys and uses presentedBy for the presenters
 * property.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.threeten.bp.ZonedDateTime

public class NowPlayingShowJsonAdapter(moshi: Moshi) : JsonAdapter<NowPlayingShow>() {
  private val options: JsonReader.Options = JsonReader.Options.of("from", "until", "id", "name", "description",
      "presentedBy", "infoScreen", "broadcasters")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(ZonedDateTime::class.java,
      emptySet(), "from")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * presenters is declared nullable, so an explicit JSON null is kept as null rather than replaced
   * by the default.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
    "presenters")

  /**
   * infoScreen and broadcasters are non-null lists, so a JSON null for either is rejected in
   * fromJson below.
   */
  private val listOfInfoScreenAdapter: JsonAdapter<List<ParcelableModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ParcelableModel::class.java),
      emptySet(), "infoScreen")

  private val listOfBroadcasterAdapter: JsonAdapter<List<Broadcaster>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Broadcaster::class.java),
      emptySet(), "broadcasters")

  /**
   * Volatile so that a constructor cached by one thread is seen by other threads; two threads
   * racing may both look it up, which only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<NowPlayingShow>? = null

  override fun fromJson(reader: JsonReader): NowPlayingShow {
    var from: ZonedDateTime? = null
    var until: ZonedDateTime? = null
    var id: String? = null
    var name: String? = null
    var description: String? = null
    var presenters: List<String>? = null
    var infoScreen: List<ParcelableModel>? = null
    var broadcasters: List<Broadcaster>? = null
    // Starts with every bit set, meaning use the default for every defaulted parameter; bits 5, 6
    // and 7 match presenters, infoScreen and broadcasters, the sixth to eighth constructor
    // parameters.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> from = nullableZonedDateTimeAdapter.fromJson(reader)
        1 -> until = nullableZonedDateTimeAdapter.fromJson(reader)
        2 -> id = nullableStringAdapter.fromJson(reader)
        3 -> name = nullableStringAdapter.fromJson(reader)
        4 -> description = nullableStringAdapter.fromJson(reader)
        5 -> {
          presenters = nullableListOfStringAdapter.fromJson(reader)
          // 0xffffffdf clears bit 5 (0x20), so when only presentedBy is present mask0 becomes -33,
          // and infoScreen and broadcasters still take emptyList().
          mask0 = mask0 and 0xffffffdfL.toInt()
        }
        6 -> {
          // A key that is present but null fails with an exception naming the key and reader path,
          // instead of reaching the non-null property.
          infoScreen = listOfInfoScreenAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("infoScreen", "infoScreen", reader)
          mask0 = mask0 and 0xffffffbfL.toInt()
        }
        7 -> {
          broadcasters = listOfBroadcasterAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("broadcasters", "broadcasters", reader)
          mask0 = mask0 and 0xffffff7fL.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<NowPlayingShow> = this.constructorRef ?:
        NowPlayingShow::class.java.getDeclaredConstructor(ZonedDateTime::class.java, ZonedDateTime::class.java,
        String::class.java, String::class.java, String::class.java, List::class.java,
        List::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // Locals for absent list keys are still null here; their set mask bits make the constructor
    // ignore those nulls, and the trailing null fills the DefaultConstructorMarker slot.
    return localConstructor.newInstance(
         /* from =  */from,
         /* until =  */until,
         /* id =  */id,
         /* name =  */name,
         /* description =  */description,
         /* presenters =  */presenters,
         /* infoScreen =  */infoScreen,
         /* broadcasters =  */broadcasters,
         /* mask0 =  */mask0,
         /* DefaultConstructorMarker =  */null)
  }

  override fun toJson(writer: JsonWriter, value_: NowPlayingShow?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    nullableZonedDateTimeAdapter.toJson(writer, value_.from)
    writer.name("until")
    nullableZonedDateTimeAdapter.toJson(writer, value_.until)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("presentedBy")
    nullableListOfStringAdapter.toJson(writer, value_.presenters)
    writer.name("infoScreen")
    listOfInfoScreenAdapter.toJson(writer, value_.infoScreen)
    writer.name("broadcasters")
    listOfBroadcasterAdapter.toJson(writer, value_.broadcasters)
    writer.endObject()
  }

  /**
   * 36 is the length of GeneratedJsonAdapter(NowPlayingShow): 21 + 14 + 1.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("NowPlayingShow").append(')') }
}

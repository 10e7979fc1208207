/*
 * Describes one programme guide entry with optional ids, a time window, text, presenters and
 * info-screen items, plus three flags that are excluded from JSON by @Transient. The entry is
 * parsed by EpgJsonAdapter and moved between Android components by parcelling each property in a
 * fixed order, which EpgCreator reads back in the same order.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class Epg(
  val episodeId: String? = null,
  @Json(name = "id") val showId: String? = null,
  val favoriteId: String? = null,
  val from: ZonedDateTime? = null,
  val until: ZonedDateTime? = null,
  val name: String? = null,
  val description: String? = null,
  val presentedBy: List<String> = emptyList(),
  val infoScreen: List<ParcelableModel> = emptyList(),
  @Transient var isCurrentPlayingItem: Boolean = false,
  @Transient var isNextPlayingItem: Boolean = false,
  @Transient var isJustMissedItem: Boolean = false
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(episodeId)
    parcel.writeString(showId)
    parcel.writeString(favoriteId)
    // ZonedDateTime is written through Java serialization, so a null time is written and read back
    // as null.
    parcel.writeSerializable(from)
    parcel.writeSerializable(until)
    parcel.writeString(name)
    parcel.writeString(description)
    parcel.writeStringList(presentedBy)
    // The list size is written first because the items go out one by one; createFromParcel reads
    // this count to know how many items follow.
    parcel.writeInt(infoScreen.size)
    for (info in infoScreen) {
      parcel.writeParcelable(info, flags)
    }
    // Booleans are stored as ints, with 1 for true and 0 for false; reading treats any nonzero
    // value as true.
    parcel.writeInt(if (isCurrentPlayingItem) 1 else 0)
    parcel.writeInt(if (isNextPlayingItem) 1 else 0)
    parcel.writeInt(if (isJustMissedItem) 1 else 0)
  }

  companion object {

    @JvmField
    val CREATOR = EpgCreator()
  }

  class EpgCreator : Parcelable.Creator<Epg> {
    /**
     * The read sequence mirrors writeToParcel exactly: three strings, two times, two strings, the
     * presenter list, the counted items, then the three flags.
     */
    override fun createFromParcel(src: Parcel): Epg {
      return Epg(
        src.readString(),
        src.readString(),
        src.readString(),
        src.readSerializable() as ZonedDateTime?,
        src.readSerializable() as ZonedDateTime?,
        src.readString(),
        src.readString(),
        src.createStringArrayList(),
        src.readInt().let { size ->
          ArrayList<ParcelableModel>(size).also { list ->
            repeat(size) {
              // Epg's class loader is passed so nested ParcelableModel items can be found when
              // they are unparcelled.
              list.add(src.readParcelable(Epg::class.java.classLoader))
            }
          }
        },
        if (src.readInt() != 0) true else false,
        if (src.readInt() != 0) true else false,
        if (src.readInt() != 0) true else false
      )
    }

    override fun newArray(size: Int): Array<Epg?> {
      return arrayOfNulls(size)
    }
  }
}

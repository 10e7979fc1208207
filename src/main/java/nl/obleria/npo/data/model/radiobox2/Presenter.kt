/*
 * Holds a presenter's optional ID and name, read from the JSON keys "id" and "full_name", and
 * carries them across Android components in a Parcel. writeToParcel and PresenterCreator must
 * agree on the field order: a presence flag, then the ID if present, then the name.
 */
package nl.obleria.npo.data.model.radiobox2

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Presenter of a program
 */
@JsonClass(generateAdapter = true)
data class Presenter(

  /**
   * The ID of the presenter
   */
  @Json(name = "id")
  val id: Long? = null,
  /**
   * The name of the presenter
   */
  @Json(name = "full_name")
  val name: String? = null
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The flag lets a null ID survive the round trip, which writeLong alone cannot represent.
    if (id != null) {
      dest.writeInt(1)
      dest.writeLong(id)
    } else {
      dest.writeInt(0)
    }
    dest.writeString(name)
  }

  class PresenterCreator : Parcelable.Creator<Presenter> {
    override fun createFromParcel(source: Parcel): Presenter {
      val id = if (source.readInt() != 0) source.readLong() else null
      return Presenter(
          id,
          source.readString()
      )
    }

    override fun newArray(size: Int): Array<Presenter?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Presenter> = PresenterCreator()
  }
}

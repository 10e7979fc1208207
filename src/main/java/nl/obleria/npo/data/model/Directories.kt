/*
 * Holds optional Spotify, Google Podcasts and Apple Podcasts strings, read from JSON through
 * Moshi's generated adapter and passed between Android components as a Parcelable.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Directories(
  val spotify: String?,
  @Json(name = "google_podcasts") val googlePodcasts: String?,
  @Json(name = "apple_podcasts") val applePodcasts: String?
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(spotify)
    parcel.writeString(googlePodcasts)
    parcel.writeString(applePodcasts)
  }

  companion object {

    @JvmField
    val CREATOR = DirectoriesCreator()
  }

  class DirectoriesCreator : Parcelable.Creator<Directories> {
    /**
     * Fields must be read in the order writeToParcel wrote them; reordering either side shifts
     * values into the wrong property.
     */
    override fun createFromParcel(src: Parcel): Directories {
      return Directories(
        src.readString(),
        src.readString(),
        src.readString()
      )
    }

    override fun newArray(size: Int): Array<Directories?> {
      return arrayOfNulls(size)
    }
  }
}

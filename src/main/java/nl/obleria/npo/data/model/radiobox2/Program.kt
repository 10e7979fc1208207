package nl.obleria.npo.data.model.radiobox2

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

/**
 * The parcel layout is positional. writeToParcel and ProgramCreator must write and read the same
 * fields in the same order.
 */
@JsonClass(generateAdapter = true)
data class Program(
  /**
   * The id of the program
   */
  @Json(name = "id")
  val id: Long,
  /**
   * The name of the program
   */
  @Json(name = "name")
  val name: String,
  /**
   * The description of the program
   */
  @Json(name = "description")
  val description: String,
  /**
   * The website of the program
   */
  @Json(name = "website")
  val website: String? = null,
  /**
   * The email of the program
   */
  @Json(name = "email")
  val email: String? = null,
  /**
   * The telephone of the program
   */
  @Json(name = "telephone")
  val telephone: String? = null,
  /**
   * The sitestat code of the program
   */
  @Json(name = "sitestat")
  val sitestat: String? = null,
  /**
   * The twitter account of the program
   */
  @Json(name = "twitter")
  val twitter: String? = null,
  /**
   * The instagram account of the program
   */
  @Json(name = "instagram")
  val instagram: String? = null,
  /**
   * If the program is currently active
   */
  @Json(name = "active")
  val active: Int? = null,
  /**
   * The Facebook of the program
   */
  @Json(name = "facebook")
  val facebook: String? = null,
  /**
   * The SRID of the program
   */
  @Json(name = "SRID")
  val srid: String? = null,
  /**
   * The genre of the program
   */
  @Json(name = "genre")
  val genre: String? = null,
  /**
   * The subgenre of the program
   */
  @Json(name = "subgenre")
  val subgenre: String? = null,
  /**
   * The date time when the program was updated
   */
  @Json(name = "updated")
  val updated: LocalDateTime? = null,
  /**
   * The channel of the program
   */
  @Json(name = "channel")
  var channel: Channel? = null,
  /**
   * The presenters of the program
   */
  @Json(name = "presenter")
  val presenter: List<Presenter>? = null
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
    dest.writeString(name)
    dest.writeString(description)
    dest.writeString(website)
    dest.writeString(email)
    dest.writeString(telephone)
    dest.writeString(sitestat)
    dest.writeString(twitter)
    dest.writeString(instagram)
    // A parcel cannot hold a null Int, so a 1 or 0 flag tells the reader whether a value follows.
    if (active != null) {
      dest.writeInt(1)
      dest.writeInt(active)
    } else {
      dest.writeInt(0)
    }
    dest.writeString(facebook)
    dest.writeString(srid)
    dest.writeString(genre)
    dest.writeString(subgenre)
    // updated is stored as a Serializable, and readSerializable casts it back, so a null survives
    // the round trip.
    dest.writeSerializable(updated)
    if (channel != null) {
      dest.writeInt(1)
      // channel is a var, so it is not smart-cast after the check and needs !!. Channel.CREATOR
      // reads it back after the flag.
      channel!!.writeToParcel(dest, 0)
    } else {
      dest.writeInt(0)
    }
    // The layout is a flag, then the count, then each entry. An empty list is written as flag 1
    // with size 0 and comes back empty, not null.
    if (presenter != null) {
      dest.writeInt(1)
      dest.writeInt(presenter.size)
      for (item in presenter) {
        item.writeToParcel(dest, 0)
      }
    } else {
      dest.writeInt(0)
    }
  }

  class ProgramCreator : Parcelable.Creator<Program> {
    override fun createFromParcel(source: Parcel): Program {
      val id = source.readLong()
      // These throw if the parcel holds null here. writeToParcel writes these fields from non-null
      // properties.
      val name = source.readString()!!
      val description = source.readString()!!
      val website = source.readString()
      val email = source.readString()
      val telephone = source.readString()
      val sitestat = source.readString()
      val twitter = source.readString()
      val instagram = source.readString()
      val active = if (source.readInt() != 0) source.readInt() else null
      val facebook = source.readString()
      val srid = source.readString()
      val genre = source.readString()
      val subgenre = source.readString()
      val updated = source.readSerializable() as LocalDateTime?
      val channel = if (source.readInt() != 0) Channel.CREATOR.createFromParcel(source) else null
      var presenters: ArrayList<Presenter>? = null
      if (source.readInt() != 0) {
        val size = source.readInt()
        presenters = ArrayList(size)
        var i = size
        // Counts down from size, so exactly size presenters are read from the parcel.
        while (i != 0) {
          presenters.add(Presenter.CREATOR.createFromParcel(source))
          i--
        }
      }
      // The arguments follow the constructor's parameter order.
      return Program(
          id, name, description, website, email, telephone, sitestat, twitter, instagram,
          active, facebook, srid, genre, subgenre, updated, channel, presenters
      )
    }

    override fun newArray(size: Int): Array<Program?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Program> = ProgramCreator()
  }
}

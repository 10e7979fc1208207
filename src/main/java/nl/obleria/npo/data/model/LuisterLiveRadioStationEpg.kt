/*
 * Holds one live radio station's current-show details, decoded by a Moshi-generated adapter under
 * the property names as JSON keys and written to a Parcel as six strings.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LuisterLiveRadioStationEpg(
        val id: String,
        val name: String,
        val showName: String?,
        val showImageUrl: String?,
        val showImageCustomFormatUrl: String?,
        val broadcasterLogo: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(name)
            writeString(showName)
            writeString(showImageUrl)
            writeString(showImageCustomFormatUrl)
            writeString(broadcasterLogo)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = EpgParcelCreator()
    }

    class EpgParcelCreator : Parcelable.Creator<LuisterLiveRadioStationEpg> {
        /**
         * Reads the six strings by position in the same order writeToParcel wrote them. The id and
         * name fields are required, so a null in either of the first two slots throws
         * NullPointerException, while the show and logo fields may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = LuisterLiveRadioStationEpg(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<LuisterLiveRadioStationEpg>(size)
    }
}

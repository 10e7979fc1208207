/*
 * Holds the station programme entries decoded from JSON by a Moshi-generated adapter and carries
 * them through a Parcel. writeToParcel writes the list size, then each entry through its own
 * writeToParcel. The Parcel constructor reads that size and rebuilds the same number of entries in
 * order, so both sides must stay in step.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LuisterLiveRadioStations(
    val data: List<LuisterLiveRadioStationEpg>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<LuisterLiveRadioStationEpg>(size).apply {
                // An empty list writes only 0, so the reader consumes no further data.
                repeat(size) {
                    add(LuisterLiveRadioStationEpg.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            // Count followed by each station, without per-item presence flags
            writeInt(data.size)
            for (epg in data) {
                epg.writeToParcel(this, 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LuisterLiveRadioStations> {
        override fun createFromParcel(parcel: Parcel) = LuisterLiveRadioStations(parcel)
        override fun newArray(size: Int) = arrayOfNulls<LuisterLiveRadioStations>(size)
    }
}

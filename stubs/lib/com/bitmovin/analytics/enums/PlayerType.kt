// Stand-in for the Bitmovin Analytics collector's com.bitmovin.analytics.enums.PlayerType.
package com.bitmovin.analytics.enums

import android.os.Parcel
import android.os.Parcelable

enum class PlayerType : Parcelable {
    BITMOVIN;

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PlayerType> {
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<PlayerType>(size)
    }
}

// Stand-in for the Bitmovin Player SDK's com.bitmovin.player.api.offline.OfflineSourceConfig: the
// config of a downloaded source.
package com.bitmovin.player.api.offline

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType

class OfflineSourceConfig(url: String, type: SourceType) : SourceConfig(url, type), Parcelable {

    /**
     * Only these five fields are parcelled; options, DRM, tracks and metadata come back as
     * defaults, unlike the SDK's config.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(type.name)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(posterSource)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OfflineSourceConfig> {
        override fun createFromParcel(parcel: Parcel) =
            OfflineSourceConfig(parcel.readString()!!, SourceType.valueOf(parcel.readString()!!)).apply {
                title = parcel.readString()
                description = parcel.readString()
                posterSource = parcel.readString()
            }

        override fun newArray(size: Int) = arrayOfNulls<OfflineSourceConfig>(size)
    }
}

/*
 * Carries an ingress URL, which has a built-in default, and an enabled flag that starts false, and
 * makes them Parcelable. Only ingressUrl is written to and read from the Parcel.
 */
package analytics

import android.os.Parcel
import android.os.Parcelable

class AnalyticsEndpoint() : Parcelable {

    var ingressUrl: String = "https://analytics-ingress-global.bitmovin.com/"
        private set

    var enabled = false
        private set

    private constructor(parcel: Parcel) : this() {
        // A null read falls back to the same default URL as the field initializer, so ingressUrl
        // is never null.
        ingressUrl = parcel.readString() ?: "https://analytics-ingress-global.bitmovin.com/"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ingressUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnalyticsEndpoint> {
        override fun createFromParcel(parcel: Parcel): AnalyticsEndpoint {
            return AnalyticsEndpoint(parcel)
        }

        override fun newArray(size: Int): Array<AnalyticsEndpoint?> {
            return arrayOfNulls(size)
        }
    }
}

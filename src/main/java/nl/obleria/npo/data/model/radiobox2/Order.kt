/*
 * Holds three optional values, a model string, a start date-time and a value string. Moshi decodes
 * them from JSON, and Android can pass them in a Parcel.
 */
package nl.obleria.npo.data.model.radiobox2

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class Order(
    @Json(name = "model") val model: String? = null,
    @Json(name = "startdatetime") val startdatetime: LocalDateTime? = null,
    @Json(name = "value") val value: String? = null
) : Parcelable {

    /**
     * Fields are written in declaration order, and createFromParcel reads them back in the same
     * order. No property is non-null, so every read may yield null without failing.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(model)
        parcel.writeSerializable(startdatetime)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(
                parcel.readString(),
                parcel.readSerializable() as LocalDateTime?,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }
}

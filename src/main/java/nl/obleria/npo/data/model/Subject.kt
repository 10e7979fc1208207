/*
 * Describes a subject with a name, a numeric id and a mutable selected flag. The JSON keys are
 * named explicitly, and the parcel form writes the name, then the id, then the flag as the int 1
 * or 0.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Subject(
        @Json(name = "name")
        val name: String,

        @Json(name = "id")
        val id: Long,

        @Json(name = "selected")
        var selected: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeLong(id)
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subject> = SubjectCreator()
    }

    class SubjectCreator : Parcelable.Creator<Subject> {
        /**
         * Reads fields in the same order writeToParcel writes them, so changing the order in only
         * one place corrupts the values; the !! throws if the name reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): Subject = Subject(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0
        )
        override fun newArray(size: Int): Array<Subject?> = arrayOfNulls(size)

    }
}

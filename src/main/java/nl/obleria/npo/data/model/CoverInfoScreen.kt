/*
 * A cover info screen that carries only a URL, read from JSON via Moshi and passed between
 * components as a Parcel. The URL is its only field, written and read as a single string.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoverInfoScreen(
	val url: String
) : ParcelableModel() {
	override fun describeContents(): Int  = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(url)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<CoverInfoScreen> = CoverInfoScreenCreator()
	}

	class CoverInfoScreenCreator : Parcelable.Creator<CoverInfoScreen> {
		override fun createFromParcel(source: Parcel): CoverInfoScreen {
			// The !! throws if the parcel held a null string in this slot.
			return CoverInfoScreen(source.readString()!!)
		}

		override fun newArray(size: Int): Array<out CoverInfoScreen?> {
			return arrayOfNulls(size)
		}
	}
}

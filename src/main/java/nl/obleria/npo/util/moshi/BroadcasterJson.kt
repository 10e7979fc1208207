/*
 * Holds a broadcaster's logo URL and name, both nullable, for JSON and Parcelable use.
 */
package nl.obleria.npo.util.moshi

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class BroadcasterJson(
    val logoUrl: String?,
    val name: String?
) : Parcelable

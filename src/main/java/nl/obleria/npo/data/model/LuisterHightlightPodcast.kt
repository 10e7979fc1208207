/*
 * Holds one highlighted podcast as a Moshi JSON model and as an Android Parcelable. A parcel is a
 * flat, unnamed sequence of values, so writeToParcel and PodcastParcelCreator.createFromParcel
 * must handle the fields in the same order, and any new or reordered field must change on both
 * sides together.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class LuisterHightlightPodcast(
	val id: Int,
	val mid: String?,
	val name: String,
	override val description: String,
	val author: String,
	override val url: String,
	val broadcasters: Set<String>,
	@Json(name = "image_url")
	val imageUrl: String,
	@Json(name = "thumb_url")
	val thumbUrl: String,
	@Json(name = "last_episode")
	val lastEpisode: LocalDateTime?,
	@Json(name = "popularity_rank")
	override val popularityRank: Int?
) : SealedParcelable(), Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.apply {
			writeInt(id)
			writeString(mid)
			writeString(name)
			writeString(description)
			writeString(author)
			writeString(url)
			// The set is stored as its size followed by each element, so the reader knows how many
			// strings to pull back.
			writeInt(broadcasters.size)
			for (broadcaster in broadcasters) {
				writeString(broadcaster)
			}
			writeString(imageUrl)
			writeString(thumbUrl)
			writeSerializable(lastEpisode)
			// Presence flag, followed by the value only when present
			if (popularityRank != null) {
				writeInt(1)
				writeInt(popularityRank)
			} else {
				writeInt(0)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = PodcastParcelCreator()
	}

	class PodcastParcelCreator : Parcelable.Creator<LuisterHightlightPodcast> {
		override fun createFromParcel(parcel: Parcel): LuisterHightlightPodcast {
			val id = parcel.readInt()
			val mid = parcel.readString()
			val name = parcel.readString()
			val description = parcel.readString()
			val author = parcel.readString()
			val url = parcel.readString()
			val broadcastersSize = parcel.readInt()
			// A LinkedHashSet keeps the broadcasters in the order they were written, which matches
			// the iteration order used on the write side.
			val broadcasters = LinkedHashSet<String>(broadcastersSize)
			repeat(broadcastersSize) {
				broadcasters += parcel.readString()!!
			}
			val imageUrl = parcel.readString()
			val thumbUrl = parcel.readString()
			val lastEpisode = parcel.readSerializable() as LocalDateTime?
			val hasPopularity = parcel.readInt() != 0
			// Reads the flag written ahead of the rank. For rank 5 the parcel holds 1 then 5, and
			// for null it holds only 0, so no second int is consumed.
			val popularityRank = if (hasPopularity) {
				parcel.readInt()
			} else {
				null
			}
			// The !! on required strings throws NullPointerException if the parcel held null where
			// the constructor needs a value.
			return LuisterHightlightPodcast(
				id,
				mid,
				name!!,
				description!!,
				author!!,
				url!!,
				broadcasters,
				imageUrl!!,
				thumbUrl!!,
				lastEpisode,
				popularityRank
			)
		}

		override fun newArray(size: Int) = arrayOfNulls<LuisterHightlightPodcast>(size)
	}
}

/*
 * Holds a titled list of works with image and share fields, and flattens it to and from an Android
 * Parcel by hand. writeToParcel and createFromParcel must handle the same fields in the same
 * order: id, title, work count, each work, images, shareUrl. titleForDisplay inserts a zero-width
 * space into one fixed title, which gives text layout a break point inside the word.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Data class ([Parcelable], with a generated Moshi JsonAdapter) for a playlist of works.
 */
@JsonClass(generateAdapter = true)
data class WorkPlaylist(
    val id: String,
    val title: String,
    val works: List<Work>,
    val images: String,
    val shareUrl: String?,
) : Parcelable {

    /** Title for display, with a zero-width space inserted into the "Schoonmaakmuziek" title */
    val titleForDisplay
        get() = if (title.equals("Schoonmaakmuziek", ignoreCase = true)) "Schoonmaak\u200Bmuziek"
        else title

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // Writes the count first so that createFromParcel knows how many works to read back.
        works.size.also { dest.writeInt(it) }
            .let { size ->
                for (i in 0 until size) {
                    works[i].writeToParcel(dest, 0)
                }
            }
        dest.writeString(images)
        dest.writeString(shareUrl)
    }

    override fun describeContents() = 0

    /** Helper class ([Parcelable.Creator]) for creating a [WorkPlaylist] instance */
    class WorkPlaylistCreator : Parcelable.Creator<WorkPlaylist> {
        override fun createFromParcel(source: Parcel?): WorkPlaylist {
            // A null parcel fails here, and the non-null readString calls fail if id, title or
            // images were written as null.
            source!!
            return WorkPlaylist(
                source.readString()!!,
                source.readString()!!,
                source.readInt().let {
                    val works = ArrayList<Work>(it)
                    for (i in 0 until it) {
                        works.add(Work.CREATOR.createFromParcel(source) as Work)
                    }
                    works
                },
                source.readString()!!,
                source.readString(),
            )
        }

        override fun newArray(size: Int): Array<WorkPlaylist?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<WorkPlaylist> = WorkPlaylistCreator()
    }
}

/*
 * Holds a feed's channel fields and its items, and makes them parcelable by hand. writeToParcel
 * writes the seven strings, then the item count, then each item. RssFeedCreator reads them back in
 * that same order, so the two must be changed together.
 */
package nl.obleria.npo.data.util.rss

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * items defaults to a mutable list because RssFeedParser.endDocument casts it to MutableList and
 * adds the parsed items after construction.
 */
data class RssFeed(
        val atomLink: String, override val title: String?, override val link: String?,
        override val description: String?, val name: String?, val mid: String?, val imageUrl: String?,
        val items: List<RssItem> = mutableListOf()
) : RssItemBase(), Parcelable {
    /**
     * Null parts count as empty text, so title "A" with a null description gives "A".
     */
    private val summary = "${title ?: ""}${description ?: ""}"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(atomLink)
            writeString(title)
            writeString(link)
            writeString(description)
            writeString(name)
            writeString(mid)
            writeString(imageUrl)
            // The count tells createFromParcel how many items follow the strings.
            writeInt(items.size)

            for (item in items) {
                item.writeToParcel(dest, 0)
            }
        }
    }

    class RssFeedCreator : Parcelable.Creator<RssFeed> {
        override fun createFromParcel(source: Parcel) = with(source) {
            // The seven readString calls map positionally onto the constructor, matching the write
            // order.
            RssFeed(
                    readString(), readString(), readString(), readString(), readString(),
                    readString(), readString(), List(readInt()) {
                // Each item is rebuilt by RssItem's own creator, reading exactly what
                // item.writeToParcel wrote.
                parcelableCreator<RssItem>().createFromParcel(this)
            }
            )
        }

        override fun newArray(size: Int): Array<RssFeed?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RssFeed> = RssFeedCreator()
    }
}

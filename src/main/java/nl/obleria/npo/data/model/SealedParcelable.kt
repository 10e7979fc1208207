/*
 * Sealed Parcelable base requiring description, url and an optional popularityRank.
 */
package nl.obleria.npo.data.model

import android.os.Parcelable

sealed class SealedParcelable : Parcelable {
    abstract val description: String
    abstract val url: String
    abstract val popularityRank: Int?
}

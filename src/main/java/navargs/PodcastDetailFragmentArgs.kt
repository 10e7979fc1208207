/*
 * Reads the podcast detail screen's arguments from a Bundle, leaving the podcast and the id null
 * when their keys are missing.
 */
package navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nl.obleria.npo.luister.data.model.Podcast

data class PodcastDetailFragmentArgs(
    val podcast: Podcast? = null,
    val id: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PodcastDetailFragmentArgs {
            // The class loader must be set first so that a podcast restored from a parcel can be
            // recreated.
            bundle.setClassLoader(PodcastDetailFragmentArgs::class.java.classLoader)
            val __podcast: Podcast?
            if (bundle.containsKey("podcast")) {
                // This tests the declared Podcast type rather than the stored value, so it passes
                // or fails the same way every time.
                if (Parcelable::class.java.isAssignableFrom(Podcast::class.java) ||
                        Serializable::class.java.isAssignableFrom(Podcast::class.java)) {
                    // A stored null gives null; a stored value of another type makes the cast
                    // throw ClassCastException.
                    __podcast = bundle.get("podcast") as Podcast?
                } else {
                    throw UnsupportedOperationException(Podcast::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __podcast = null
            }
            val __id: String?
            if (bundle.containsKey("id")) {
                // A present id key holding a non-String value reads as null.
                __id = bundle.getString("id")
            } else {
                __id = null
            }
            return PodcastDetailFragmentArgs(__podcast, __id)
        }
    }
}

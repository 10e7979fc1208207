/*
 * Reads the classical playlist detail screen's arguments from a Bundle. Each argument is optional:
 * a missing key leaves it null, and a present key is read as its declared type.
 */
package navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nl.obleria.npo.luister.data.model.ClassicalPlaylist

data class ClassicalPlaylistDetailFragmentArgs(
    val classicalPlaylist: ClassicalPlaylist? = null,
    val id: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ClassicalPlaylistDetailFragmentArgs {
            // The class loader is set before any value is read, so a playlist restored from a
            // parcel can be rebuilt with the app's classes.
            bundle.setClassLoader(ClassicalPlaylistDetailFragmentArgs::class.java.classLoader)
            val __classicalPlaylist: ClassicalPlaylist?
            if (bundle.containsKey("classical_playlist")) {
                // This checks the declared type, not the stored value, so it answers the same on
                // every call; were the type neither Parcelable nor Serializable, any bundle
                // holding the key would throw.
                if (Parcelable::class.java.isAssignableFrom(ClassicalPlaylist::class.java) ||
                        Serializable::class.java.isAssignableFrom(ClassicalPlaylist::class.java)) {
                    // A present key holding null gives null, while a value of another type throws
                    // ClassCastException.
                    __classicalPlaylist = bundle.get("classical_playlist") as ClassicalPlaylist?
                } else {
                    throw UnsupportedOperationException(ClassicalPlaylist::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __classicalPlaylist = null
            }
            val __id: String?
            if (bundle.containsKey("id")) {
                // getString gives null when the key holds a value that is not a String.
                __id = bundle.getString("id")
            } else {
                __id = null
            }
            return ClassicalPlaylistDetailFragmentArgs(__classicalPlaylist, __id)
        }
    }
}

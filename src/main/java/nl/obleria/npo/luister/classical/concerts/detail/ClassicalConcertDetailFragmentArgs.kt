/*
 * Reads the arguments of the classical concert detail screen from a navigation Bundle into this
 * data class. Each of the two keys is optional, and a missing key leaves its field null.
 */
package nl.obleria.npo.luister.classical.concerts.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nl.obleria.npo.luister.data.model.ClassicalConcert

data class ClassicalConcertDetailFragmentArgs(
    val classicalConcert: ClassicalConcert? = null,
    val id: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ClassicalConcertDetailFragmentArgs {
            // The class loader is set first so that a parceled ClassicalConcert can be rebuilt
            // from the app's own classes.
            bundle.setClassLoader(ClassicalConcertDetailFragmentArgs::class.java.classLoader)
            val __classicalConcert: ClassicalConcert?
            if (bundle.containsKey("classical_concert")) {
                // The type check runs on the class at runtime. If ClassicalConcert were neither
                // Parcelable nor Serializable, a present key would throw instead of being read.
                if (Parcelable::class.java.isAssignableFrom(ClassicalConcert::class.java) ||
                        Serializable::class.java.isAssignableFrom(ClassicalConcert::class.java)) {
                    // A stored null passes through as null. A value of another type fails the cast
                    // with a ClassCastException.
                    __classicalConcert = bundle.get("classical_concert") as ClassicalConcert?
                } else {
                    throw UnsupportedOperationException(ClassicalConcert::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __classicalConcert = null
            }
            val __id: String?
            if (bundle.containsKey("id")) {
                // The key can be present with a null value, which also yields null.
                __id = bundle.getString("id")
            } else {
                __id = null
            }
            // For example, a bundle holding only "id" = "42" gives (classicalConcert = null, id =
            // "42").
            return ClassicalConcertDetailFragmentArgs(__classicalConcert, __id)
        }
    }
}

/*
 * Holds the programme detail screen's two optional navigation arguments and rebuilds them from a
 * Bundle. A key that is absent leaves its value null, so an empty bundle gives
 * ProgramDetailFragmentArgs(null, null).
 */
package args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nl.obleria.npo.luister.data.model.Program

data class ProgramDetailFragmentArgs(
    val program: Program? = null,
    val id: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgramDetailFragmentArgs {
            // Setting the class loader first lets a stored Program be unparcelled with the app's
            // classes.
            bundle.setClassLoader(ProgramDetailFragmentArgs::class.java.classLoader)
            val __program: Program?
            if (bundle.containsKey("program")) {
                if (Parcelable::class.java.isAssignableFrom(Program::class.java) ||
                        Serializable::class.java.isAssignableFrom(Program::class.java)) {
                    // A value of another type stored under program fails at this cast with
                    // ClassCastException.
                    __program = bundle.get("program") as Program?
                } else {
                    throw UnsupportedOperationException(Program::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __program = null
            }
            val __id: String?
            if (bundle.containsKey("id")) {
                __id = bundle.getString("id")
            } else {
                __id = null
            }
            return ProgramDetailFragmentArgs(__program, __id)
        }
    }
}

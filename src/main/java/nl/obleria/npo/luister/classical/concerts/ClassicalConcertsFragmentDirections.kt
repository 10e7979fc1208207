/*
 * Builds the navigation action from the concerts list to the concert detail screen, with an
 * optional concert and an optional id as arguments. The action class is private, so the companion
 * factory is the only way to create one. Each read of arguments builds a new Bundle that holds the
 * concert under "classical_concert" and the id under "id".
 */
package nl.obleria.npo.luister.classical.concerts

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.ClassicalConcert

class ClassicalConcertsFragmentDirections private constructor() {
    private data class ActionClassicalConcertsFragmentToClassicalConcertDetailFragment(
        private val classicalConcert: ClassicalConcert? = null,
        private val id: String? = null,
    ) : NavDirections {
        override val actionId = R.id.action_classicalConcertsFragment_to_classicalConcertDetailFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked first, so a type that implements both is stored as
                // Parcelable; a type that implements neither makes every read of arguments throw.
                // A null concert is still stored under the key.
                if (Parcelable::class.java.isAssignableFrom(ClassicalConcert::class.java)) {
                    result.putParcelable("classical_concert", this.classicalConcert as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ClassicalConcert::class.java)) {
                    result.putSerializable("classical_concert", this.classicalConcert as Serializable?)
                } else {
                    throw UnsupportedOperationException("${ClassicalConcert::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                // The id is written even when it is null.
                result.putString("id", this.id)
                return result
            }
    }

    companion object {
        fun actionToClassicalConcertDetail(
            classicalConcert: ClassicalConcert? = null,
            id: String? = null,
        ): NavDirections = ActionClassicalConcertsFragmentToClassicalConcertDetailFragment(classicalConcert, id)
    }
}

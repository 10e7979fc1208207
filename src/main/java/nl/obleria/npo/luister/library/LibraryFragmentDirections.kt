/*
 * Builds the navigation actions that lead away from the library screen. Downloads and favorites
 * need no arguments, so they use ActionOnlyNavDirections with just an action id. Program and
 * podcast details use private data classes that keep the passed object and id and pack them into a
 * Bundle only when arguments is read. Callers reach all four through the companion, because the
 * class itself cannot be instantiated.
 */
package nl.obleria.npo.luister.library

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.Podcast
import nl.obleria.npo.luister.data.model.Program

abstract class LibraryFragmentDirections private constructor() {
  companion object {
    fun toDownloadsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_libraryFragment_to_downloadsFragment)

    fun toFavoriteListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_libraryFragment_to_favoriteListFragment)

    /**
     * Both parameters may be null, and nothing is checked until arguments is read.
     */
    fun toProgramDetailFragment(program: Program?, id: String?): NavDirections =
        ActionLibraryFragmentToProgramDetailFragment(program, id)

    fun toPodcastDetailFragment(podcast: Podcast?, id: String?): NavDirections =
        ActionLibraryFragmentToPodcastDetailFragment(podcast, id)
  }

  /**
   * Being a data class, two instances holding equal program and id values compare equal.
   */
  private data class ActionLibraryFragmentToProgramDetailFragment(
    private val program: Program?,
    private val id: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_libraryFragment_to_programDetailFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Program::class.java)) {
          result.putParcelable("program", this.program as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Program::class.java)) {
          result.putSerializable("program", this.program as Serializable?)
        } else {
          throw UnsupportedOperationException(Program::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The id is stored under its own key even when it is null.
        result.putString("id", this.id)
        return result
      }
  }

  private data class ActionLibraryFragmentToPodcastDetailFragment(
    private val podcast: Podcast?,
    private val id: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_libraryFragment_to_podcastDetailFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The order is the same as for Program, but the key here is "podcast".
        if (Parcelable::class.java.isAssignableFrom(Podcast::class.java)) {
          result.putParcelable("podcast", this.podcast as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Podcast::class.java)) {
          result.putSerializable("podcast", this.podcast as Serializable?)
        } else {
          throw UnsupportedOperationException(Podcast::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("id", this.id)
        return result
      }
  }
}

/*
 * Builds the navigation action from the classical playlists list to the playlist detail screen. It
 * packs a playlist object and an id into the detail screen's argument bundle. The action can only
 * be created through the companion factory, because the outer class has a private constructor and
 * the action class is private.
 */
package nl.obleria.npo.luister.classical.playlist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.ClassicalPlaylist

abstract class ClassicalPlaylistsFragmentDirections private constructor() {
  private data class ActionClassicalPlayListsFragmentToClassicalPlaylistDetailFragment(
    private val classicalPlaylist: ClassicalPlaylist?,
    private val id: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_classicalPlayListsFragment_to_classicalPlaylistDetailFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, and the check is on the class rather than the
        // instance. Every instance therefore takes the same branch, and a null playlist is stored
        // as a null value under the key.
        if (Parcelable::class.java.isAssignableFrom(ClassicalPlaylist::class.java)) {
          result.putParcelable("classical_playlist", this.classicalPlaylist as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ClassicalPlaylist::class.java)) {
          result.putSerializable("classical_playlist", this.classicalPlaylist as Serializable?)
        } else {
          // Thrown only when arguments is read, not when the action is created.
          throw UnsupportedOperationException(ClassicalPlaylist::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("id", this.id)
        return result
      }
  }

  companion object {
    fun actionClassicalPlayListsFragmentToClassicalPlaylistDetailFragment(classicalPlaylist: ClassicalPlaylist?,
        id: String?): NavDirections = ActionClassicalPlayListsFragmentToClassicalPlaylistDetailFragment(classicalPlaylist, id)
  }
}

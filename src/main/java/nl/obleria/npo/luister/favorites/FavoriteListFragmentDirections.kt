/*
 * Builds the navigation actions that leave the favorites list: one action without arguments to the
 * edit screen and four actions that each carry a model object plus an id to a detail screen.
 * Callers go through the companion functions, which wrap the values in private data classes
 * implementing NavDirections. Each of these has a fixed action id. Each read of its arguments
 * builds a Bundle holding the model under its own key and the id under "id". A model type that is
 * neither Parcelable nor Serializable makes that read throw, not the construction.
 */
package nl.obleria.npo.luister.favorites

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.ClassicalConcert
import nl.obleria.npo.luister.data.model.ClassicalPlaylist
import nl.obleria.npo.luister.data.model.Podcast
import nl.obleria.npo.luister.data.model.Program

/**
 * The private constructor means the companion functions are the only way to get these directions.
 */
class FavoriteListFragmentDirections private constructor() {
    /**
     * As a data class, two instances with equal playlist and id compare equal. Either value may be
     * null and is then put into the Bundle as null.
     */
    private data class ActionFavoriteListFragmentToClassicalPlaylistDetailFragment(
        val classicalPlaylist: ClassicalPlaylist?,
        val id: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_favoriteListFragment_to_classicalPlaylistDetailFragment

        /**
         * The cast warning is suppressed for the branches below. Each cast only runs after its
         * isAssignableFrom check has already matched the declared class.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    // The test looks at the declared class, not at the value, and Parcelable is
                    // checked first, so a class that implements both goes through putParcelable.
                    // For example, toClassicalPlaylistDetail(p, "7") with a Parcelable playlist
                    // yields classical_playlist = p and id = "7".
                    Parcelable::class.java.isAssignableFrom(ClassicalPlaylist::class.java) -> {
                        putParcelable("classical_playlist", this@ActionFavoriteListFragmentToClassicalPlaylistDetailFragment.classicalPlaylist as Parcelable?)
                    }

                    Serializable::class.java.isAssignableFrom(ClassicalPlaylist::class.java) -> {
                        putSerializable("classical_playlist", this@ActionFavoriteListFragmentToClassicalPlaylistDetailFragment.classicalPlaylist as Serializable?)
                    }

                    else -> throw UnsupportedOperationException(ClassicalPlaylist::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The id is added after the model whichever branch ran, and all four actions use
                // the same "id" key.
                putString("id", this@ActionFavoriteListFragmentToClassicalPlaylistDetailFragment.id)
            }
    }

    /**
     * This follows the playlist action's pattern but stores the concert under classical_concert.
     */
    private data class ActionFavoriteListFragmentToClassicalConcertDetailFragment(
        val classicalConcert: ClassicalConcert?,
        val id: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_favoriteListFragment_to_classicalConcertDetailFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    Parcelable::class.java.isAssignableFrom(ClassicalConcert::class.java) -> {
                        putParcelable("classical_concert", this@ActionFavoriteListFragmentToClassicalConcertDetailFragment.classicalConcert as Parcelable?)
                    }

                    Serializable::class.java.isAssignableFrom(ClassicalConcert::class.java) -> {
                        putSerializable("classical_concert", this@ActionFavoriteListFragmentToClassicalConcertDetailFragment.classicalConcert as Serializable?)
                    }

                    else -> throw UnsupportedOperationException(ClassicalConcert::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                putString("id", this@ActionFavoriteListFragmentToClassicalConcertDetailFragment.id)
            }
    }

    /**
     * This follows the same pattern and stores the program under the program key.
     */
    private data class ActionFavoriteListFragmentToProgramDetailFragment(
        val program: Program?,
        val id: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_favoriteListFragment_to_programDetailFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    Parcelable::class.java.isAssignableFrom(Program::class.java) -> {
                        putParcelable("program", this@ActionFavoriteListFragmentToProgramDetailFragment.program as Parcelable?)
                    }

                    Serializable::class.java.isAssignableFrom(Program::class.java) -> {
                        putSerializable("program", this@ActionFavoriteListFragmentToProgramDetailFragment.program as Serializable?)
                    }

                    else -> throw UnsupportedOperationException(Program::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                putString("id", this@ActionFavoriteListFragmentToProgramDetailFragment.id)
            }
    }

    /**
     * This follows the same pattern and stores the podcast under the podcast key.
     */
    private data class ActionFavoriteListFragmentToPodcastDetailFragment(
        val podcast: Podcast?,
        val id: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_favoriteListFragment_to_podcastDetailFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    Parcelable::class.java.isAssignableFrom(Podcast::class.java) -> {
                        putParcelable("podcast", this@ActionFavoriteListFragmentToPodcastDetailFragment.podcast as Parcelable?)
                    }

                    Serializable::class.java.isAssignableFrom(Podcast::class.java) -> {
                        putSerializable("podcast", this@ActionFavoriteListFragmentToPodcastDetailFragment.podcast as Serializable?)
                    }

                    else -> throw UnsupportedOperationException(Podcast::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                putString("id", this@ActionFavoriteListFragmentToPodcastDetailFragment.id)
            }
    }

    companion object {
        /**
         * ActionOnlyNavDirections gives this action an empty argument Bundle.
         */
        fun toFavoriteListEditFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_favoriteListFragment_to_favoriteListEditFragment)

        /**
         * Each factory only stores its arguments. The Bundle, and any
         * UnsupportedOperationException, come later, when the navigation call reads arguments.
         */
        fun toClassicalPlaylistDetail(classicalPlaylist: ClassicalPlaylist?, id: String?):
            NavDirections = ActionFavoriteListFragmentToClassicalPlaylistDetailFragment(classicalPlaylist, id)

        fun toClassicalConcertDetail(classicalConcert: ClassicalConcert?, id: String?): NavDirections =
            ActionFavoriteListFragmentToClassicalConcertDetailFragment(classicalConcert, id)

        fun toProgramDetail(program: Program?, id: String?): NavDirections =
            ActionFavoriteListFragmentToProgramDetailFragment(program, id)

        fun toPodcastDetail(podcast: Podcast?, id: String?): NavDirections =
            ActionFavoriteListFragmentToPodcastDetailFragment(podcast, id)
    }
}

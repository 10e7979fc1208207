/*
 * Builds the navigation directions for app-wide actions, each pairing an action id with the Bundle
 * of arguments that the target screen reads. The companion functions are the only entry points.
 * Actions without arguments come back as ActionOnlyNavDirections, and the rest as private classes.
 * Those classes store the values and build a fresh Bundle each time arguments is read. For the
 * four detail actions, the model object is stored as Parcelable or as Serializable, chosen at run
 * time from its class, next to a plain id string. Each private class compares, hashes and prints
 * by its stored values, so two directions built from equal inputs are equal.
 */
package nl.obleria.npo.luister

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.obleria.npo.luister.data.model.ClassicalConcert
import nl.obleria.npo.luister.data.model.ClassicalPlaylist
import nl.obleria.npo.luister.data.model.Podcast
import nl.obleria.npo.luister.data.model.Program

/**
 * Builds the global destinations. Each one returns its action id from actionId and its arguments
 * from arguments.
 */
abstract class GlobalDirections {
    /**
     * Factory functions; callers outside GlobalDirections go through these because the classes
     * below are private.
     */
    companion object {
        /**
         * @param categorySlug A slug/id of the category
         * @param categoryTitle The title of the category
         * @param categoryVariant A specific variant of the category
         */
        fun actionPodcastCategoryOverview(
            categorySlug: String? = null,
            categoryTitle: String? = "Podcasts",
            categoryVariant: String? = null
        ): NavDirections = PodcastCategoryOverviewAction(categorySlug, categoryTitle, categoryVariant)

        /**
         * Carries only the action id; its arguments are an empty Bundle, so the target screen gets
         * no values from this call.
         */
        fun actionLoginRegisterModal(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_loginRegisterModalFragment)

        fun actionDownloads(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_downloadsFragment)

        fun actionPrograms(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_programsFragment)

        /**
         * Both arguments may be null and are passed on unchanged, so a caller holding only an id
         * can pass a null podcast and the screen receives null under the "podcast" key.
         */
        fun actionPodcastDetail(podcast: Podcast?, id: String?): NavDirections =
            PodcastDetailAction(podcast, id)

        fun actionProgramDetail(program: Program?, id: String?): NavDirections =
            ProgramDetailAction(program, id)

        fun actionClassicalPlaylists(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_classicalPlaylistsFragment)

        fun actionClassicalPlaylistDetail(classicalPlaylist: ClassicalPlaylist?, id: String?): NavDirections =
            ClassicalPlaylistDetailAction(classicalPlaylist, id)

        fun actionClassicalConcerts(): NavDirections = ActionOnlyNavDirections(R.id.action_global_classicalConcertsFragment)

        fun actionClassicalConcertDetail(classicalConcert: ClassicalConcert?, id: String?): NavDirections =
            ClassicalConcertDetailAction(classicalConcert, id)
    }

    /**
     * Directions to the podcast detail screen; holds the podcast and id untouched until arguments
     * is read.
     */
    private class PodcastDetailAction(
        private val podcast: Podcast?,
        private val id: String?
    ) : NavDirections {

        /**
         * Fixed for every instance; instances differ only in their arguments.
         */
        override val actionId: Int = R.id.action_global_podcastDetailFragment

        /**
         * The getter runs on every read and returns a new Bundle each time, so changes to a
         * returned Bundle never reach this object. The suppression silences the compiler warning
         * on the casts below; which cast runs is decided by the class check, not by the cast.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is checked first, so a model class implementing both interfaces is stored
            // as Parcelable. The check looks at the declared class, not the passed value, so a
            // null podcast takes the same branch as a real one.
            if (Parcelable::class.java.isAssignableFrom(Podcast::class.java)) {
                // The nullable cast lets a null podcast through as a null entry instead of
                // throwing.
                result.putParcelable("podcast", podcast as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Podcast::class.java)) {
                result.putSerializable("podcast", podcast as Serializable?)
            } else {
                // Thrown only when the model class implements neither interface, so the failure
                // shows up on the first read of arguments.
                throw UnsupportedOperationException(
                    Podcast::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum."
                )
            }
            // Stored in every branch that does not throw, including when id is null.
            result.putString("id", id)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PodcastDetailAction) return false

            // Uses the model's own equals, so actions built from two distinct but equal podcast
            // objects compare equal.
            if (podcast != other.podcast) return false
            if (id != other.id) return false

            return true
        }

        /**
         * Combines the same fields that equals checks, with null counting as 0: a null podcast and
         * an id whose hash is 7 give 31 * 0 + 7 = 7. Int overflow wraps silently.
         */
        override fun hashCode(): Int {
            var result = podcast?.hashCode() ?: 0
            result = 31 * result + (id?.hashCode() ?: 0)
            return result
        }

        /**
         * The printed name differs from the class name; it is text only and affects neither
         * equality nor navigation.
         */
        override fun toString(): String {
            return "ActionGlobalPodcastDetailFragment(podcast=$podcast, id=$id)"
        }
    }

    /**
     * Same shape as PodcastDetailAction, with the program stored under the "program" key.
     */
    private class ProgramDetailAction(
        private val program: Program?,
        private val id: String?
    ) : NavDirections {

        override val actionId: Int = R.id.action_global_programDetailFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Program::class.java)) {
                result.putParcelable("program", program as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Program::class.java)) {
                result.putSerializable("program", program as Serializable?)
            } else {
                // Reached only when Program implements neither interface, in which case every read
                // of arguments throws.
                throw UnsupportedOperationException(
                    Program::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum."
                )
            }
            result.putString("id", id)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProgramDetailAction) return false

            if (program != other.program) return false
            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            var result = program?.hashCode() ?: 0
            result = 31 * result + (id?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionGlobalProgramDetailFragment(program=$program, id=$id)"
        }
    }

    /**
     * Holds three optional strings that are copied into the Bundle as they are; unlike the detail
     * actions, building its arguments never throws.
     */
    private class PodcastCategoryOverviewAction(
        private val categorySlug: String?,
        private val categoryTitle: String?,
        private val categoryVariant: String?
    ) : NavDirections {

        override val actionId: Int = R.id.action_global_podcastCategoryOverviewFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // With no arguments, the factory gives categorySlug null, categoryTitle "Podcasts" and
            // categoryVariant null. An explicit null title replaces that default and is stored
            // here as null.
            result.putString("categorySlug", this.categorySlug)
            result.putString("categoryTitle", this.categoryTitle)
            result.putString("categoryVariant", this.categoryVariant)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PodcastCategoryOverviewAction) return false

            if (categorySlug != other.categorySlug) return false
            if (categoryTitle != other.categoryTitle) return false
            if (categoryVariant != other.categoryVariant) return false

            return true
        }

        override fun hashCode(): Int {
            // With all three fields null the hash is 0; with only categoryTitle set it is 31 times
            // that title's hash, since the first step gives the title's hash and the last
            // multiplies it by 31.
            var result = categorySlug?.hashCode() ?: 0
            result = 31 * result + (categoryTitle?.hashCode() ?: 0)
            result = 31 * result + (categoryVariant?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionGlobalPodcastCategoryOverviewFragment(" +
                    "categorySlug=$categorySlug, categoryTitle=$categoryTitle, categoryVariant=$categoryVariant)"
        }
    }

    /**
     * Directions to a classical playlist detail screen. The model goes under the snake_case key
     * "classical_playlist", and any reader must use the same spelling.
     */
    private class ClassicalPlaylistDetailAction(
        private val classicalPlaylist: ClassicalPlaylist?,
        private val id: String?
    ) : NavDirections {

        override val actionId: Int = R.id.action_global_classicalPlaylistDetailFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ClassicalPlaylist::class.java)) {
                result.putParcelable("classical_playlist", classicalPlaylist as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ClassicalPlaylist::class.java)) {
                result.putSerializable("classical_playlist", classicalPlaylist as Serializable?)
            } else {
                throw UnsupportedOperationException(
                    ClassicalPlaylist::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum."
                )
            }
            result.putString("id", id)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClassicalPlaylistDetailAction) return false

            if (classicalPlaylist != other.classicalPlaylist) return false
            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            var result = classicalPlaylist?.hashCode() ?: 0
            result = 31 * result + (id?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionGlobalClassicalPlaylistDetailFragment(classicalPlaylist=$classicalPlaylist, id=$id)"
        }
    }

    /**
     * Same as ClassicalPlaylistDetailAction but for a concert, stored under the key
     * "classical_concert".
     */
    private class ClassicalConcertDetailAction(
        private val classicalConcert: ClassicalConcert?,
        private val id: String?
    ) : NavDirections {

        override val actionId: Int = R.id.action_global_classicalConcertDetailFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ClassicalConcert::class.java)) {
                result.putParcelable("classical_concert", classicalConcert as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ClassicalConcert::class.java)) {
                result.putSerializable("classical_concert", classicalConcert as Serializable?)
            } else {
                throw UnsupportedOperationException(
                    ClassicalConcert::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum."
                )
            }
            result.putString("id", id)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClassicalConcertDetailAction) return false

            if (classicalConcert != other.classicalConcert) return false
            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            var result = classicalConcert?.hashCode() ?: 0
            result = 31 * result + (id?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionGlobalClassicalConcertDetailFragment(classicalConcert=$classicalConcert, id=$id)"
        }
    }
}

/*
 * Builds the navigation action from the podcast overview screen to the podcast detail screen,
 * carrying an optional podcast and an optional id. The companion factory is the only way to create
 * the private action class. Its arguments bundle is rebuilt each time it is read. Equality and
 * hashing compare both arguments by value.
 */
package nl.obleria.npo.luister.podcast.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.Podcast

abstract class PodcastOverviewFragmentDirections private constructor() {
    companion object {
        fun actionToPodcastDetailFragment(podcast: Podcast?, id: String?): NavDirections = ActionPodcastOverviewFragmentToPodcastDetailFragment(podcast, id)
    }
    private class ActionPodcastOverviewFragmentToPodcastDetailFragment(private val podcast: Podcast?, private val id: String?) : NavDirections {
        override val actionId: Int = R.id.action_podcastOverviewFragment_to_podcastDetailFragment
        override val arguments: Bundle
            get() {
            val result = Bundle()
            // The check is made on the Podcast class rather than the instance, so it also works
            // when podcast is null, which is then stored as a null entry under "podcast".
            // Parcelable is tried before Serializable.
            if (Parcelable::class.java.isAssignableFrom(Podcast::class.java)) {
                result.putParcelable("podcast", this.podcast as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Podcast::class.java)) {
                result.putSerializable("podcast", this.podcast as Serializable?)
            } else {
                // This fails only when the arguments are read, not when the action is created.
                throw UnsupportedOperationException(Podcast::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("id", this.id)
            return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionPodcastOverviewFragmentToPodcastDetailFragment) {
                return false
            }

            if (this.podcast != other.podcast) {
                return false
            }
            if (this.id != other.id) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = podcast?.hashCode() ?: 0
            // Combines the two hashes in the usual 31-multiplier way, with a null field counting
            // as 0; for example, both arguments null gives 0.
            result = 31 * result + (id?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionPodcastOverviewFragmentToPodcastDetailFragment(podcast=$podcast, id=$id)"
        }
    }
}

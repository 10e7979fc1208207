/*
 * Builds the navigation action that leads from the top-50 podcast screen to the podcast detail
 * screen, carrying a nullable podcast and id. The companion factory hides the private action class
 * behind NavDirections, and the navigation component then reads its actionId and arguments. Two
 * actions are equal when both fields match.
 */
package nl.obleria.npo.luister.podcast.top50

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.Podcast
import java.io.Serializable

internal abstract class PodcastTop50Directions {
    private class ActionToPodcastDetailFragment(private val podcast: Podcast?, private val id: String?) : NavDirections {
        override val actionId: Int = R.id.action_podcastTop50Fragment_to_podcastDetailFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
            val result = Bundle()
            // Podcast is stored under "podcast" as a Parcelable if its class implements
            // Parcelable, otherwise as a Serializable; if it implements neither, reading arguments
            // throws.
            if (Parcelable::class.java.isAssignableFrom(Podcast::class.java)) {
                result.putParcelable("podcast", this.podcast as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Podcast::class.java)) {
                result.putSerializable("podcast", this.podcast as Serializable?)
            } else {
                throw UnsupportedOperationException(Podcast::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")}
                // The id goes in as a string under "id" and may be null.
                result.putString("id", this.id)
                return result
            }

        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ActionToPodcastDetailFragment) return false
                if (this.podcast != other.podcast) return false
                if (this.id != other.id) return false
                return true
            }
            override fun hashCode(): Int {
                // Kotlin's hashCode on a nullable value gives 0 for null, so a null podcast or id
                // still hashes; 31 combines the two.
                var result = podcast.hashCode()
                result = 31 * result + id.hashCode()
                return result
            }
            override fun toString(): String = "ActionPodcastTop50FragmentToPodcastDetailFragment(podcast=${this.podcast}, id=${this.id})"
        }

    companion object {
        fun actionToPodcastDetail(podcast: Podcast?, id: String?): NavDirections =
            ActionToPodcastDetailFragment(podcast, id)
    }
}

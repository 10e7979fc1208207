/*
 * Builds the navigation action that leads from the podcast category overview to the podcast detail
 * screen. The companion factory wraps a podcast and an id in a private NavDirections class. That
 * class's arguments getter packs both values into a Bundle under the keys "podcast" and "id". Its
 * equality and hash depend on both fields, so two directions built from equal values compare
 * equal.
 */
package nl.obleria.npo.luister.podcast.category.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.Podcast

abstract class PodcastCategoryOverviewFragmentDirections private constructor() {
  companion object {
    fun actionToPodcastDetail(podcast: Podcast?, id: String?): NavDirections =
        ActionPodcastCategoryOverviewFragmentToPodcastDetailFragment(podcast, id)
  }

  private class ActionPodcastCategoryOverviewFragmentToPodcastDetailFragment(
    private val podcast: Podcast?,
    private val id: String?
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_podcastCategoryOverviewFragment_to_podcastDetailFragment

    override val arguments: Bundle
      get() {
        val __result = Bundle()
        // The branch is chosen from the Podcast class itself, not from the instance. A null
        // podcast therefore still takes the Parcelable or Serializable path and is stored as a
        // null value under "podcast".
        if (Parcelable::class.java.isAssignableFrom(Podcast::class.java)) {
          __result.putParcelable("podcast", this.podcast as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Podcast::class.java)) {
          __result.putSerializable("podcast", this.podcast as Serializable?)
        } else {
          // Reached only when Podcast implements neither interface, and then it is thrown every
          // time the arguments are read.
          throw UnsupportedOperationException(Podcast::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        __result.putString("id", this.id)
        return __result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionPodcastCategoryOverviewFragmentToPodcastDetailFragment) return false
      if (this.podcast != other.podcast) return false
      if (this.id != other.id) return false
      return true
    }

    override fun hashCode(): Int {
      var result = podcast?.hashCode() ?: 0
      // Each null field counts as 0. For example, a null podcast with id "a" hashes to 31 * 0 +
      // "a".hashCode().
      result = 31 * result + (id?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "ActionPodcastCategoryOverviewFragmentToPodcastDetailFragment(podcast=${this.podcast}, id=${this.id})"
  }
}

/*
 * Builds navigation directions that lead away from the home screen. A companion factory returns an
 * argument-free action for the top-50 screen, or a private NavDirections that carries a podcast
 * and an item id to the detail screen. That detail action packs its values into a new Bundle each
 * time `arguments` is read, and it compares by value, so two directions with equal arguments count
 * as equal.
 */
package nl.obleria.npo.luister.home

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.Podcast

abstract class HomeFragmentDirections private constructor() {
    companion object {
        fun toPodcastDetailFragment(podcast: Podcast?, itemId: String?): NavDirections = ActionHomeFragmentToPodcastDetailFragment(
            podcast=podcast,
            itemId=itemId
        )

        fun toPodcastTop50Fragment(): NavDirections = ActionOnlyNavDirections(R.id.action_homeFragment_to_podcastTop50Fragment)
    }

    /**
     * Both constructor values are nullable, and a null value is written into the Bundle as it
     * stands.
     */
    private class ActionHomeFragmentToPodcastDetailFragment(
        private val podcast: Podcast?,
        private val itemId: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_homeFragment_to_podcastDetailFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check runs on Podcast's class at runtime. Podcast goes in as Parcelable when
                // it implements that interface, otherwise as Serializable, and otherwise reading
                // `arguments` throws.
                if (Parcelable::class.java.isAssignableFrom(Podcast::class.java)) {
                    result.putParcelable("podcast", podcast as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Podcast::class.java)) {
                    result.putSerializable("podcast", podcast as Serializable?)
                } else throw UnsupportedOperationException(Podcast::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")

                // The item id is stored under the key "id", not "itemId", and toString uses the
                // same name.
                result.putString("id", itemId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is ActionHomeFragmentToPodcastDetailFragment) return false

            if (podcast != other.podcast) return false
            if (itemId != other.itemId) return false

            return true
        }

        override fun hashCode(): Int {
            // Kotlin's hashCode() on a nullable receiver returns 0 for null, so a null podcast or
            // itemId does not throw here.
            var result = podcast.hashCode()
            result = 31 * result + itemId.hashCode()
            return result
        }

        override fun toString(): String = "ActionHomeFragmentToPodcastDetailFragment(podcast=$podcast, id=$itemId)"
    }
}

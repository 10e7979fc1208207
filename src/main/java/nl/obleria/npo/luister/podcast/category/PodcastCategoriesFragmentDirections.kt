/*
 * Builds navigation directions from the podcast categories screen to a category overview screen.
 * The outer class cannot be instantiated, so callers get a NavDirections only through the
 * companion factory, which wraps three optional strings in a private action object. That object
 * reports a fixed action id and packs the strings into a Bundle each time its arguments are read.
 * It compares by value, so equal argument sets count as the same direction.
 */
package nl.obleria.npo.luister.podcast.category

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.obleria.npo.luister.R

abstract class PodcastCategoriesFragmentDirections private constructor() {
    /**
     * Keeps the three values exactly as given, including null; nothing is validated here.
     */
    private class ActionToPodcastCategoryOverview(
            private val categorySlug: String?,
            private val categoryTitle: String?,
            private val categoryVariant: String?
        ) : NavDirections {
            override val actionId: Int = R.id.action_podcastCategoriesFragment_to_podcastCategoryOverviewFragment

            override val arguments: Bundle
                get() {
                    // A fresh Bundle is built on every read, so changes a caller makes to one do
                    // not reach later reads.
                    val result = Bundle()
                    // A null value is still stored under its key rather than left out.
                    result.putString("categorySlug", this.categorySlug)
                    result.putString("categoryTitle", this.categoryTitle)
                    result.putString("categoryVariant", this.categoryVariant)
                    return result
                }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ActionToPodcastCategoryOverview) return false

                if (categorySlug != other.categorySlug) return false
                if (categoryTitle != other.categoryTitle) return false
                if (categoryVariant != other.categoryVariant) return false

                return true
            }

            override fun hashCode(): Int {
                // Null fields count as 0, so an action with all three values null hashes to 0, and
                // one with only a slug hashes to 961 times the slug's hash.
                var result = categorySlug?.hashCode() ?: 0
                result = 31 * result + (categoryTitle?.hashCode() ?: 0)
                result = 31 * result + (categoryVariant?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "ActionPodcastCategoriesFragmentToPodcastCategoryOverviewFragment(categorySlug=$categorySlug, categoryTitle=$categoryTitle, categoryVariant=$categoryVariant)"
            }
        }

    companion object {
        fun actionToPodcastCategoryOverview(
            categorySlug: String?,
            categoryTitle: String?,
            categoryVariant: String?
        ): NavDirections = ActionToPodcastCategoryOverview(categorySlug, categoryTitle, categoryVariant)
    }
}

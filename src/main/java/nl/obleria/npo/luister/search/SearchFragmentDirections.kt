/*
 * Builds the navigation action from the search screen to a podcast category overview, passing the
 * slug, title and variant as string arguments. The outer constructor and the action class are both
 * private, so the companion factory is the only way to create this action.
 */
package nl.obleria.npo.luister.search

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.obleria.npo.luister.R

abstract class SearchFragmentDirections private constructor() {
    companion object {
        public fun actionToPodcastCategoryOverviewFragment(
            categorySlug: String?,
            categoryTitle: String?,
            categoryVariant: String?,
        ): NavDirections = ActionSearchFragmentToPodcastCategoryOverviewFragment(
                categorySlug,
                categoryTitle,
                categoryVariant,
            )
    }

    private data class
            ActionSearchFragmentToPodcastCategoryOverviewFragment(
        public val categorySlug: String?,
        public val categoryTitle: String?,
        public val categoryVariant: String?,
    ) : NavDirections {
        public override
        val actionId: Int =
            R.id.action_searchFragment_to_podcastCategoryOverviewFragment

        // Computed on every read, so each access returns a fresh Bundle. Null values are stored as
        // null under their keys.
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("categorySlug", this.categorySlug)
                result.putString("categoryTitle", this.categoryTitle)
                result.putString("categoryVariant", this.categoryVariant)
                return result
            }
    }
}

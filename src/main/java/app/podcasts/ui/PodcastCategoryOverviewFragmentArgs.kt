/*
 * Rebuilds the three category navigation arguments from a Bundle, reading each key only when it is
 * present and otherwise falling back to a default.
 */
package app.podcasts.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class PodcastCategoryOverviewFragmentArgs(
    val categorySlug: String?,
    val categoryTitle: String?,
    val categoryVariant: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PodcastCategoryOverviewFragmentArgs {
            // The class loader is set before the first read, and that read may trigger unparceling
            // of the Bundle.
            bundle.setClassLoader(PodcastCategoryOverviewFragmentArgs::class.java.classLoader)
            val __categorySlug: String?
            if (bundle.containsKey("categorySlug")) {
                __categorySlug = bundle.getString("categorySlug")
            } else {
                __categorySlug = null
            }
            val __categoryTitle: String?
            if (bundle.containsKey("categoryTitle")) {
                __categoryTitle = bundle.getString("categoryTitle")
            } else {
                // Only a missing key gets "Podcasts". A key that is present with a null value
                // stays null, and an empty Bundle yields (null, "Podcasts", null).
                __categoryTitle = "Podcasts"
            }
            val __categoryVariant: String?
            if (bundle.containsKey("categoryVariant")) {
                __categoryVariant = bundle.getString("categoryVariant")
            } else {
                __categoryVariant = null
            }
            return PodcastCategoryOverviewFragmentArgs(__categorySlug, __categoryTitle,
                    __categoryVariant)
        }
    }
}

/*
 * Lists the sort choices a screen can offer. Each one pairs a Dutch display title with a field
 * name and a direction string for ordering, plus an arrow drawable for the UI.
 */
package nl.obleria.npo.luister.util.sort

import androidx.annotation.DrawableRes
import nl.obleria.npo.luister.R

/**
 * drawableResId is private and reachable only through getDrawableRes.
 */
enum class SortOption(val title: String, val orderBy: String, val orderDirection: String, @DrawableRes private val drawableResId: Int) {
    AlphabeticAZ("Alfabetisch A-Z", "name", "asc", R.drawable.ic_ascent),
    AlphabeticZA("Alfabetisch Z-A", "name", "desc", R.drawable.ic_descent),
    AlphabeticAZbyTitle("Alfabetisch A-Z", "title", "asc", R.drawable.ic_ascent),
    AlphabeticZAbyTitle("Alfabetisch Z-A", "title", "desc", R.drawable.ic_descent),
    Newest("Nieuwste eerst", "published_at", "desc", R.drawable.ic_descent),
    PodcastOverviewNewest("Nieuwste eerst", "last_episode", "desc", R.drawable.ic_descent),
    UpcomingFirst("Komende eerst", "next_future_broadcast", "asc", R.drawable.ic_ascent),
    /**
     * Episodic has the same title, field, direction and icon as Newest, and Serial matches Oldest
     * the same way. These pairs differ only as enum constants, so identity or name tells them
     * apart.
     */
    Episodic("Nieuwste eerst", "published_at", "desc", R.drawable.ic_descent),
    Oldest("Oudste eerst", "published_at", "asc", R.drawable.ic_ascent),
    Serial("Oudste eerst", "published_at", "asc", R.drawable.ic_ascent),
    Popular("Populair", "popularity_rank", "asc", R.drawable.ic_descent);

    @DrawableRes
    fun getDrawableRes(): Int {
        return drawableResId
    }
}

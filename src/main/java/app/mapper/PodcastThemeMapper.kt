/*
 * Copies each theme node's id, title and slug into a PodcastTheme, keeping the input order and
 * length.
 */
package app.mapper

import app.graphql.GetPodcastThemesQuery
import nl.obleria.npo.luister.data.model.PodcastTheme

object PodcastThemeMapper {

    fun mapThemes(themes: List<GetPodcastThemesQuery.ThemeNode>): List<PodcastTheme> {
        return themes.map { theme ->
            PodcastTheme(
                id = theme.id,
                title = theme.title,
                slug = theme.slug
            )
        }
    }
}

/*
 * Maps playlist overview query data to lightweight ClassicalPlaylist models with no performances
 * and skips items whose body yields no playlist.
 */
package app.mapper

import app.graphql.GetClassicalPlaylistsQuery
import nl.obleria.npo.luister.data.model.ClassicalPlaylist
import nl.obleria.npo.luister.util.extensions.isNotNull

object PlaylistSummaryMapper {
    fun map(e: List<GetClassicalPlaylistsQuery.PlaylistData>): List<ClassicalPlaylist> = e.mapNotNull { item ->
        val body = item.body?.firstOrNull { isNotNull(it?.onCmsArticleBodyClassicalPlaylist) }
        // The early null return drops the item through mapNotNull, so the output can be shorter
        // than the input.
        val playlist = body?.onCmsArticleBodyClassicalPlaylist?.playlist ?: return@mapNotNull null
        val fields = playlist.classicalPlaylistsOverviewFields

        // The description comes from the overview fields. The performances are always empty and no
        // url is set.
        ClassicalPlaylist(
                id = item.playlistId,
                name = item.title,
                description = fields?.description,
                image = item.cmsImagePortrait?.url ?: item.cmsImageLandscape?.url ?: "",
                classicalPerformances = emptyList()
        )
    }
}

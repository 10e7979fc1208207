/*
 * Converts program query items into Program models one for one, keeping their order, by copying
 * each item's programFields. The photo wrapper is always created, even when its URL is null. The
 * broadcaster and presenter lists stay null when absent. Otherwise they keep one entry per
 * element, and null elements become entries with a null name.
 */
package app.mapper

import app.graphql.GetProgramsByIdsQuery
import nl.obleria.npo.luister.data.model.Broadcaster
import nl.obleria.npo.luister.data.model.Program
import nl.obleria.npo.luister.data.model.RadioPhotoAssets
import nl.obleria.npo.luister.data.model.RadioPresenter

object ProgramMapper {
    fun toPrograms(e: List<GetProgramsByIdsQuery.ProgramItem>): List<Program> = e.map { program ->
        program.programFields.let {
            Program(
                id = it.id,
                mid = it.mid,
                slug = it.slug,
                name = it.name,
                radioPhotoAssets = RadioPhotoAssets(
                    url = it.radioPhotoAssets?.url
                ),
                coreBroadcasters = it.coreBroadcasters?.map { broadcaster ->
                    Broadcaster(
                        name = broadcaster?.name,
                    )
                },
                description = it.description,
                radioPresenters = it.radioPresenters?.map { presenter ->
                    RadioPresenter(
                        name = presenter?.name,
                    )
                }
            )
        }
    }
}

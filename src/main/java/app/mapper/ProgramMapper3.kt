package app.mapper

import app.graphql.GetProgramsByChannelQuery
import nl.obleria.npo.luister.data.model.Broadcaster
import nl.obleria.npo.luister.data.model.Program
import nl.obleria.npo.luister.data.model.RadioPhotoAssets
import nl.obleria.npo.luister.data.model.RadioPresenter

object ProgramMapper3 {

    fun toPrograms(e: List<GetProgramsByChannelQuery.ProgramItem>): List<Program> {
        // One Program per item, in input order. radioPhotoAssets is always set, even when its url is null.
        return e.map { item ->
            Program(
                id = item.programFields.id,
                mid = item.programFields.mid,
                slug = item.programFields.slug,
                name = item.programFields.name,
                description = item.programFields.description,
                radioPhotoAssets = RadioPhotoAssets(
                    url = item.programFields.radioPhotoAssets?.url,
                ),
                coreBroadcasters = item.programFields.coreBroadcasters?.map {
                    // Identified by name. Null entries are kept and get a null name.
                    Broadcaster(
                        name = it?.name,
                    )
                },
                radioPresenters = item.programFields.radioPresenters?.map {
                    // Presenters likewise keep null entries, with null names.
                    RadioPresenter(
                        name = it?.name,
                    )
                },
            )
        }
    }
}

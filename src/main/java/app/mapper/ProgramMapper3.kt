package app.mapper

import app.graphql.GetProgramsByChannelQuery
import nl.obleria.npo.luister.data.model.Broadcaster
import nl.obleria.npo.luister.data.model.Program
import nl.obleria.npo.luister.data.model.RadioPhotoAssets
import nl.obleria.npo.luister.data.model.RadioPresenter

object ProgramMapper3 {

    fun toPrograms(e: List<GetProgramsByChannelQuery.ProgramItem>): List<Program> {
        // One Program per item, in input order. summary, shortDescription and genres are always
        // null, and radioPhotoAssets is always set, even when its url is null.
        return e.map { item ->
            Program(
                id = item.programFields.id,
                mid = item.programFields.mid,
                slug = item.programFields.slug,
                title = item.programFields.name,
                summary = null,
                shortDescription = null,
                longDescription = item.programFields.description,
                radioPhotoAssets = RadioPhotoAssets(
                    url = item.programFields.radioPhotoAssets?.url,
                ),
                broadcasters = item.programFields.coreBroadcasters?.map {
                    // Identified by name. Null entries are kept and get a null id.
                    Broadcaster(
                        id = it?.name,
                    )
                },
                genres = null,
                presenters = item.programFields.radioPresenters?.map {
                    // Presenters likewise keep null entries, with null ids.
                    RadioPresenter(
                        id = it?.name,
                    )
                },
            )
        }
    }
}

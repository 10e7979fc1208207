/*
 * Unwraps an ApiObject response to its data payload, as an RxJava map function that ShowRepository
 * uses for show details.
 */
package nl.obleria.npo.repository

import io.reactivex.functions.Function
import nl.obleria.npo.data.model.wrapper.ApiObject
import nl.obleria.npo.data.model.wrapper.ShowWithEpisodes

object ShowDetailMapper : Function<ApiObject<ShowWithEpisodes>, ShowWithEpisodes> {

    override fun apply(apiObject: ApiObject<ShowWithEpisodes>): ShowWithEpisodes {
        return apiObject.data
    }
}

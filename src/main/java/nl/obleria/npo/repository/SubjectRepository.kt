/*
 * Fetches the tags for the current channel through a TagApi created by Retrofit and turns them
 * into Subject values. The Single first unwraps the ApiList to its data list, then converts each
 * tag with toSubject, and finally applies applySingleSchedulers.
 */
package nl.obleria.npo.repository

import io.reactivex.Single
import io.reactivex.functions.Function
import retrofit2.Retrofit
import nl.obleria.npo.api.TagApi
import nl.obleria.npo.data.model.Subject
import nl.obleria.npo.data.model.radiobox2.Tag
import nl.obleria.npo.data.model.radiobox2.toSubject
import nl.obleria.npo.data.model.wrapper.ApiList
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.util.extensions.applySingleSchedulers

class SubjectRepository(
    retrofit: Retrofit,
    private val channelService: ChannelRepository
) {
    private val radioBoxApi: TagApi = retrofit.create(TagApi::class.java)

    /**
     * Stateless singleton used as the first map step; it keeps only the data list of the wrapper.
     */
    object TagListMapper: Function<ApiList<Tag>, List<Tag>> {
        override fun apply(it: ApiList<Tag>): List<Tag> {
            return it.data
        }
    }
    /**
     * Converts each tag in order, so the output list has the same size as the input list.
     */
    object SubjectMapper: Function<List<Tag>, List<Subject>> {
        override fun apply(it: List<Tag>): List<Subject> {
            return it.map(Tag::toSubject)
        }
    }

    /** Loads subjects and returns an observable they are published on. */
    fun loadSubjects(): Single<List<Subject>> {
        // A null channel slug is sent as an empty string rather than failing.
        val subjectObservable = radioBoxApi
                .fetchTags(channelService.currentChannelSlug ?: "")
                .map(TagListMapper)
                .map(SubjectMapper)

        return subjectObservable.applySingleSchedulers()
    }
}

package app.graphql

import app.content.QueryRootType
import app.graphql.adapter.GetPodcastEpisodesRelatedDataAdapter
import app.graphql.adapter.IdInputAdapter
import app.query.RelatedEpisodesQuery
import c3.f_2
import y2.b_2
import y2.d_2
import y2.m0_2
import y2.n_2
import y2.w_2

/**
 * Only id varies. The channel argument is fixed as "npo-luister" inside the document text, so
 * querying another channel needs a different document.
 */
data class GetPodcastEpisodesRelatedQuery(
    val id: String
) : m0_2<GetPodcastEpisodesRelatedQuery.Data> {

    data class Data(
        val podcast_episodes_related: List<Podcast_episodes_related>?
    ) : m0_2.a_2

    data class Podcast_episodes_related(
        val id: String?,
        val type: String?,
        val related_type: String?,
        val name: String?,
        val slug_episode: String?
    )

    override fun d(): String = "624478f34e1e35475acdacf184e6be6c5c012d824b9b60eadbdf7113462f8e01"

    override fun e(): String = operationDocument

    override fun name(): String = "GetPodcastEpisodesRelated"

    override fun b(
        writer: f_2,
        customScalarAdapters: w_2
    ) {
        IdInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun a(): b_2<Data> =
        d_2.d(GetPodcastEpisodesRelatedDataAdapter)

    override fun c(): n_2 = n_2.a_2("data", QueryRootType.type)
        .e(RelatedEpisodesQuery.selections)
        .c()

    /**
     * The \$ escapes stop Kotlin from reading $id as a string template, so the text sent keeps the
     * literal GraphQL variable.
     */
    companion object {
        // GraphQL document text of this query
        val operationDocument: String
            get() = "query GetPodcastEpisodesRelated(\$id: String!) { podcast_episodes_related(channel: \"npo-luister\", id: \$id) { id type related_type name slug_episode } }"
    }
}

/*
 * Describes a GraphQL query for Apollo that looks up channels by slug and asks for each channel's
 * live audio token_url. Apollo sends document() with the channel variable that serializeVariables
 * writes, then parses the reply through adapter() into Data, CoreChannels, CoreChannel and
 * LiveAudio.
 */
package app.graphql

import app.graphql.adapter.ChannelInputAdapter2
import app.graphql.adapter.CoreChannelsAdapter2
import app.content.QueryRootType
import app.query.LiveAudioQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

@Suppress("LocalVariableName", "ClassName", "KotlinRedundantDiagnosticSuppress")
data class LiveAudioTokenUrlQuery(
    val channel: String,
) : Query<LiveAudioTokenUrlQuery.Data> {
    companion object {
        fun queryText(): String =
            """query GetLiveAudioTokenURL(${'$'}channel: String!) { core_channels(slug: ${'$'}channel) { data { slug live_audio { token_url } } } }"""
    }

    override fun name(): String = "GetLiveAudioTokenURL"
    override fun id(): String = "a7d900e93a5a6bbcfdd9d7923222f0831027ba75d298414216f6681907ad1950"

    // Query document
    override fun document(): String = queryText()

    // Adapter for the response data
    override fun adapter(): Adapter<Data> = CoreChannelsAdapter2.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // Writes the variables by handing this query to ChannelInputAdapter2. The key must be
        // channel, the name declared in the query text.
        ChannelInputAdapter2.toJson(writer, customScalarAdapters, this)
    }

    // Root "data" field with its selections
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryRootType.type).selections(LiveAudioQuery.INSTANCE.selections).build()

    override fun toString(): String = "GetLiveAudioTokenURLQuery(channel=$channel)"

    data class Data(
        val coreChannels: CoreChannels?,
    ) : Query.Data {
        override fun toString(): String = "Data(core_channels=$coreChannels)"
    }

    /**
     * Every level is nullable, including each list element. Reading a token URL therefore needs a
     * null check at data, at each channel, at liveAudio and at tokenUrl. The list type also allows
     * more than one channel.
     */
    data class CoreChannels(
        val data: List<CoreChannel?>?,
    ) {
        override fun toString(): String = "Core_channels(data=$data)"
    }

    data class CoreChannel(
        val slug: String?,
        val liveAudio: LiveAudio?,
    ) {
        override fun toString(): String = "Data1(slug=$slug, live_audio=$liveAudio)"
    }

    data class LiveAudio(
        val tokenUrl: String?,
    ) {
        override fun toString(): String = "Live_audio(token_url=$tokenUrl)"
    }
}

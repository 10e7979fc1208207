/*
 * Reads and writes the ThemeChannelsData object of GetThemeChannelsQuery. Its single core_channels
 * field is delegated to CategoriesDataAdapter, wrapped in obj() and nullable().
 */
package app.graphql.adapter

import app.graphql.GetThemeChannelsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * A stateless singleton; the position of each name in RESPONSE_FIELDS is the index matched in
 * fromJson.
 */
@Suppress("NoUnusedImports")
object CoreChannelsAdapter : Adapter<GetThemeChannelsQuery.ThemeChannelsData> {
    private val RESPONSE_FIELDS =
        listOf(
            "core_channels",
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetThemeChannelsQuery.ThemeChannelsData {
        // Stays null when core_channels is absent, so a missing key and an explicit JSON null give
        // the same result.
        var coreChannels: GetThemeChannelsQuery.CoreChannels? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // nullable() returns null for a JSON null. Otherwise obj() opens the nested
                // object, hands it to CategoriesDataAdapter and closes it.
                0 ->
                    coreChannels =
                        CategoriesDataAdapter.obj().nullable()
                            .fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        return GetThemeChannelsQuery.ThemeChannelsData(
            coreChannels = coreChannels,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetThemeChannelsQuery.ThemeChannelsData,
    ) {
        // core_channels is always written, as JSON null when value.coreChannels is null.
        writer.name("core_channels")
        CategoriesDataAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.coreChannels,
        )
    }
}

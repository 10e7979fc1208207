/*
 * Holds the fields a radio-broadcast fragment selects, nesting one small data class per
 * sub-selection. Every field is nullable except RadioBroadcastItem's typename and fragment data,
 * and list fields can be null as a whole or contain null entries. Each type overrides toString to
 * print an underscored schema-style name with labels such as published_at. PlayerAdapter and
 * CoreBroadcasterAdapter2 convert the Player2 and CoreBroadcaster parts to and from JSON.
 */
package app.classical

import com.apollographql.apollo3.api.Fragment

data class RadioBroadcastFields(
    val id: kotlin.String?,
    val slug: kotlin.String?,
    val name: kotlin.String?,
    val from: kotlin.String?,
    val until: kotlin.String?,
    val url: kotlin.String?,
    val description: kotlin.String?,
    val publishedAt: kotlin.String?,
    val radioPhotoAssets: RadioPhotoAssets2?,
    val coreBroadcasters: kotlin.collections.List<CoreBroadcaster?>?,
    val radioProgrammes: RadioProgrammes2?,
    val radioAudioAssets: kotlin.collections.List<RadioAudioAsset?>?,
    val radioBroadcastItems: kotlin.collections.List<RadioBroadcastItem?>?,
    val radioPresenters: kotlin.collections.List<RadioPresenter2?>?,
    val player: Player2?,
) : Fragment.Data {
    override fun toString(): kotlin.String =
        "Radio_broadcast_fields(id=$id, slug=$slug, name=$name, from=$from, until=$until" +
            ", url=$url, description=$description, published_at=$publishedAt" +
            ", radio_photo_assets=$radioPhotoAssets, core_broadcasters=$coreBroadcasters" +
            ", radio_programmes=$radioProgrammes, radio_audio_assets=$radioAudioAssets" +
            ", radio_broadcast_items=$radioBroadcastItems, radio_presenters=$radioPresenters" +
            ", player=$player)"

    data class Player2(
        val mid: kotlin.String?,
    ) {
        override fun toString(): kotlin.String = "Player(mid=$mid)"
    }
    data class RadioPresenter2(
        val name: kotlin.String?,
    ) {
        override fun toString(): kotlin.String = "Radio_presenter(name=$name)"
    }
    /**
     * Pairs a non-null __typename with the item's fragment data, so unlike the other nested types
     * neither value may be null.
     */
    data class RadioBroadcastItem(
        val typename: kotlin.String,
        val radioBroadcastItemFields: Radio_broadcast_item_fields,
    ) {
        override fun toString(): kotlin.String =
            "Radio_broadcast_item(__typename=$typename, radio_broadcast_item_fields=$radioBroadcastItemFields)"
    }
    /**
     * duration is the only numeric field in this fragment; the rest are strings or nested types.
     */
    data class RadioAudioAsset(
        val id: kotlin.String?,
        val name: kotlin.String?,
        val url: kotlin.String?,
        val duration: kotlin.Int?,
    ) {
        override fun toString(): kotlin.String =
            "Radio_audio_asset(id=$id, name=$name, url=$url, duration=$duration)"
    }
    /**
     * Its photo assets use RadioPhotoAssets, whereas the top-level radioPhotoAssets uses the
     * same-shaped RadioPhotoAssets2.
     */
    data class RadioProgrammes2(
        val id: kotlin.String?,
        val name: kotlin.String?,
        val slug: kotlin.String?,
        val radioPhotoAssets: RadioPhotoAssets?,
    ) {
        override fun toString(): kotlin.String =
            "Radio_programmes(id=$id, name=$name, slug=$slug, radio_photo_assets=$radioPhotoAssets)"
    }
    data class CoreBroadcaster(
        val name: kotlin.String?,
    ) {
        override fun toString(): kotlin.String = "Core_broadcaster(name=$name)"
    }
    data class RadioPhotoAssets2(
        val url: kotlin.String?,
    ) {
        override fun toString(): kotlin.String = "Radio_photo_assets(url=$url)"
    }
    /**
     * Prints as Radio_photo_assets1, which tells it apart from RadioPhotoAssets2 in toString
     * output.
     */
    data class RadioPhotoAssets(
        val url: kotlin.String?,
    ) {
        override fun toString(): kotlin.String = "Radio_photo_assets1(url=$url)"
    }
}

/*
 * Converts player items into Cast MediaInfo and back again. toMediaInfo serializes the whole
 * NpoPlayerItem to JSON with a Moshi adapter and stores it under a metadata string key, next to
 * the title, cover images and catalog custom data. toPlayerItem reads that JSON back, or builds a
 * placeholder item when the key is missing. Both methods share the key and the adapter, so
 * changing either one stops items cast earlier from restoring.
 */
package nl.obleria.npo.cast

import android.net.Uri
import com.dratarel.esap.player.cast.CastItemMapper
import com.dratarel.esap.player.metadata.PlayerItem
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import nl.obleria.npo.AppConfig
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.util.LocalDateAdapter
import nl.obleria.npo.data.util.LocalDateTimeAdapter
import nl.obleria.npo.data.util.ZoneDateTimeAdapter
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.model.entity.NpoPlayerItem.PlaybackSource
import nl.obleria.npo.player.model.entity.NpoPlayerMetaData
import nl.obleria.npo.util.moshi.ScreenInfoAdapterFactory
import nl.obleria.npo.util.moshi.UriAdapter
import org.json.JSONObject

class CastItemConverter : CastItemMapper {

    private val playerItemKey = "playerItemJson"
    private val itemAdapter: JsonAdapter<NpoPlayerItem> = Moshi.Builder()
        .add(LocalDateTimeAdapter.create())
        .add(ZoneDateTimeAdapter.create())
        .add(LocalDateAdapter.create())
        .add(ScreenInfoAdapterFactory)
        .add(UriAdapter())
        .build()
        .adapter(NpoPlayerItem::class.java)


    /**
     * The seek interval reported to the cast layer is read once from AppConfig.getTimeoutMillis()
     * when the converter is constructed.
     */
    private val sessionTimeout = AppConfig.getTimeoutMillis();
    override fun getSeekIntervalMs(): Long {
        return sessionTimeout;
    }

    override fun toMediaInfo(item: PlayerItem): MediaInfo {
        // Any other PlayerItem type fails with a plain Exception rather than producing partial
        // media info.
        val npoItem = item as? NpoPlayerItem ?: throw Exception("Playable item should be a NpoPlayerItem");
        val metaData = npoItem.metadata;

        val builder = MediaInfo.Builder(item.identifier)
        val metadata = MediaMetadata()
        // The full serialized item travels with the media, so toPlayerItem can rebuild the exact
        // item from the receiver's state.
        metadata.putString(playerItemKey, itemAdapter.toJson(npoItem));
        metadata.putString(MediaMetadata.KEY_TITLE, metaData.title)
        val coverInfo = metaData.infoScreen;
        if (coverInfo != null) {
            // The cover images of the info-screen pair are attached. A null list adds no images.
            coverInfo.first?.forEach {
                metadata.addImage(WebImage(Uri.parse(it.url)))
            }
        }
        val customData = JSONObject();
        if (item.identifier.startsWith("http://", true)
            || item.identifier.startsWith("https://", true)
        ) {
            customData.put("catalog", "url");
        } else {
            customData.put("catalog", "");
            val metadataInfo = JSONObject();
            metadataInfo.put("type", "liveradio")
            metadataInfo.put("id", item.identifier);
            customData.put("metadata", metadataInfo);
        }
        builder.setCustomData(customData)
        builder.setMetadata(metadata)
        return builder.build()
    }

    override fun toPlayerItem(mediaInfo: MediaInfo): PlayerItem {
        // Without the stored JSON, found stays null and the placeholder below is used.
        val found: NpoPlayerItem? = if (mediaInfo.metadata?.containsKey(playerItemKey) == true) {
            itemAdapter.fromJson(mediaInfo.metadata?.getString(playerItemKey));
        } else {
            null;
        }

        // The placeholder, with id "unknownId" and title "Unknown", means callers always get a
        // non-null item.
        return found ?: NpoPlayerItem(
            "unknownId",
            null,
            NpoPlayerMetaData("Unknown"),
            PlaybackSource.ONLINE,
            null
        );
    }
}

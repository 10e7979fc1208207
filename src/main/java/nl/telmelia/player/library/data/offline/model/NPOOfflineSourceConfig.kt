/*
 * Wraps a domain source config together with a Bitmovin offline source config, so that a
 * downloaded item can be handled through the same NPOSourceConfig interface as an online one. Each
 * interface property reads through to the wrapped npoSourceConfig, except isOfflineSource, which
 * is fixed to true. Parceling writes the wrapped config with Java serialization and the offline
 * config as a Parcelable, and the parcel constructor reads them back in that same order.
 */
package nl.telmelia.player.library.data.offline.model

import android.os.Parcel
import android.os.Parcelable

import com.bitmovin.player.api.offline.OfflineSourceConfig

import nl.telmelia.player.library.domain.common.enums.AVType
import nl.telmelia.player.library.domain.common.enums.NPOSourceType
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.telmelia.player.library.domain.stream_link.model.Subtitle

class NPOOfflineSourceConfig(
    val npoSourceConfig: NPOSourceConfig,
    val offlineSourceConfig: OfflineSourceConfig,
) : NPOSourceConfig, Parcelable {

    /**
     * Reads the two values in exactly the order writeToParcel writes them, since swapping them
     * would misread the parcel. The !! throws if the parcel holds null where the offline config
     * should be.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as NPOSourceConfig,
        parcel.readParcelable(NPOOfflineSourceConfig::class.java.classLoader)!!,
    )

    override val uniqueId: String
        get() = npoSourceConfig.uniqueId
    override val streamUrl: String
        get() = npoSourceConfig.streamUrl
    override val title: String?
        get() = npoSourceConfig.title
    override val description: String?
        get() = npoSourceConfig.description
    override val imageUrl: String?
        get() = npoSourceConfig.imageUrl
    override val metadata: Map<String, String>?
        get() = npoSourceConfig.metadata
    override val startOffset: Double
        get() = npoSourceConfig.startOffset
    override val avType: AVType?
        get() = npoSourceConfig.avType
    override val isLiveStream: Boolean?
        get() = npoSourceConfig.isLiveStream
    override val sourceType: NPOSourceType
        get() = npoSourceConfig.sourceType
    override val autoPlay: Boolean
        get() = npoSourceConfig.autoPlay
    override val subtitles: List<Subtitle>
        get() = npoSourceConfig.subtitles
    override val thumbnailTrack: String?
        get() = npoSourceConfig.thumbnailTrack
    override val drmToken: String?
        get() = npoSourceConfig.drmToken
    override val durationInMillis: Long?
        get() = npoSourceConfig.durationInMillis
    override val preRollAdUrl: String?
        get() = npoSourceConfig.preRollAdUrl
    /**
     * Always true here, whatever the wrapped config reports.
     */
    override val isOfflineSource: Boolean
        get() = true

    /**
     * The write order, serializable first and then parcelable, must stay in step with the parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(npoSourceConfig)
        parcel.writeParcelable(offlineSourceConfig, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so that Android's Parcelable mechanism finds it as the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<NPOOfflineSourceConfig> {
        override fun createFromParcel(parcel: Parcel) = NPOOfflineSourceConfig(parcel)
        override fun newArray(size: Int) = arrayOfNulls<NPOOfflineSourceConfig>(size)
    }
}

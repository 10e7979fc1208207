/*
 * Collects impressions, errors, click and event trackings, icons and skip offsets from a VAST ad
 * and from the wrapper ads it was loaded through, and picks a media file URL for playback. Most
 * getters read the ad's inline linear creative first, found by findLinear, and then each wrapper
 * in ad.parentAds, so the ad's own entries come before its parents' entries. Media selection has
 * two steps: scoreMediaFile writes a score into each MediaFile, then selectBestMediaFileUrl
 * filters by MIME type and takes the highest score, so scoring must happen first. estimateBitrate
 * derives an integer bitrate from frame size and two factors, capped by the connection type. Apart
 * from the scoring constants, the object holds no state.
 */
package ad.vast.tracking

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import java.net.URL
import kotlin.math.min
import nl.telmelia.vaster.library.model.Ad
import nl.telmelia.vaster.library.model.Creative
import nl.telmelia.vaster.library.model.Icon
import nl.telmelia.vaster.library.model.Impression
import nl.telmelia.vaster.library.model.Linear
import nl.telmelia.vaster.library.model.MediaFile
import nl.telmelia.vaster.library.model.Tracking
import nl.telmelia.vaster.library.model.TrackingEventType
import nl.telmelia.vaster.library.model.URLAndID
import nl.telmelia.vaster.library.model.ViewableImpression
import timber.log.Timber

object VastAdUtils {
    /**
     * Largest number of points one criterion can add to a media file's score.
     */
    private var MAX_SCORE = 100
    /**
     * Each full 10 pixels of width or height difference costs one point, because integer division
     * drops the remainder.
     */
    private var SIZE_DIVISOR = 10
    /**
     * Each full 50 bitrate units of difference costs one point.
     */
    private var BITRATE_DIVISOR = 50

    /**
     * Adds up to MAX_SCORE for each of width, height, bitrate and the min/max bitrate range, then
     * stores the sum in mediaFile.score. Criteria with a missing value add nothing, and negative
     * sub-scores are dropped rather than subtracted. For example, with target 1280x720 at 2000, a
     * 1920x1080 file at 1500 scores 100-64=36 for width, 100-36=64 for height and 100-10=90 for
     * bitrate, which makes 190 before the range check.
     */
    fun scoreMediaFile(mediaFile: MediaFile, targetBitrate: Int, targetSize: Size) {
        var score = 0

        mediaFile.width?.let {
            val sizeDiffW = MAX_SCORE - Math.abs(targetSize.width - it) / SIZE_DIVISOR
            if (sizeDiffW > 0) {
                score += sizeDiffW
            }
        }

        mediaFile.height?.let {
            val sizeDiffH = MAX_SCORE - Math.abs(targetSize.height - it) / SIZE_DIVISOR
            if (sizeDiffH > 0) {
                score += sizeDiffH
            }
        }

        mediaFile.bitrate?.let {
            val bitrateScore = MAX_SCORE - Math.abs(targetBitrate - it.toInt()) / BITRATE_DIVISOR
            if (bitrateScore > 0) {
                score += bitrateScore
            }
        }

        // With both bounds present the file is scored by its distance to the range. For example,
        // the range 1000..1500 against a target of 2000 gives 100-(500/50)=90.
        if (mediaFile.maxBitrate != null && mediaFile.minBitrate != null) {
            // A target inside the range, bounds included, earns the full score.
            if (mediaFile.maxBitrate!! >= targetBitrate && mediaFile.minBitrate!! <= targetBitrate) {
                score += MAX_SCORE
            } else if (mediaFile.maxBitrate!! < targetBitrate) {
                val bitrateScore = (MAX_SCORE - (targetBitrate - mediaFile.maxBitrate!!) / BITRATE_DIVISOR)
                if (bitrateScore > 0) {
                    score += bitrateScore
                }
            } else if (mediaFile.minBitrate!! > targetBitrate) {
                val bitrateScore = (MAX_SCORE - (mediaFile.minBitrate!! - targetBitrate) / BITRATE_DIVISOR)
                if (bitrateScore > 0) {
                    score += bitrateScore
                }
            }
        } else {
            // With only one bound present, that bound is treated like a single bitrate. maxBitrate
            // is checked first, so minBitrate is used only when maxBitrate is null.
            if (mediaFile.maxBitrate != null) {
                val bitrateScore = MAX_SCORE - (Math.abs(targetBitrate - mediaFile.maxBitrate!!) / BITRATE_DIVISOR)
                if (bitrateScore > 0) {
                    score += bitrateScore
                }
            } else if (mediaFile.minBitrate != null) {
                val bitrateScore = MAX_SCORE - (Math.abs(targetBitrate - mediaFile.minBitrate!!) / BITRATE_DIVISOR)
                if (bitrateScore > 0) {
                    score += bitrateScore
                }
            }
        }

        mediaFile.score = score
    }

    /**
     * Nulls are dropped by addNonNull, so the list holds at most one entry per ad, the ad's own
     * first.
     */
    fun getViewableImpressions(ad: Ad): List<ViewableImpression> {
        val impressions = mutableListOf<ViewableImpression>()

        impressions.addNonNull(getViewableImpression(ad))
        for (parentAd in ad.parentAds) {
            impressions.addNonNull(getViewableImpression(parentAd))
        }

        return impressions
    }

    /**
     * Gathers the inline error URLs first, then for each parent its wrapper errors followed by the
     * errors of its loadedVast.
     */
    fun getErrors(ad: Ad): List<URL> {
        val errors = mutableListOf<URL>()
        ad.inLine?.error?.let { errors.addAll(it) }
        for (parentAd in ad.parentAds) {
            parentAd.wrapper?.error?.let { errors.addAll(it) }
            parentAd.wrapper?.loadedVast?.errors?.let { errors.addAll(it) }
        }
        return errors
    }

    /**
     * A null icon or a missing view-tracking list gives an empty list.
     */
    fun getIconViewTrackingUrls(icon: Icon?): List<URL> {
        val urls = mutableListOf<URL>()
        icon?.iconViewTracking?.let {
            urls.addAll(it)
        }
        return urls
    }

    fun getImpressions(ad: Ad): List<Impression> {
        val impressions = mutableListOf<Impression>()
        ad.inLine?.impression?.let { impressions.addAll(it) }
        for (parentAd in ad.parentAds) {
            parentAd.wrapper?.impression?.let { impressions.addAll(it) }
        }
        return impressions
    }

    /**
     * The return inside forEach leaves findLinear itself, so the first creative that has a linear
     * wins. A null or empty list gives null.
     */
    fun findLinear(creatives: List<Creative>?): Linear? {
        creatives?.forEach { creative ->
            creative.linear?.let {
                Timber.d("Linear FOUND")
                return it
            }
        }
        Timber.d("Linear NOT FOUND")
        return null
    }

    /**
     * Scoring runs over every media file of the first linear before any MIME filtering, so the
     * score of each file is overwritten on each call.
     */
    fun selectBestMediaFileUrl(ad: Ad, videoSupportedMIMEType: List<String>, targetBitrate: Int, videoSize:Size): URL {
        Timber.d("BITRATE targetB:$targetBitrate, targetW:${videoSize.width}, targetH:${videoSize.height}")

        val linear = findLinear(ad.inLine?.creatives)
        linear?.mediaFiles?.mediaFile?.forEach { mediaFile ->
            scoreMediaFile(mediaFile, targetBitrate, videoSize)
            Timber.d("BITRATE w:${mediaFile.width}, h:${mediaFile.height}, b:${mediaFile.bitrate}, mab:${mediaFile.maxBitrate}, mib:${mediaFile.minBitrate}, t:${mediaFile.type}, score:${mediaFile.score}")
        }
        var selectedMediaFile: MediaFile? = null
        // MIME types are tried in order; the first one with a matching file wins
        for (mimeType in videoSupportedMIMEType) {
            // The type match is a case-insensitive substring test, so "mp4" matches "video/mp4".
            // On equal scores, maxByOrNull keeps the first file.
            selectedMediaFile = linear?.mediaFiles?.mediaFile?.filter {
                it.type?.lowercase()?.contains(mimeType.lowercase()) ?: false
            }?.maxByOrNull {
                it.score
            }
            if (selectedMediaFile != null) {
                break
            }
        }
        Timber.d("BITRATE SELECTED w:${selectedMediaFile?.width}, h:${selectedMediaFile?.height}, b:${selectedMediaFile?.bitrate}, mab:${selectedMediaFile?.maxBitrate}, mib:${selectedMediaFile?.minBitrate}, t:${selectedMediaFile?.type}, score:${selectedMediaFile?.score}")
        // When no MIME type matched, selectedMediaFile is still null here and the URL constructor
        // receives null.
        return URL(selectedMediaFile?.url)
    }

    /**
     * Keeps only progress and creativeView trackings that carry an offset. Each one is paired with
     * a Boolean that starts as false, and callers can change it through MutablePair.
     */
    fun getOffsetTrackings(ad: Ad): List<MutablePair<Tracking, Boolean>> {
        val pgTrackings =
            VastAdUtils.getTrackingForEvents(ad, listOf(TrackingEventType.PROGRESS, TrackingEventType.CREATIVE_VIEW))
        val offsetTrackings = mutableListOf<MutablePair<Tracking, Boolean>>()
        pgTrackings.forEach {
            it.offset?.let { offset ->
                offsetTrackings.add(MutablePair(it, false))
            }
        }
        return offsetTrackings
    }

    /**
     * Returns -1 when no linear has a skip offset. A percentage offset is resolved against the
     * inline linear's duration, and without a duration it also gives -1.
     */
    fun getSkipOffset(ad: Ad): Long {
        val linear = findLinear(ad.inLine?.creatives)
        val duration = linear?.duration
        var skipOffset = -1L

        findLinear(ad.inLine?.creatives)?.skipoffset?.let {
            if (!it.isPercent) {
                skipOffset = it.offset
            } else if (duration != null) {
                skipOffset = it.getOffsetByPercentage(duration.toDouble().toLong())
            } else {
                skipOffset = -1L
            }
        }


        // For example, an inline offset of 10000 and a parent offset of 5000 end as 5000.
        ad.parentAds.forEach { parentAd ->
            findLinear(parentAd.wrapper?.creatives)?.skipoffset?.let {
                val parentSkipOffset = if (it.isPercent) {
                    if (duration != null) {
                        it.getOffsetByPercentage(duration.toDouble().toLong())
                    } else {
                        -1L
                    }
                } else {
                    it.offset
                }

                // A parent's offset replaces the current value when none is set yet or when it is
                // smaller, so the earliest skip point wins.
                if (skipOffset < 0 || skipOffset > parentSkipOffset) {
                    skipOffset = parentSkipOffset
                }
            }
        }
        return skipOffset
    }

    /**
     * Wrappers are searched only when the inline linear has no usable icon. The elvis operator
     * keeps the earlier result when a parent has none, so the last parent that matches wins.
     */
    fun findIconWithUrl(
        ad: Ad,
        iconSupportedMIMEType: List<String>
    ): Pair<Icon, URL>? {
        var iconUrl =
            findIconResource(findLinear(ad.inLine?.creatives), iconSupportedMIMEType)
        if (iconUrl == null) {

            ad.parentAds.forEach { parentAd ->
                iconUrl =
                    findIconResource(findLinear(parentAd.wrapper?.creatives), iconSupportedMIMEType) ?: iconUrl
            }
        }

        return iconUrl
    }

    /**
     * Unlike media file selection, the creative type must equal an entry of the list exactly.
     * Every icon and static resource is visited, so the last match is returned, not the first.
     */
    fun findIconResource(
        linear: Linear?,
        iconSupportedMIMEType: List<String>
    ): Pair<Icon, URL>? {
        var iconUrl: Pair<Icon, URL>? = null
        if (linear == null)
            return null

        linear.icons?.forEach { icon ->
            icon.staticResource.forEach { staticResource ->
                if (iconSupportedMIMEType.contains(staticResource.creativeType) && staticResource.url != null ) {
                    iconUrl = Pair(icon, URL(staticResource.url))
                }
            }
        }
        return iconUrl
    }

    /**
     * The document estimate is width times height times both factors, divided by 1000 and
     * truncated. For example, 1280x720 with factors 0.1 and 1.0 gives 92. The result is the
     * smaller of this and the network cap. The cap stays Integer.MAX_VALUE with no context, no
     * ConnectivityManager, no connected network or an unlisted mobile subtype, and then the
     * estimate is returned unchanged.
     */
    fun estimateBitrate(context: Context?, videoSize: Size, factorA: Double, factorB: Double): Int {
        var resultBitrateDB = (((videoSize.width * videoSize.height) * factorA) * factorB / 1000).toInt()
        Timber.d("BITRATE from doc:$resultBitrateDB")

        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        var bitrateNetwork = Integer.MAX_VALUE
        // pokud napojený na WiFi
        if (connectivityManager != null) {
            // Below API 23 the type of the deprecated NetworkInfo is checked. From API 23 on, the
            // capabilities of the active network are checked for the Wi-Fi transport, and any
            // missing object gives false.
            val isWiFi = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                val networkInfo = connectivityManager.activeNetworkInfo
                networkInfo != null && networkInfo.isConnected
                        && networkInfo.type == ConnectivityManager.TYPE_WIFI
            } else {
                connectivityManager.activeNetwork?.let {
                    connectivityManager.getNetworkCapabilities(it)?.hasTransport(
                        android.net.NetworkCapabilities.TRANSPORT_WIFI
                    ) ?: false
                } ?: false
            }

            // The connected state and the mobile subtype are read from activeNetworkInfo on every
            // API level, including those where the Wi-Fi check used NetworkCapabilities.
            val activeNetwork = connectivityManager.activeNetworkInfo

            if (activeNetwork != null && activeNetwork.isConnected) {
                if (isWiFi) {
                    bitrateNetwork = 10000
                } else {
                    bitrateNetwork = when (activeNetwork.subtype) {
                        TelephonyManager.NETWORK_TYPE_GPRS,
                        TelephonyManager.NETWORK_TYPE_EDGE,
                        TelephonyManager.NETWORK_TYPE_UMTS,
                        TelephonyManager.NETWORK_TYPE_CDMA,
                        TelephonyManager.NETWORK_TYPE_1xRTT,
                        TelephonyManager.NETWORK_TYPE_IDEN -> 100
                        TelephonyManager.NETWORK_TYPE_EVDO_0,
                        TelephonyManager.NETWORK_TYPE_EVDO_A,
                        TelephonyManager.NETWORK_TYPE_EVDO_B -> 500
                        TelephonyManager.NETWORK_TYPE_HSDPA,
                        TelephonyManager.NETWORK_TYPE_HSUPA,
                        TelephonyManager.NETWORK_TYPE_HSPA,
                        TelephonyManager.NETWORK_TYPE_EHRPD,
                        TelephonyManager.NETWORK_TYPE_HSPAP,
                        TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 1500
                        // These subtypes, together with the raw constant 19, share the highest
                        // mobile cap.
                        TelephonyManager.NETWORK_TYPE_LTE,
                        TelephonyManager.NETWORK_TYPE_IWLAN,
                        19 -> 5000
                        else -> bitrateNetwork
                    }
                }
            }
        }
        Timber.d("BITRATE from connection:$bitrateNetwork")
        return min(resultBitrateDB, bitrateNetwork)
    }

    /**
     * Results are grouped by event type in the order of the list. Within each group, the inline
     * trackings come before the parents' trackings.
     */
    fun getTrackingForEvents(ad: Ad, trackingEventTypes: List<TrackingEventType>): List<Tracking> {
        val trackings = mutableListOf<Tracking>()

        trackingEventTypes.forEach {
            trackings.addAll(getTrackingForEvent(ad, it))
        }

        return trackings
    }

    fun getTrackingForEvent(ad: Ad, trackingEventType: TrackingEventType): List<Tracking> {
        val trackings = mutableListOf<Tracking>()

        trackings.addAll(filterTrackingByEvent(findLinear(ad.inLine?.creatives), trackingEventType))
        ad.parentAds.forEach {
            trackings.addAll(filterTrackingByEvent(findLinear(it.wrapper?.creatives), trackingEventType))
        }

        return trackings
    }

    /**
     * Only the first linear of each ad is searched, because callers pass the result of findLinear.
     */
    fun filterTrackingByEvent(linear: Linear?, trackingEventType: TrackingEventType): List<Tracking> {
        val trackings = mutableListOf<Tracking>()

        linear?.trackingEvents?.forEach {
            if (it.event == trackingEventType) {
                trackings.add(it)
            }
        }

        return trackings
    }

    /**
     * Collects the click-tracking entries of the inline linear first, then those of each parent's
     * first linear, in parent order.
     */
    fun getClickTrackingUrls(ad: Ad): List<URLAndID> {
        val clickTrackings = mutableListOf<URLAndID>()

        val linear = findLinear(ad.inLine?.creatives)

        linear?.videoClicks?.clickTracking?.let {
            clickTrackings.addAll(it)
        }

        ad.parentAds.forEach { parentAd ->
            val parentLinear = findLinear(parentAd.wrapper?.creatives)

            parentLinear?.videoClicks?.clickTracking?.let {
                clickTrackings.addAll(it)
            }
        }

        return clickTrackings
    }

    /**
     * Reads the wrapper's viewable impression for wrapper ads and the inline one otherwise, so an
     * ad supplies only one of the two.
     */
    fun getViewableImpression(ad: Ad): ViewableImpression? {
        return if (ad.isWrapper) {
            ad.wrapper?.viewableImpression
        } else {
            ad.inLine?.viewableImpression
        }
    }

    /**
     * Replaces every literal occurrence of the macro's type string. The replacement is inserted as
     * given, and the result is parsed again, so the URL constructor throws MalformedURLException
     * if the new text is not a valid URL.
     */
    fun replaceMacro(source: URL, macro: VastMacro, replacement: String): URL {
        val sourceString = source.toString()
        val replaced = sourceString.replace(macro.type, replacement)
        return URL(replaced)
    }
}

/*
 * Fetches a VAST document and, recursively, each wrapper it references, then flattens the
 * resulting tree into the ordered list of ads to play for a VastLoaderListener. load starts the
 * root fetch and a global deadline. Each fetch runs on its own thread and ends in onVastLoaded or
 * onLoadFailed, which share the pendingRequests counter under the lock on this. Loaded wrapper
 * responses hang on their Wrapper objects, so collectAds and resolveAds can walk the tree once
 * checkCompletion sees the counter reach zero or the deadline pass.
 */
package nl.telmelia.vaster.library.parser

import android.os.Handler
import android.os.Looper
import ad.vast.tracking.AdBreakType
import ad.vast.tracking.AdConfig
import ad.vast.tracking.VastErrorCode
import ad.vast.tracking.VastErrorCode.VAST_VERSION_OF_RESPONSE_NOT_SUPPORTED
import ad.vast.tracking.VastErrorCode.VAST_XML_PARSING_ERROR
import ad.vast.tracking.VastErrorCode.WRAPPER_LIMIT_REACHED
import ad.vast.tracking.VastErrorCode.WRAPPER_NO_VAST_RESPONSE
import ad.vast.tracking.VastErrorCode.WRAPPER_TIMEOUT_OF_VAST_URI
import com.tickaroo.tikxml.TikXml
import nl.telmelia.vaster.library.model.Ad
import nl.telmelia.vaster.library.model.CompanionRequiredType
import nl.telmelia.vaster.library.model.MediaFileDeliveryType
import nl.telmelia.vaster.library.model.Offset
import nl.telmelia.vaster.library.model.TrackingEventType
import nl.telmelia.vaster.library.model.Vast
import nl.telmelia.vaster.library.model.Wrapper
import okio.BufferedSource
import okio.buffer
import okio.source
import java.io.File
import java.net.URL
import timber.log.Timber

class VastLoader(private val loaderInterface: VastLoaderListener, private val config: AdConfig) {

    /**
     * Set once every request has settled, which turns the global deadline runnable into a no-op.
     */
    private var allLoaded: Boolean = false
    /**
     * Fetches started but not yet settled: load and each followed wrapper add one, and each
     * success or failure removes one.
     */
    private var pendingRequests: Int = 0
    private var currentVast: Vast? = null
    /**
     * Once set, late results are dropped for the rest of the load.
     */
    private var timedOut : Boolean = false

    /**
     * Versions are matched as exact strings, so "4.1" is reported as unsupported.
     */
    private val supportedVersions = listOf("1.0", "2.0", "3.0", "4.0")
    private val ads: MutableList<Ad>

    private val handler: Handler
    private val xmlMapper: TikXml


    init {
        ads = ArrayList()
        // Bound to the looper of the thread that builds the loader, which must have one; it runs
        // the per-tag timeouts.
        handler = Handler()

        xmlMapper = TikXml.Builder()
                .addTypeAdapter(String::class.java, StringTypeAdapter())
                .addTypeConverter(CompanionRequiredType::class.java, CompanionRequiredTypeConverter())
                .addTypeConverter(MediaFileDeliveryType::class.java, MediaFileDeliveryTypeConverter())
                .addTypeConverter(TrackingEventType::class.java, TrackingEventTypeConverter())
                .addTypeAdapter(Offset::class.java, OffsetTypeAdapter())
                .addTypeAdapter(URL::class.java, UrlTypeAdapter())
                .addTypeConverter(String::class.java, StringTypeConverter())
                .build()

    }

    /**
     * Counts the root request before starting it; the maxDelayMs deadline covers the whole wrapper
     * chain, not a single tag.
     */
    fun load(vastURL: URL) {
        // timeout
        timedOut = false
        // Delivers whatever has resolved so far if the chain is unfinished; it takes the same lock
        // on this as the load callbacks.
        Handler().postDelayed({
            synchronized(this) {
                if( allLoaded == false) {
                    timedOut = true
                    checkCompletion()
                }
            }
        }, config.maxDelayMs)
        allLoaded = false
        notifyStatus("request to load vast", vastURL.toString())

        ads.clear()
        currentVast = null
        pendingRequests++
        loadVast(vastURL)
    }

    /**
     * Local files are read only when config.skipEnabled is set; a file URL without it goes through
     * openStream.
     */
    private fun loadVast(url: URL, depth: Int = 0, wrapper: Wrapper? = null) {
        if (config.skipEnabled && url.protocol == "file") {
            // load the vast xml from the local file named by the url path
            loadVastFromFile(url, depth, wrapper)
        } else {
            Timber.d("Get Vast from Url")
            loadVastOverHttp(url, depth, wrapper)
        }
    }

    /**
     * The tag timer does not cancel the fetch and is checked only after the read ends. With
     * timeoutMs = 3000 and a response arriving after 4000 ms, the parsed document is discarded and
     * reported as WRAPPER_TIMEOUT_OF_VAST_URI.
     */
    private fun loadVastOverHttp(url: URL, depth: Int, wrapper: Wrapper?) {
        var tagTimedOut = false
        handler.postDelayed({
            tagTimedOut = true
        }, config.timeoutMs)

        Thread {
            try {
                val vast = openSource(url).use { source -> xmlMapper.read(source, Vast::class.java) }
                // After the global deadline the request is not counted down, because
                // checkCompletion has already delivered the ads.
                if( timedOut) {
                    return@Thread
                }
                if( tagTimedOut) {
                    notifyErrors(currentVast, wrapper, WRAPPER_TIMEOUT_OF_VAST_URI)
                    onLoadFailed(Exception("Timeout " + config.timeoutMs))
                    return@Thread
                }

                onVastLoaded(vast, depth, wrapper)
            } catch (exception: Exception) {
                if( timedOut) {
                    return@Thread
                }
                if( tagTimedOut) {
                    notifyErrors(currentVast, wrapper, WRAPPER_TIMEOUT_OF_VAST_URI)
                    onLoadFailed(Exception("Timeout " + config.timeoutMs))
                } else {
                    notifyErrors(currentVast, wrapper, VAST_XML_PARSING_ERROR)
                    onLoadFailed(exception)
                }
            }
        }.start()
    }

    private fun loadVastFromFile(url: URL, depth: Int, wrapper: Wrapper?) {
        Thread {
            try {
                val vast = File(url.path.substring(1)).source().buffer().use { xmlMapper.read(it, Vast::class.java) }
                onVastLoaded(vast, depth, wrapper)
            } catch (exception: Exception) {
                notifyErrors(currentVast, wrapper, VAST_XML_PARSING_ERROR)
                onLoadFailed(exception)
            }
        }.start()
    }

    protected fun openSource(url: URL): BufferedSource {
        return url.openStream().source().buffer()
    }

    /**
     * Ignored after the global deadline, which has already delivered; otherwise the failed branch
     * counts as settled.
     */
    @Synchronized
    private fun onLoadFailed(e: Exception) {
        if (timedOut) {
            return
        }
        pendingRequests--
        notifyStatus("ad load failed", e.message ?: "no details")
        checkCompletion()
    }

    @Synchronized
    private fun onVastLoaded(vast: Vast, depth: Int, wrapper: Wrapper?) {
        if (timedOut) {
            return
        }
        pendingRequests--

        if (depth == 0) {
            currentVast = vast
        } else if (wrapper != null) {
            wrapper.loadedVast = vast
        }

        // Only an error is sent; the document's ads are still used.
        if (supportedVersions.contains(vast.version) == false) {
            notifyErrors(vast, wrapper, VAST_VERSION_OF_RESPONSE_NOT_SUPPORTED)
        }

        if( vast.ads.isEmpty()) {
            notifyErrors(vast, wrapper, WRAPPER_NO_VAST_RESPONSE)
        }

        for (ad in vast.ads) {
            if (ad.isWrapper) {
                // The root is depth 0. With maxWrapperDepth = 2, wrappers at depths 0 and 1 are followed
                // and one at depth 2 is rejected.
                if (depth >= config.maxWrapperDepth) {
                    notifyStatus("ad load failed", "wrapping exceeds limit " + config.maxWrapperDepth)
                    notifyErrors(vast, ad.wrapper, WRAPPER_LIMIT_REACHED)
                } else if (wrapper != null && wrapper.isFollowAdditionalWrappers == false) {
                    notifyStatus("ad load failed", "another wrapping not allowed")
                    notifyErrors(vast, ad.wrapper, WRAPPER_LIMIT_REACHED)
                } else {
                    // A wrapper without a tag URI is skipped with no error and no status.
                    val vastUri = ad.wrapper?.vastAdTagURI
                    if( vastUri != null) {
                        notifyStatus("wrapper request to load vast", vastUri.toString())
                        // Counted before the child starts, so the counter cannot reach zero while
                        // the child is outstanding. For a root with two wrappers it is 1 after
                        // load, 0 here, then 2, and only the second child to finish brings it back
                        // to 0.
                        pendingRequests++
                        loadVast(vastUri, depth + 1, ad.wrapper)
                    }
                }
            }
        }

        checkCompletion()
    }

    /**
     * The wrapper's error URLs come before the document's, and both go to the listener on the main
     * thread.
     */
    private fun notifyErrors(vast: Vast?, wrapper: Wrapper?, errorCode: VastErrorCode) {
        var errorUrls = ArrayList<URL>()
        if (wrapper != null && wrapper.error != null) {
            errorUrls.addAll(wrapper.error!!)
        }
        if (vast != null && vast.errors != null) {
            errorUrls.addAll(vast.errors!!)
        }

        Handler(Looper.getMainLooper()).post {
            loaderInterface.onError(errorUrls, errorCode)
        }
    }

    /**
     * Callers hold the lock on this. After the deadline the partial tree is delivered with a
     * timeout error. At zero pending the full list is delivered, or an empty list is delivered
     * together with a no-response error.
     */
    private fun checkCompletion() {

        if( timedOut) {
            refreshAds()
            notifyErrors(currentVast, null, WRAPPER_TIMEOUT_OF_VAST_URI)
            if (ads.size > 0) {
                notifyStatus("ads load timeout but found "+ads.size+ " ads to play")
                notifyAdsReady(ads)
            } else {
                notifyStatus("ads load timeout, NO ADS found in time")
                notifyAdsReady(emptyList())
            }
        } else if( pendingRequests < 0 ) {
            notifyStatus("!!! PendingRequests is less than 0 ("+pendingRequests+")")
        } else if (pendingRequests <= 0) {
            refreshAds()
            allLoaded = true
            if (ads.size > 0) {
                notifyStatus("all vasts loaded, ads to play "+ads.size)
                notifyAdsReady(ads)
            } else {
                notifyStatus("all vasts loaded but NO ADS found")
                notifyErrors(currentVast, null, WRAPPER_NO_VAST_RESPONSE)
                notifyAdsReady(emptyList())
            }
        }
    }

    /**
     * Rebuilds the list from the root on every call; without a root response the list stays empty.
     */
    private fun refreshAds() {
        ads.clear()
        if( currentVast != null ) {
            ads.addAll(collectAds(currentVast!!))
        }
    }

    /**
     * Chooses the playable ads of one document by break type, then resolves each chosen ad's
     * reserves with the same parent chain. fromParentAds holds the wrappers above this document,
     * outermost first.
     */
    private fun collectAds(vast: Vast, fromParentAds: MutableList<Ad> = ArrayList()): List<Ad> {
        val collectedAds: List<Ad> = when (classifyAds(vast.ads)) {
            AdBreakType.AD_POD -> {
                val podAds = mutableListOf<Ad>()
                for (ad in vast.ads) {
                    podAds.add(ad)
                }
                if( podAds.size > 1) podAds.sortWith(AdSequenceOrderComparator())
                resolveAds(podAds, fromParentAds)
            }
            // Mixed case: the sequenced ads form the pod, and each of them gets all unsequenced
            // ads as reserves. A(2), B, C(1), D gives [C, A], both with reserves [B, D].
            AdBreakType.AD_BUFFET -> {
                val standaloneAds = mutableListOf<Ad>()
                val normalAds = mutableListOf<Ad>()
                for (ad in vast.ads) {
                    if (ad.sequence != null) {
                        standaloneAds.add(ad)
                    } else {
                        normalAds.add(ad)
                    }
                }
                for (ad in standaloneAds) {
                    ad.reserveAds.addAll(normalAds)
                }
                if( standaloneAds.size > 1) standaloneAds.sortWith(AdSequenceComparator())
                resolveAds(standaloneAds, fromParentAds)
            }
            // No sequences: the first ad is played and the rest become its reserves.
            AdBreakType.STAND_ALONE -> {
                if (vast.ads.isEmpty()) {
                    mutableListOf()
                } else {
                    for (ad in vast.ads.drop(1)) {
                        vast.ads[0].reserveAds.add(ad)
                    }
                    resolveAds(mutableListOf(vast.ads[0]), fromParentAds)
                }

            }
            else -> emptyList()
        }
        // resolve reserveAds
        for( resolvedAd in collectedAds) {
            val reserveAds = resolveAds(resolvedAd.reserveAds, fromParentAds)
            resolvedAd.reserveAds.clear()
            resolvedAd.reserveAds.addAll(reserveAds)
        }

        return collectedAds
    }

    /**
     * Appends the parent chain to every ad and replaces each wrapper with the ads of its loaded
     * document, recursing with the chain extended by that wrapper. A wrapper whose document
     * failed, was never loaded or was not followed adds nothing.
     */
    private fun resolveAds(adsToResolve: MutableList<Ad>, fromParentAds: MutableList<Ad>): List<Ad> {
        val resolvedAds = mutableListOf<Ad>()

        for (ad in adsToResolve) {

            ad.parentAds.addAll(fromParentAds)

            if (ad.isWrapper) {
                val loadedVast = ad.wrapper?.loadedVast
                if( loadedVast != null )
                {
                    val currentParentAds = mutableListOf<Ad>()
                    currentParentAds.addAll(fromParentAds)
                    currentParentAds.add(ad)
                    val wrappedAds = collectAds(loadedVast, currentParentAds)
                    // With fallback on no ad, the wrapper's own reserves are appended to every ad
                    // it produced.
                    if( ad.wrapper!!.isFallbackOnNoAd) {
                        for( wrappedAd in wrappedAds) {
                            wrappedAd.reserveAds.addAll(ad.reserveAds)
                        }
                    }
                    if( ad.wrapper!!.isAllowMultipleAds) {
                        resolvedAds.addAll(wrappedAds)
                    } else {
                        // Only the first wrapped ad without a sequence is kept, so a wrapped pod
                        // whose ads all have sequences contributes nothing.
                        for( wrappedAd in wrappedAds) {
                            if( wrappedAd.sequence == null) {
                                resolvedAds.add(wrappedAd)
                                break
                            }
                        }
                    }
                }

            } else {
                resolvedAds.add(ad)
            }
        }

        return resolvedAds
    }

    /**
     * An empty list counts as STAND_ALONE.
     */
    private fun classifyAds(list: MutableList<Ad>): AdBreakType {
        var hasSequence = false
        var hasNoSequence = false
        for (ad in list) {
            if (ad.sequence != null) {
                hasSequence = true
            } else {
                hasNoSequence = true
            }
        }
        return if (hasSequence && hasNoSequence) {
            AdBreakType.AD_BUFFET
        } else if (hasSequence) {
            AdBreakType.AD_POD
        } else {
            AdBreakType.STAND_ALONE
        }
    }

    /**
     * Posted to the main looper, so listener callbacks run on the main thread whichever worker
     * produced them.
     */
    private fun notifyStatus(status: String, details: String = "") {
        Handler(Looper.getMainLooper()).post {
            loaderInterface.onStatus(status, details)
        }
    }

    /**
     * Passes the loader's own ads list, which a later load or refreshAds clears and refills.
     */
    private fun notifyAdsReady(adList: List<Ad>) {
        Handler(Looper.getMainLooper()).post {
            loaderInterface.onAdsLoaded(adList)
        }
    }

}

// Stand-in for the AT Internet Tracker SDK (com.atinternet.tracker: ATInternet, Tracker, Screens,
// Gestures, CustomVars, InternalSearch, IdentifiedVisitor, RichMedia, Debugger), which no registry
// serves: only the members the app calls. Each screen view or gesture is sent as one GET hit to
// https://<logSSL>.<domain><pixelPath>hit.xiti with the values the app set.
package com.atinternet.tracker

import android.content.Context
import java.io.IOException
import java.util.UUID
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class ATInternet private constructor() {
    private val defaultTracker = Tracker()

    fun getDefaultTracker(): Tracker = defaultTracker

    companion object {
        private val instance = ATInternet()

        @JvmStatic
        fun getInstance(): ATInternet = instance
    }
}

fun interface SetConfigCallback {
    fun setConfigEnd()
}

class Tracker internal constructor() {
    private val config = HashMap<String, Any>()
    /**
     * A new visitor id is made each time the process starts in this stub; the AT Internet SDK
     * keeps its visitor id stored across launches.
     */
    private val visitorId = UUID.randomUUID().toString()
    private val screens = com.atinternet.tracker.Screens(this)
    private val gestures = com.atinternet.tracker.Gestures(this)
    private val identifiedVisitor = com.atinternet.tracker.IdentifiedVisitor()

    fun setConfig(conf: HashMap<String, Any>, callback: SetConfigCallback?, sync: Boolean) {
        config.putAll(conf)
        callback?.setConfigEnd()
    }

    fun Screens(): Screens = screens
    fun Gestures(): Gestures = gestures
    fun IdentifiedVisitor(): IdentifiedVisitor = identifiedVisitor

    /**
     * Sent in the background; nothing is sent before a domain is configured.
     */
    internal fun send(params: Map<String, String>) {
        val domain = config["domain"] ?: return
        val url = HttpUrl.Builder().scheme(if (config["secure"] == false) "http" else "https")
            .host("${config["logSSL"] ?: config["log"]}.$domain")
            .addPathSegments("${config["pixelPath"] ?: "/"}hit.xiti".trimStart('/'))
            .addQueryParameter("s", config["site"].toString())
            .addQueryParameter("idclient", visitorId)
        params.forEach { (key, value) -> url.addQueryParameter(key, value) }
        client.newCall(Request.Builder().url(url.build()).build()).enqueue(object : Callback {
            // A hit that fails to send is dropped in this stub, while the AT Internet SDK by
            // default stores unsent hits and sends them later.
            override fun onFailure(call: Call, e: IOException) {}
            override fun onResponse(call: Call, response: Response) = response.close()
        })
    }

    private companion object {
        val client = OkHttpClient()
    }
}

class IdentifiedVisitor internal constructor() {
    /**
     * Does nothing in this stub, while in the AT Internet SDK unset removes the stored
     * identified-visitor values so later hits no longer carry them.
     */
    fun unset() {}
}

/**
 * Common part of screens and gestures: "p" is chapter1::chapter2::chapter3::name.
 */
abstract class BusinessObject internal constructor(internal val tracker: Tracker) {
    private var name = ""
    private val chapters = arrayOfNulls<String>(3)
    internal val params = LinkedHashMap<String, String>()

    internal fun name(name: String?) = apply { this.name = name.orEmpty() }
    internal fun chapter(index: Int, chapter: String?) = apply { chapters[index] = chapter }
    internal fun level2(level2: Int) = apply { params["s2"] = level2.toString() }

    internal fun send(vararg extra: Pair<String, String>) =
        tracker.send(linkedMapOf("p" to (chapters.filterNotNull() + name).joinToString("::")) + params + extra)
}

class Screens internal constructor(private val tracker: Tracker) {
    fun add(): Screen = Screen(tracker)
}

class Screen internal constructor(tracker: Tracker) : BusinessObject(tracker) {
    private val customVars = com.atinternet.tracker.CustomVars(params)

    fun setName(name: String?) = apply { name(name) }
    fun setChapter1(chapter1: String?) = apply { chapter(0, chapter1) }
    fun setChapter2(chapter2: String?) = apply { chapter(1, chapter2) }
    fun setChapter3(chapter3: String?) = apply { chapter(2, chapter3) }
    fun setLevel2(level2: Int) = apply { level2(level2) }
    fun CustomVars(): CustomVars = customVars
    fun sendView() = send()
}

class Gestures internal constructor(private val tracker: Tracker) {
    fun add(): Gesture = Gesture(tracker)
}

class Gesture internal constructor(tracker: Tracker) : BusinessObject(tracker) {
    private var internalSearch: InternalSearch? = null

    fun setName(name: String?) = apply { name(name) }
    fun setChapter1(chapter1: String?) = apply { chapter(0, chapter1) }
    fun setChapter2(chapter2: String?) = apply { chapter(1, chapter2) }
    fun setChapter3(chapter3: String?) = apply { chapter(2, chapter3) }
    fun setLevel2(level2: Int) = apply { level2(level2) }

    fun InternalSearch(keyword: String?, resultScreenNumber: Int, resultPosition: Int) =
        com.atinternet.tracker.InternalSearch(keyword, resultScreenNumber, resultPosition).also { internalSearch = it }

    fun sendNavigation() = send("type" to "click", "click" to "N")
    fun sendExit() = send("type" to "click", "click" to "S")
    fun sendDownload() = send("type" to "click", "click" to "T")
    fun sendTouch() = send("type" to "click", "click" to "A")
    fun sendSearch() = internalSearch.let {
        send("type" to "click", "click" to "IS", "mc" to it?.keyword.orEmpty(), "np" to "${it?.resultScreenNumber}", "mcrg" to "${it?.position}")
    }
}

class InternalSearch internal constructor(val keyword: String?, val resultScreenNumber: Int, resultPosition: Int) {
    var position = resultPosition
        private set

    fun setResultPosition(resultPosition: Int) = apply { position = resultPosition }
}

class CustomVars internal constructor(private val params: MutableMap<String, String>) {
    fun add(varId: Int, value: String, type: CustomVar.CustomVarType) = apply { params["x$varId"] = value }
}

class CustomVar private constructor() {
    enum class CustomVarType { App }
}

class RichMedia private constructor() {
    enum class BroadcastMode { Clip, Live }
}

object Debugger {
    /**
     * The on-screen hit viewer; the stand-in shows nothing.
     */
    @JvmStatic
    fun create(context: Context, tracker: Tracker) {}
}

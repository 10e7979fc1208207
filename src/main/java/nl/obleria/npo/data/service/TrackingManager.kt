/*
 * Collects analytics events and passes them to a ComScore measurement and a TopSpin tracker. When
 * constructed it fetches the advertising id on an IO thread, hashes it and stores the result in
 * idfa on the main thread. Every TopSpin event context then copies that value, and it is null
 * until the fetch succeeds. trackEvent turns a page template and its arguments into a sanitized
 * ComScore name. trackClick and trackPageLoad fill the shared TopSpin event context field by field
 * and send an action or a content view, keeping Rx subscriptions in one CompositeDisposable.
 */
package nl.obleria.npo.data.service

import android.content.Context
import analytics.events.EventFactory
import analytics.events.TrackerHolder
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.security.MessageDigest
import java.text.Normalizer
import nl.obleria.npo.AppConfig
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.ComScoreMeasurement
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.analytics.events.TrackingEvent
import nl.obleria.npo.analytics.util.toAnalyticsString
import nl.obleria.npo.luister.R
import nl.obleria.npo.util.ValueDecoder
import timber.log.Timber

class TrackingManager(val context: Context) {
  var idfa: String? = null
  private val trackingPrefix = context.getString(R.string.app_tracking_prefix)
  private val potag1 = context.getString(R.string.app_tracking_potag1)
  private val potag2 = context.getString(R.string.app_tracking_potag2)
  private val disposables = CompositeDisposable()
  val topSpinTracker: EventFactory = TrackerHolder.getInstance().createFactory()

  init {
    // MD5 yields 16 bytes, which is 32 hex characters; take(16) keeps the first 16 characters,
    // covering the first 8 bytes.
    val advertisingObservable: Single<String> = Single.fromCallable { AdvertisingIdClient.getAdvertisingIdInfo(context).id }
        .subscribeOn(Schedulers.io())
        .map { md5Hex(it).take(16) }
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally {
          // Runs whether or not the above call succeeds.
          disposables.clear()
          // doFinally runs after the downstream onSuccess, so idfa is already set when
          // applySiteParams reads it; after an error idfa stays null.
          applySiteParams()
        }
    disposables += advertisingObservable.subscribeBy(
        onError = { Timber.d(it, "Can't get advertising id.") },
        onSuccess = {
          idfa = it
        })
  }

  private fun applySiteParams() {
    ValueDecoder.decode(AppConfig.encodedValue())
    val params = mutableMapOf<String, String>("ns_site" to "po-totaal")

    // Copied to a local because a mutable property cannot be smart-cast to non-null.
    val idfa = idfa
    if (idfa != null) {
      params["nb_idfa"] = idfa
      params["sko_idfa"] = idfa
    }
  }

  private fun md5Hex(string: String): String {
    val md = MessageDigest.getInstance("MD5")
    // The formatter treats a negative Byte as unsigned, so -1 becomes ff and every byte yields
    // exactly two characters.
    return md.digest(string.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
  }

  private fun sanitizeTrackingName(name: String?): String {
    // NFD splits an accented letter into a base letter plus a combining mark, which the regex then
    // drops, so Café Nieuws becomes Cafe_Nieuws; a null name becomes an empty string.
    return name
        ?.let { Normalizer.normalize(it.replace(" ", "_"), Normalizer.Form.NFD) }
        ?.replace(Regex("[^A-Za-z0-9._-]"), "")
        ?: ""
  }

  fun trackEvent(trackingName: AnalyticsPage, vararg params: String) {
    val formatted = String.format(trackingName.suffixTemplate, *params)
    // For a template page.%s and the argument Top 40, the name becomes the tracking prefix
    // followed by .app.page.Top_40 after sanitizing.
    val name = sanitizeTrackingName("${trackingPrefix}.app.${formatted}").trim()
    ComScoreMeasurement(name = name, type = trackingName.trackType, appTrackingPotag1 = potag1,
        appTrackingPotag2 = potag2)
  }

  fun trackClick(clickEvent: TrackingEvent) {
    // eventContext is shared by every call, so each field is overwritten here, and mode stays null
    // until the advertising id has arrived.
    topSpinTracker.eventContext.apply {
      type = clickEvent.section?.value?.toAnalyticsString()
      clientId = clickEvent.category?.toAnalyticsString()
      source = clickEvent.action?.toAnalyticsString()
      name = clickEvent.item?.toAnalyticsString()
      section = clickEvent.element?.toAnalyticsString()
      title = clickEvent.detail?.toAnalyticsString()
      timing = clickEvent.screenType
      kind = clickEvent.generalType
      mode = idfa
    }
    // Sent on the calling thread, unlike the content view in trackPageLoad.
    topSpinTracker.createAction(clickEvent.clickLabel, clickEvent.actionType).send()
  }

  fun trackPageLoad(pageLoadEvent: Screen) {
    topSpinTracker.eventContext.apply {
      type = pageLoadEvent.section?.toAnalyticsString()
      clientId = pageLoadEvent.category?.toAnalyticsString()
      source = pageLoadEvent.topic?.toAnalyticsString()
      name = pageLoadEvent.page?.toAnalyticsString()
      section = pageLoadEvent.detail?.toAnalyticsString()
      title = pageLoadEvent.broadcaster?.toAnalyticsString()
      timing = pageLoadEvent.contentType
      kind = pageLoadEvent.streamType
      mode = idfa
    }

    // Set only when present; otherwise campaign and medium keep whatever an earlier call left on
    // the shared context.
    if (pageLoadEvent.title != null) {
      topSpinTracker.eventContext.campaign = pageLoadEvent.title
    }
    if (pageLoadEvent.tag != null) {
      topSpinTracker.eventContext.medium = pageLoadEvent.tag
    }

    // The send runs on an IO thread; true only gives the Single a value, and a failure is logged
    // rather than thrown to the caller.
    val topSpinObservable = Single.fromCallable {
      topSpinTracker.createContentView().send()
      return@fromCallable true
    }.subscribeOn(Schedulers.io())
    disposables += topSpinObservable.subscribeBy(
        onError = { Timber.e(it, "Unable to execute TopSpin tracker call on background thread.") },
        onSuccess = { Timber.i("TopSpin tracker call executed on background thread") })
  }
}

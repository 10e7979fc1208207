/*
 * Wraps the Cast framework and MediaRouter for the app. Cast state is exposed as RxJava Flowables,
 * while the selected device and the device list are coroutine flows tied to a MediaRouteButton.
 * Further helpers show route dialogs, pick a route for a saved audio output and end the session.
 * castContext is created once and is null when Play Services is unavailable; every use checks for
 * null, and the state stream then emits only NO_DEVICES_AVAILABLE. The dialog and selection
 * methods log the same analytics page and click before they act.
 */
package nl.obleria.npo.cast

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.app.MediaRouteDialogFactory
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.TrackingEvent
import nl.obleria.npo.data.model.AudioOutput
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.util.DialogHelper
import timber.log.Timber

class CastService(
    private val appContext: Context,
    private val analyticsService: TrackingManager,
    private val appScope: CoroutineScope
) {
    val castContext = if (DialogHelper.isPlayServicesAvailable(appContext)) {
        CastContext.getSharedInstance(appContext)
    } else {
        Timber.d("Initializing cast context as null, google play services is unavailable")
        null;
    };

    /**
     * Each subscriber gets its own listener, and LATEST keeps only the newest state for a slow
     * consumer. The listener is registered before the current state is emitted, so a change
     * between the two steps is not lost, and setCancellable removes the listener on unsubscribe.
     */
    private val castState: Flowable<Int> = Flowable.create<Int>({ emitter ->
        if (castContext == null) {
            // return no devices
            if (!emitter.isCancelled) {
                emitter.onNext(CastState.NO_DEVICES_AVAILABLE)
            }
        } else {
            val listener = CastStateForwarder(emitter).also {
                castContext.addCastStateListener(it)
                emitter.setCancellable {
                    castContext.removeCastStateListener(it)
                }
            }

            // Now emit the current value, if not cancelled
            if (!emitter.isCancelled) {
                emitter.onNext(castContext.castState)
            }
        }
    }, BackpressureStrategy.LATEST)


    /**
     * Every state except NO_DEVICES_AVAILABLE counts as available, including NOT_CONNECTED.
     */
    val devicesAvailable: Flowable<Boolean> = castState.map { state ->
        (state != CastState.NO_DEVICES_AVAILABLE)
    }

    /**
     * CONNECTING already counts as connected, so observers switch before the session is fully
     * established.
     */
    val connected: Flowable<Boolean> = castState.map { state ->
        state == CastState.CONNECTED || state == CastState.CONNECTING;
    }

    /**
     * Emits the device of the currently selected route at once (null when its extras hold no Cast
     * device), then one value per later route selection. flowOn(Main) keeps the MediaRouter calls
     * on the main thread.
     */
    fun getActiveCastDevice(mediaRouteButton: MediaRouteButton) = callbackFlow<CastDevice?> {
        val mediaRouter = MediaRouter.getInstance(appContext);

        val selectedRoute = mediaRouter.selectedRoute;
        trySend(CastDevice.getFromBundle(selectedRoute.extras))

        val callback = ActiveDeviceCallback(this);
        // The button receives the Cast route selector, which then filters the routes this callback
        // hears about.
        CastButtonFactory.setUpMediaRouteButton(appContext, mediaRouteButton);
        mediaRouter.addCallback(mediaRouteButton.routeSelector, callback);

        awaitClose { mediaRouter.removeCallback(callback); }
    }.flowOn(Dispatchers.Main);

    /**
     * The initial snapshot list is handed to DeviceListCallback, which keeps changing that same
     * list afterwards. Each emission drops devices with an inetAddress already seen and keeps the
     * first one, so two routes at one address yield one entry.
     */
    fun getListOfCastDevices(mediaRouteButton: MediaRouteButton) = callbackFlow<List<CastDevice>> {
        val mediaRouter = MediaRouter.getInstance(appContext);

        val list = mutableListOf<CastDevice>();
        for (routeInfo in mediaRouter.routes) {
            CastDevice.getFromBundle(routeInfo.extras)?.let(list::add);
        }

        // one entry per device address
        trySend(list.distinctBy { it.inetAddress })

        val callback = DeviceListCallback(this, list);
        CastButtonFactory.setUpMediaRouteButton(appContext, mediaRouteButton);
        mediaRouter.addCallback(mediaRouteButton.routeSelector, callback);

        awaitClose { mediaRouter.removeCallback(callback); }
    }.flowOn(Dispatchers.Main);

    /**
     * Shows the controller dialog for the current route under the tag "ROUTE_DIALOG".
     */
    fun showRouteDialog(activity: AppCompatActivity) {
        analyticsService.trackEvent(AnalyticsPage.LISTEN_LIVE_CHROMECAST)
        analyticsService.trackClick(TrackingEvent.ListenLiveChromecastEvent)
        CastButtonFactory.setUpMediaRouteButton(activity, MediaRouteButton(activity));
        val dialogFactory = MediaRouteDialogFactory.getDefault()
        val dialog = dialogFactory.onCreateControllerDialogFragment()
        dialog.show(activity.supportFragmentManager, "ROUTE_DIALOG")
    }

    fun showChooserDialog(activity: AppCompatActivity) {
        analyticsService.trackEvent(AnalyticsPage.LISTEN_LIVE_CHROMECAST)
        analyticsService.trackClick(TrackingEvent.ListenLiveChromecastEvent)
        val button = MediaRouteButton(activity);
        CastButtonFactory.setUpMediaRouteButton(activity, button);
        val dialogFactory = MediaRouteDialogFactory.getDefault()
        val dialog = dialogFactory.onCreateChooserDialogFragment()
        // Copying the button's Cast selector makes the chooser list only the routes that the Cast
        // setup selects.
        dialog.routeSelector = button.routeSelector;
        dialog.show(activity.supportFragmentManager, "ROUTE_DIALOG")
    }

    /**
     * Looks for the route in two passes: first by matching the Cast device's host address to
     * audioOutput.ipAddress, then by route name. In each pass the first match wins, and later
     * matches are ignored. If the saved IP has changed, the name pass can still find the speaker;
     * if neither pass matches, the current selection stays as it is.
     */
    fun selectAudioOutput(activity: AppCompatActivity, audioOutput: AudioOutput) {
        analyticsService.trackEvent(AnalyticsPage.LISTEN_LIVE_CHROMECAST)
        analyticsService.trackClick(TrackingEvent.ListenLiveChromecastEvent)
        val mediaRouter = MediaRouter.getInstance(activity);
        val routes = mediaRouter.routes;

        var selectRoute: MediaRouter.RouteInfo? = null;
        for (routeInfo in routes) {
            if (selectRoute == null) {
                val device = CastDevice.getFromBundle(routeInfo.extras) ?: continue;
                if (device.inetAddress.hostAddress == audioOutput.ipAddress) {
                    selectRoute = routeInfo;
                }
            }
        }
        if (selectRoute == null) {
            Timber.w("Unable to find Cast device using IP (${audioOutput.ipAddress}). Trying by name (${audioOutput.deviceName}");

            for (routeInfo in routes) {
                if (selectRoute == null) {
                    if (routeInfo.name == audioOutput.deviceName) {
                        selectRoute = routeInfo;
                    }
                }
            }
        }

        if (selectRoute == null) {
            Timber.e("Unable to find Cast device by IP or name. Selection will not be changed.");
        } else {
            mediaRouter.selectRoute(selectRoute);
        }
    }

    fun endCurrentSession() {
        // Does nothing when castContext is null; the true argument also asks the receiver to stop
        // casting.
        castContext?.sessionManager?.endCurrentSession(true)
    }

    /**
     * Forwards each Cast state change to its subscriber until that subscriber cancels.
     */
    private class CastStateForwarder(
        private val emitter: FlowableEmitter<Int>,
    ) : CastStateListener {
        override fun onCastStateChanged(state: Int) {
            if (!emitter.isCancelled) {
                emitter.onNext(state)
            }
        }
    }

    /**
     * Mutates the list it shares with getListOfCastDevices and sends a copy with duplicate
     * addresses removed after every change. Duplicates stay in the stored list, so they come back
     * into emissions once the first entry with that address is removed.
     */
    private class DeviceListCallback(
        private val channel: SendChannel<List<CastDevice>>,
        private val devices: MutableList<CastDevice>,
    ) : MediaRouter.Callback() {

        override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
            // A route without a Cast device adds nothing, but an emission is still sent.
            CastDevice.getFromBundle(route.extras)?.also { devices.add(it) }
            channel.trySend(devices.distinctBy { it.inetAddress })
            super.onRouteAdded(router, route)
        }

        override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
            devices.remove(CastDevice.getFromBundle(route?.extras))
            channel.trySend(devices.distinctBy { it.inetAddress })
            super.onRouteRemoved(router, route)
        }
    }

    private class ActiveDeviceCallback(
        private val channel: SendChannel<CastDevice?>,
    ) : MediaRouter.Callback() {

        /**
         * Sends the newly selected device, or null for a non-Cast route; trySend gives up without
         * an error once the flow is closed.
         */
        override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo) {
            super.onRouteSelected(router, route)
            channel.trySend(CastDevice.getFromBundle(route?.extras));
        }

    }
}

/*
 * An application for Robolectric tests that acts as Hilt's generated component manager, so that
 * `PlayerService` gets its service component from here. The component's `attachToService` sets
 * each of the service's dependencies by hand through the injector helpers. The data store manager,
 * offline manager, progress repository and sleep timer repository come from `graph`, so the
 * service shares them with view models made from that graph. `graph` must be assigned before any
 * `PlayerService` attaches.
 */
package nl.obleria.npo.luister.player

import android.app.Application
import android.app.Service
import app.audiofocus.AudioFocusManager
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import nl.obleria.npo.luister.data.service.NetworkConnectionManagerImpl
import nl.obleria.npo.luister.timer.TimerRepository
import player.AuthorizationHandlerFactory
import player.AuthorizationHandlerInjector
import player.PlayerServiceCallback
import player.PlayerServiceInjector

/** An application whose service component injects PlayerService from a [PlayerGraph], as the app component does. */
class PlayerServiceTestApp : Application(), GeneratedComponentManager<Any> {
    /**
     * Reading it before assignment throws `UninitializedPropertyAccessException`, which would
     * happen at the first service attach.
     */
    lateinit var graph: PlayerGraph

    /**
     * The returned object implements only the service component builder entry point and
     * `GeneratedComponent`.
     */
    override fun generatedComponent(): Any = object : ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
        override fun serviceComponentBuilder() = object : ServiceComponentBuilder {
            // The service is ignored: the builder returns itself, and every component it builds
            // works the same way.
            override fun service(service: Service) = this
            // The component is also a `PlayerServiceCallback`, which supplies the
            // `attachToService` used to inject the service.
            override fun build(): ServiceComponent = object : ServiceComponent, PlayerServiceCallback {
                override fun attachToService(service: PlayerService) {
                    // A new authorization handler for each attach, given the graph's data store
                    // manager and its own network connection manager on the main dispatcher.
                    val authorization = AuthorizationHandlerFactory.create(this@PlayerServiceTestApp)
                    AuthorizationHandlerInjector.setDataStoreManager(authorization, graph.dataStoreManager)
                    AuthorizationHandlerInjector.setNetworkConnectionManager(authorization, NetworkConnectionManagerImpl(this@PlayerServiceTestApp, CoroutineScope(Dispatchers.Main)))
                    PlayerServiceInjector.setAuthorizationHandler(service, authorization)
                    // Audio focus and the timer repository are new for each attach; the remaining
                    // dependencies are the graph's shared instances.
                    PlayerServiceInjector.setAudioFocusManager(service, AudioFocusManager(this@PlayerServiceTestApp))
                    PlayerServiceInjector.setDataStoreManager(service, graph.dataStoreManager)
                    PlayerServiceInjector.setOfflineManager(service, graph.offlineManager)
                    PlayerServiceInjector.setProgressRepository(service, graph.progressRepository)
                    PlayerServiceInjector.setSleepTimerRepository(service, graph.sleepTimerRepository)
                    PlayerServiceInjector.setTimerRepository(service, TimerRepository(this@PlayerServiceTestApp))
                }
            }
        }
    }
}

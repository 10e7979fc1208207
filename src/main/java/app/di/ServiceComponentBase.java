/*
 * Service-scoped Hilt component type that adds the GeneratedInjector and PlayerServiceCallback
 * interfaces to its contract.
 */
package app.di;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import di.GeneratedInjector;

import player.PlayerServiceCallback;

public abstract class ServiceComponentBase implements ServiceComponent, GeneratedComponent, GeneratedInjector, PlayerServiceCallback {
}

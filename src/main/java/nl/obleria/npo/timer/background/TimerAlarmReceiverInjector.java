/*
 * Three independent static methods fill a TimerAlarmReceiver's channelService, timerRepository and
 * top2000Repository fields, each overwriting its field with the argument given. An instance also
 * holds one Provider per dependency type, and the constructor sets all three.
 */
package nl.obleria.npo.timer.background;

import javax.inject.Provider;

import nl.obleria.npo.data.service.ChannelRepository;
import nl.obleria.npo.repository.Top2000Repository;
import nl.obleria.npo.timer.TimerManager;

public final class TimerAlarmReceiverInjector {

    private final Provider<TimerManager> timerRepositoryProvider;
    private final Provider<Top2000Repository> top2000RepositoryProvider;
    private final Provider<ChannelRepository> channelServiceProvider;

    /**
     * Stores each provider unchanged. The fields are final, so they cannot be swapped after
     * construction.
     */
    public TimerAlarmReceiverInjector(Provider<TimerManager> timerRepositoryProvider,
                                      Provider<Top2000Repository> top2000RepositoryProvider,
                                      Provider<ChannelRepository> channelServiceProvider) {
        this.timerRepositoryProvider = timerRepositoryProvider;
        this.top2000RepositoryProvider = top2000RepositoryProvider;
        this.channelServiceProvider = channelServiceProvider;
    }

    /**
     * Being static, it cannot read channelServiceProvider and takes the value as an argument, so
     * it can be called without an injector instance.
     */
    public static void injectChannelService(TimerAlarmReceiver receiver, ChannelRepository channelService) {
        receiver.channelService = channelService;
    }

    public static void injectTimerRepository(TimerAlarmReceiver receiver, TimerManager timerRepository) {
        receiver.timerRepository = timerRepository;
    }

    public static void injectTop2000Repository(TimerAlarmReceiver receiver, Top2000Repository top2000Repository) {
        receiver.top2000Repository = top2000Repository;
    }
}

/*
 * Fills the seven collaborator fields of an existing PlayerService: audio focus, authorization,
 * the data store manager, the offline manager, playback progress and two timer repositories.
 * Nothing here creates those objects; each arrives already built.
 */
package player;

import app.audiofocus.AudioFocusManager;

import service.OfflineManager;

import nl.obleria.npo.luister.data.repository.PlayerItemProgressRepository;
import nl.obleria.npo.luister.data.service.DataStoreManager;
import nl.obleria.npo.luister.player.AuthorizationHandler;
import nl.obleria.npo.luister.player.PlayerService;
import nl.obleria.npo.luister.sleeptimer.SleepTimerRepository;
import nl.obleria.npo.luister.timer.TimerRepository;

/**
 * Each setter writes exactly one PlayerService field directly, with no null check and no order
 * among them. A repeated call replaces the earlier value.
 */
public abstract class PlayerServiceInjector {


    public static void setAudioFocusManager(PlayerService instance, AudioFocusManager audioFocusManager) {
        instance.audioFocusManager = audioFocusManager;
    }

    /**
     * Takes the handler type that AuthorizationHandlerFactory builds and
     * AuthorizationHandlerInjector fills; this setter only stores the reference.
     */
    public static void setAuthorizationHandler(PlayerService instance, AuthorizationHandler authorizationHandler) {
        instance.authorizationHandler = authorizationHandler;
    }

    public static void setDataStoreManager(PlayerService instance, DataStoreManager dataStoreManager) {
        instance.dataStoreManager = dataStoreManager;
    }

    public static void setOfflineManager(PlayerService instance, OfflineManager offlineManager) {
        instance.offlineManager = offlineManager;
    }

    /**
     * The setter's name drops the PlayerItem prefix, but the field it fills is
     * playerItemProgressRepository.
     */
    public static void setProgressRepository(PlayerService instance, PlayerItemProgressRepository playerItemProgressRepository) {
        instance.playerItemProgressRepository = playerItemProgressRepository;
    }

    /**
     * SleepTimerRepository and TimerRepository are distinct types held in separate fields, so
     * neither can be passed in place of the other.
     */
    public static void setSleepTimerRepository(PlayerService instance, SleepTimerRepository sleepTimerRepository) {
        instance.sleepTimerRepository = sleepTimerRepository;
    }

    public static void setTimerRepository(PlayerService instance, TimerRepository timerRepository) {
        instance.timerRepository = timerRepository;
    }
}

package app.playbackspeed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes that class name as a provided value, with Dagger's provides-time null check, which
 * throws on null.
 */
public abstract class PlaybackSpeedViewModelResolver implements Factory {
    public static String provide() {
        return Preconditions.checkNotNullFromProvides(PlaybackSpeedViewModelName.viewModelClassName());
    }
}

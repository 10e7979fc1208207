package app.playbackspeed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PlaybackSpeedViewModelResolver implements Factory {
    public static String provide() {
        // The result is cast to String. Any other return type throws ClassCastException.
        return (String) Preconditions.checkNotNullFromProvides(PlaybackSpeedViewModelName.viewModelClassName());
    }
}

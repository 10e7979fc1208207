package app.playbackspeed;

import wb.b_2;

public abstract class PlaybackSpeedViewModelResolver implements b_2 {
    public static String resolveViewModel() {
        // The result is cast to String. Any other return type throws ClassCastException.
        return (String) wb.d_2.d(PlaybackSpeedViewModelName.viewModelClassName());
    }
}

package app.playbackspeed;

/**
 * Supplies a fixed, fully qualified view-model class name as a string.
 */
public abstract class PlaybackSpeedViewModelName {
    public static String viewModelClassName() {
        return "nl.obleria.npo.luister.player.speedselector.PlaybackSpeedSelectorViewModel";
    }
}

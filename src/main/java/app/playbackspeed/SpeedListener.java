package app.playbackspeed;

/**
 * Callback for a selected speed, given by index plus a boolean flag.
 */
public interface SpeedListener {
    void onSpeedSelected(int index, boolean byUser);
}

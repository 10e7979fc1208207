package app.playbackspeed;

import nl.obleria.npo.luister.player.speedselector.PlaybackSpeedSelectorFragment;

/**
 * injectOnce casts the component returned by generatedComponent() to this type.
 */
public interface SpeedSelectorHost {
    void injectFragment(PlaybackSpeedSelectorFragment fragment);
}

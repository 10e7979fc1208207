/*
 * ExoPlayer DefaultTrackSelector that also serves as a BitrateLimiter.
 */
package nl.prinerio.player.j0.c;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

public class MaxBitrateTrackSelector extends DefaultTrackSelector implements BitrateLimiter {
    public MaxBitrateTrackSelector(DefaultTrackSelector.Parameters parameters, ExoTrackSelection.Factory factory) {
        super(parameters, factory);
    }

    @Override
    public void setMaxBitrate(int maxBitrate) {
        // Builds on the current parameters, so only the maximum video bitrate changes and every
        // other selection setting is kept.
        setParameters(getParameters().buildUpon().setMaxVideoBitrate(maxBitrate).build());
    }
}

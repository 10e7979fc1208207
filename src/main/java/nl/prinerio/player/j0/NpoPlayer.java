/*
 * Player operations a caller drives: preparing an asset, controlling playback, seeking, volume and
 * muting, attaching a video surface, reading position and buffering, and registering
 * EventDispatcher listeners. getTrackSelector exposes only bitrate limiting.
 */
package nl.prinerio.player.j0;

import android.view.SurfaceView;

import nl.prinerio.player.h0.EventDispatcher;
import nl.prinerio.player.j0.c.BitrateLimiter;
import nl.prinerio.player.model.NpoAsset;

public interface NpoPlayer {
    void addEventListener(EventDispatcher.Listener listener);

    long getBufferedPosition();

    long getCurrentPosition();

    long getDuration();

    boolean getPlayWhenReady();

    int getPlaybackState();

    BitrateLimiter getTrackSelector();

    void prepare(NpoAsset npoAsset, boolean z, String str, String str2, long j2);

    void release();

    void seekTo(long j2);

    void seekToDefaultPosition();

    void setMuted(boolean z);

    void setPlayWhenReady(boolean z);

    void setPlaybackSpeed(float f2);

    void setRepeatMode(int i2);

    void setVideoSurfaceView(SurfaceView surfaceView);

    void setVolume(float f2);

    void stop();
}

/*
 * Single operation for capping the bitrate a player may select.
 */
package nl.prinerio.player.j0.c;

public interface BitrateLimiter {
    void setMaxBitrate(int maxBitrate);
}

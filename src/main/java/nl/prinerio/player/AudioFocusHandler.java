/*
 * Reacts to system audio focus changes for a Player2, requesting and abandoning focus through the
 * AudioManager taken from the player's context. Focus events are acted on only while the player's
 * playback mode is 0 or 2. A transient loss pauses and remembers whether playback was running, and
 * a later gain restores full volume and resumes only in that case.
 */
package nl.prinerio.player;

import android.media.AudioManager;

final class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {
    private final AudioManager audioManager;
    private final Player2 player;
    private boolean resumeOnGain = false;

    AudioFocusHandler(Player2 player) {
        this.player = player;
        this.audioManager = (AudioManager) player.getContext().getSystemService("audio");
    }

    int abandonFocus() {
        return this.audioManager.abandonAudioFocus(this);
    }

    boolean requestFocus() {
        // Returns true only when the manager answers 1; any other result gives false.
        return this.audioManager.requestAudioFocus(this, 3, 1) == 1;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public void onAudioFocusChange(int i2) {
        Player2 player = this.player;
        if (player == null) {
            return;
        }
        if (player.getPlaybackMode() == 0 || this.player.getPlaybackMode() == 2) {
            // -3: loss that may duck, -2: transient loss, -1: loss, 1: gain, 3: transient gain that may duck
            if (i2 != -3) {
                if (i2 != -2) {
                    if (i2 != -1) {
                        if (i2 != 1) {
                            if (i2 == 3) {
                                this.player.setVolume(1.0f);
                            }
                        } else {
                            this.player.setVolume(1.0f);
                            // Resumes only when the preceding transient loss found the player
                            // playing, and focus is requested again before play.
                            if (this.resumeOnGain) {
                                requestFocus();
                                this.player.play();
                            }
                        }
                    } else {
                        if (this.player.isPlaying()) {
                            this.player.pause();
                        }
                        abandonFocus();
                    }
                } else {
                    // Read before pause is called, so the flag reflects the state just before this
                    // loss.
                    this.resumeOnGain = this.player.isPlaying();
                    this.player.pause();
                }
            } else {
                this.player.setVolume(0.3f);
            }
        }
    }
}

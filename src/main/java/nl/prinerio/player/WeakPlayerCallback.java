/*
 * Callback that casts its argument to Integer and forwards it, with the held weak reference, to
 * TrackSelectionManager.onTrackChosen, then returns null.
 */
package nl.prinerio.player;

import java.lang.ref.WeakReference;

public final class WeakPlayerCallback implements h.k0.c.l_2 {
    public final TrackSelectionManager player;
    public final WeakReference viewRef;

    public WeakPlayerCallback(TrackSelectionManager trackSelectionManager, WeakReference weakReference) {
        this.player = trackSelectionManager;
        this.viewRef = weakReference;
    }

    @Override
    public final Object invoke(Object obj) {
        this.player.onTrackChosen(this.viewRef, (Integer) obj);
        return null;
    }
}

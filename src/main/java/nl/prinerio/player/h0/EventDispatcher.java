/*
 * Delivers events to registered listeners in list order. Each listener that returns true from
 * handle counts as one consumption, and delivery stops once the event's budget is used up.
 * Listeners that implement MuteListener are inserted at the front and all others are appended.
 */
package nl.prinerio.player.h0;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import nl.prinerio.player.i0.LoggerHolder;
import nl.prinerio.player.ads.MuteListener;

public class EventDispatcher {
    private static final String TAG = "nl.prinerio.player.h0.a";
    /**
     * Copy-on-write list, so dispatch iterates a snapshot, and listeners added or removed during a
     * dispatch do not affect it.
     */
    private List<Listener> listeners = new CopyOnWriteArrayList();

    public interface Listener {
        boolean handle(Event event);
    }

    public void clearListeners() {
        this.listeners.clear();
    }

    public void postEvent(int i2) {
        dispatch(new Event(i2));
    }

    public <T> void postEventWithData(int i2, T t) {
        dispatch(new Event(i2, t));
    }

    public void dispatch(Event event) {
        for (Listener listener : this.listeners) {
            if (listener.handle(event)) {
                event.consume();
                if (event.isExhausted()) {
                    return;
                }
            }
        }
    }

    public void postEndEvent() {
        postEvent(999);
    }

    public void addListener(Listener listener) {
        if (listener == null) {
            return;
        }
        // Removing first keeps each listener registered only once and moves a re-added one to its
        // new position.
        if (removeListener(listener)) {
            LoggerHolder.getLogger().warn(TAG, "Event dispatcher listener " + listener.toString() + " was already registered, removed previous reference and re-registered.");
        }
        if (listener instanceof MuteListener) {
            this.listeners.add(0, listener);
        } else {
            this.listeners.add(listener);
        }
    }

    public boolean removeListener(Listener listener) {
        return this.listeners.remove(listener);
    }
}

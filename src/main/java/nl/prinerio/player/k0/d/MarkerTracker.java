/*
 * Watches dispatcher events to fire timeline markers once playback passes their start offset, and
 * announces fires, resets and additions as new events. It attaches by storing the dispatcher and
 * registering itself, so onAttach must run before any event reaches checkMarkers or
 * resetAllMarkers. Events 400 and 401 suppress checking until 402 arrives.
 */
package nl.prinerio.player.k0.d;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import nl.prinerio.player.Player2;
import nl.prinerio.player.h0.Event;
import nl.prinerio.player.h0.EventDispatcher;
import nl.prinerio.player.i0.LoggerHolder;

public class MarkerTracker implements Player2.PlayerListener, EventDispatcher.Listener {
    private static final String TAG = "nl.prinerio.player.k0.d.b";
    protected EventDispatcher dispatcher;
    protected List<Marker> markers = new CopyOnWriteArrayList();
    private boolean suppressed;

    public MarkerTracker(List<Marker> list) {
        this.markers = new CopyOnWriteArrayList(list);
    }

    public MarkerTracker() {
        this.markers = new CopyOnWriteArrayList();
    }

    @Override // nl.prinerio.player.h0.EventDispatcher.Listener
    public boolean handle(Event event) {
        int type = event.getType();
        // Type 111 checks at position 0, using the event data as the trigger time, and reports
        // whether a fire was handled or a type-2 marker was reset.
        if (type != 111) {
            switch (type) {
                case 400:
                case 401:
                    this.suppressed = true;
                    return true;
                case 402:
                    this.suppressed = false;
                    return true;
                default:
                    // Unsuppressed type 206 carries a position; checking it never consumes the
                    // event, so later listeners still see it. Type 105 re-arms every marker.
                    if (event.getType() != 206 || this.suppressed) {
                        if (event.getType() == 105) {
                            resetAllMarkers();
                        }
                    } else if (event.getData() != null) {
                        checkMarkers(((Long) event.getData()).longValue(), null);
                    }
                    return false;
            }
        } else if (this.suppressed) {
            return false;
        } else {
            return checkMarkers(0L, (Long) event.getData());
        }
    }

    public void addMarker(Marker marker) {
        // Only one marker of type 2 is kept at a time
        if (marker.getType() == 2) {
            // Removing while iterating is allowed because the copy-on-write iterator walks a
            // snapshot.
            Iterator<Marker> it2 = this.markers.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Marker next = it2.next();
                if (next.getType() == 2) {
                    this.markers.remove(next);
                    break;
                }
            }
        }
        this.markers.add(marker);
        EventDispatcher eventDispatcher = this.dispatcher;
        if (eventDispatcher != null) {
            // Posted only once attached; markers added earlier are kept but not announced.
            eventDispatcher.postEventWithData(501, marker);
        }
    }

    public void resetTriggerCounts() {
        List<Marker> list = this.markers;
        if (list != null) {
            for (Marker marker : list) {
                marker.resetTimesTriggered();
            }
        }
    }

    /**
     * Acts on at most one marker per call, in list order. With markers at 1000 and 5000 and
     * position 3000, the first call fires the 1000 marker and a second call finds nothing to do.
     */
    private boolean checkMarkers(long j2, Long l) {
        for (Marker marker : this.markers) {
            if (marker.getStartOffset() <= j2 && marker.getTimesTriggered() == 0) {
                LoggerHolder.getLogger().info(TAG, "Marker has been HIT: " + marker.toString());
                marker.incrementTimesTriggered();
                marker.setTriggerTime(l);
                Event event = new Event(500, marker);
                // A budget of one stops dispatch at the first listener that handles the event;
                // this tracker's own handle returns false for type 500, so it never counts.
                event.setMaxConsumes(1);
                this.dispatcher.dispatch(event);
                boolean isExhausted = event.isExhausted();
                if (isExhausted) {
                    this.dispatcher.postEventWithData(504, marker);
                }
                return isExhausted;
            } else if (marker.getStartOffset() > j2 && marker.getTimesTriggered() > 0 && marker.getType() == 2) {
                LoggerHolder.getLogger().info(TAG, "Marker has been RESET: " + marker.toString());
                marker.resetTimesTriggered();
                marker.setTriggerTime(l);
                this.dispatcher.postEventWithData(503, marker);
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike resetTriggerCounts, this posts 503 for each marker as it re-arms it.
     */
    private void resetAllMarkers() {
        for (Marker marker : this.markers) {
            marker.resetTimesTriggered();
            this.dispatcher.postEventWithData(503, marker);
        }
    }

    @Override // nl.prinerio.player.Player2.PlayerListener
    public void onAttach(Player2 player, EventDispatcher eventDispatcher) {
        this.dispatcher = eventDispatcher;
        eventDispatcher.addListener(this);
    }

    @Override // nl.prinerio.player.Player2.PlayerListener
    public void onDetach() {
        this.dispatcher.removeListener(this);
    }
}

/*
 * Point on the playback timeline at a start offset, with a type and a count of how often it has
 * fired; MarkerTracker fires it and records the trigger time.
 */
package nl.prinerio.player.k0.d;

public class Marker {
    private long duration;
    private long startOffset;
    /**
     * Nullable; it is set on each fire or reset and stays null when the caller passes none.
     */
    private Long triggerTime;
    /**
     * Zero means the marker is still armed; MarkerTracker fires only markers whose count is zero.
     */
    private int timesTriggered = 0;
    private int type = 0;

    public Marker() {
    }

    public Marker(long startOffset, long duration, int type) {
        this.startOffset = startOffset;
        this.duration = duration;
        this.type = type;
    }

    public Long getTriggerTime() {
        return this.triggerTime;
    }

    public long getStartOffset() {
        return this.startOffset;
    }

    public int getTimesTriggered() {
        return this.timesTriggered;
    }

    public int getType() {
        return this.type;
    }

    public void incrementTimesTriggered() {
        this.timesTriggered++;
    }

    public void resetTimesTriggered() {
        this.timesTriggered = 0;
    }

    public void setTriggerTime(Long triggerTime) {
        this.triggerTime = triggerTime;
    }

    @Override
    public String toString() {
        return "Marker{_startOffset=" + this.startOffset + ", _duration=" + this.duration + ", _timesTriggered=" + this.timesTriggered + ", _type=" + this.type + '}';
    }
}

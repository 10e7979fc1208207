package app.model;

/**
 * Progress value for on-demand playback. It passes progress, duration and null to TimeRange2 and
 * also keeps its own copies.
 */
public final class OnDemandPlayerProgress extends TimeRange2 {
    private final long progress;
    private final long duration;

    public OnDemandPlayerProgress(long progress, long duration) {
        super(progress, duration, null);
        this.progress = progress;
        this.duration = duration;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnDemandPlayerProgress)) return false;
        OnDemandPlayerProgress that = (OnDemandPlayerProgress) other;
        // Equality and hashing use only the two local fields, not any state held by TimeRange2.
        return this.progress == that.progress && this.duration == that.duration;
    }

    @Override
    public int hashCode() {
        // Example: progress 2 and duration 3 give 2 * 31 + 3 = 65.
        return Long.hashCode(progress) * 31 + Long.hashCode(duration);
    }

    @Override
    public String toString() {
        return "OnDemandPlayerProgress(progress=" + progress + ", duration=" + duration + ")";
    }
}

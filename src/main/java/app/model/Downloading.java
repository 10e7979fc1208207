package app.model;

/**
 * Download state that carries a float progress, with value-based equality and hashing.
 */
public final class Downloading extends DownloadState {
    private final float progress;

    public Downloading(float progress) {
        super();
        this.progress = progress;
    }

    public final float getProgress() {
        return this.progress;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Downloading)) return false;
        // Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f. This matches
        // Float.hashCode, which == would not.
        return Float.compare(progress, ((Downloading) other).progress) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(progress);
    }

    @Override
    public String toString() {
        return "Downloading(progress=" + progress + ")";
    }
}

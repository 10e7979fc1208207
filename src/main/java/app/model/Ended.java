package app.model;

/**
 * Singleton download state; the private constructor makes INSTANCE its only value.
 */
public final class Ended extends DownloadState {
    public static final Ended INSTANCE = new Ended();

    private Ended() {
        super();
    }
}

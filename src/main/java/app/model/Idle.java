package app.model;

/**
 * Singleton download state; the private constructor makes INSTANCE its only value.
 */
public final class Idle extends DownloadState {
    public static final Idle INSTANCE = new Idle();

    private Idle() {
        super();
    }
}

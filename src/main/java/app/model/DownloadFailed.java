package app.model;

/**
 * Download stopped, with the player library's reason.
 */
public final class DownloadFailed extends DownloadState {
    private final String message;

    public DownloadFailed(String message) {
        super();
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }
}

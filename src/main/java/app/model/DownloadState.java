package app.model;

/**
 * State of an episode download: Downloading, Ended or Idle. The constructor is package-private, so
 * these three are the only kinds.
 */
public abstract class DownloadState {
    DownloadState() {
    }
}

package injection;

import nl.obleria.npo.luister.downloads.DownloadsEditFragment;

/**
 * Injection entry point for DownloadsEditFragment. The fragment component implements it.
 */
public interface DownloadsEditGeneratedInjector {
    void injectDownloadsEdit(DownloadsEditFragment fragment);
}

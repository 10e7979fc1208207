package injection;

import nl.obleria.npo.luister.downloads.DownloadListFragment;

/**
 * Injection entry point for DownloadListFragment. The fragment component implements it.
 */
public interface DownloadListGeneratedInjector {
    void injectDownloadList(DownloadListFragment fragment);
}

/*
 * Writes the download saver into a BrowserActivity's field through one static setter; the private
 * constructor keeps the class from being instantiated.
 */
package main;

import app.downloads.DownloadSaver;
import nl.obleria.npo.luister.main.BrowserActivity;

/**
 * Writes the injected fields of {@link BrowserActivity}.
 */
public final class BrowserActivityInjector {
    private BrowserActivityInjector() {
    }

    public static void setDownloadSaver(BrowserActivity instance, DownloadSaver downloadSaver) {
        instance.downloadSaver = downloadSaver;
    }
}

package nl.prinerio.player.model;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread.
 */
abstract class RunOnMainThreadCallback
{

    /**
     * Always posts to the main looper, even when already on the main thread, so the action runs
     * later and never inline.
     */
    protected void runOnUiThread(Runnable action)
    {
        new Handler(Looper.getMainLooper()).post(action);
    }
}

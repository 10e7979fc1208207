/*
 * Forwards clicks to a shared ClickCallback along with the position fixed at construction, so one
 * callback can handle many indexed views.
 */
package nl.obleria.npo.binding2;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {

    final ClickCallback callback;
    /**
     * Passed before the clicked view.
     */
    final int position;

    public IndexedClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onViewClicked(position, v);
    }

    public interface ClickCallback {
        void onViewClicked(int position, View v);
    }
}

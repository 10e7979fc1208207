/*
 * Forwards spinner selections to a shared ValueBindingCallback, adding the position this listener
 * was created with so the callback can tell bindings apart.
 */
package nl.obleria.npo.binding2;

import nl.obleria.npo.util.binding.SpinnerSelectionCallback;

public final class IndexedBindingListener implements SpinnerSelectionCallback {

    final ValueBindingCallback callback;
    /**
     * Fixed per instance and passed first to onValueBound.
     */
    final int position;

    public IndexedBindingListener(ValueBindingCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onItemChosen(int event, Object value) {
        callback.onValueBound(position, event, value);
    }

    public interface ValueBindingCallback {
        void onValueBound(int position, int event, Object value);
    }
}
